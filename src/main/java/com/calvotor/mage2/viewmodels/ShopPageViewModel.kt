package com.calvotor.mage2.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.capi.LiveDataUtils
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.BonusPoint
import com.calvotor.mage2.generated.model.GetShopListResponse
import com.calvotor.mage2.generated.model.PointAsset

import app.core.data.common.entity.AssetType
import app.state.LoadState as ResourceStatus

/**
 * ショップページのViewModel
 */
class ShopPageViewModel : ViewModel() {

    private val accountRepo = MageApplication.getInstance().repositories.accountRepository
    private val shopRepo = MageApplication.getInstance().repositories.shopRepository
    private val loadingRepo = MageApplication.getInstance().repositories.loadingRepository

    /**
     * updateAll 実行時に取得したショップ情報
     */
    private val mediatorShopLiveData = MediatorLiveData<GetShopListResponse>()

    /** 所持ポイント */
    val ownPoint = accountRepo.pointLiveData.map {
        // A missing point record or side counts as zero, e.g. paid 100 and free 20 give 120, and
        // no data gives 0.
        val point = it.data
        (point?.paidPoint ?: 0) + (point?.freePoint ?: 0)
    }

    /** ポイント一覧 */
    val pointAssetList: LiveData<List<PointAsset>> = mediatorShopLiveData.map {
        it.pointAssetList.asList()
    }

    /** ポイントキャンペーン */
    val bonusPointList: LiveData<List<BonusPoint>> = mediatorShopLiveData.map {
        it.pointSale.bonusPointList.asList()
    }

    /** ショップタイプ */
    val shopType: LiveData<Pair<Int, Int>> = mediatorShopLiveData.map {
        Pair(it.pointSale.type, it.pointAssetType)
    }

    /**
     * もっと読み放題はじまった リスト
     */
    val bonusEpisodeList = mediatorShopLiveData.map {
        it.bonusEpisodeList.asList()
    }

    /**
     * ミニゲーム画像URL
     *
     * <br>
     *
     * Pair( minigameImageUrl, minigameDialogImageUrl ) :
     * <br> First : ショップページのミニゲームアイコン表示画像<br>
     * <br> Second : ミニゲームダイアログ表示時の画像 <br>
     */
    val miniGameImageUrls = mediatorShopLiveData.map {
        Pair(it.minigameImageUrl, it.minigameDialogImageUrl)
    }

    /** ミニゲームダイアログ表示画像URL */
    val miniGameDialogImageUrl = mediatorShopLiveData.map {
        it.minigameDialogImageUrl
    }

    /**
     * Noahバナー画像
     *
     * <br>
     *
     * Pair( isDisplayNoahweb == 1, noahImageUrl) :
     * <br> First : isDisplayNoahweb が 1 のとき true <br>
     * <br> Second : noahImageUrl / URL <br>
     */
    val noahBannerImage = mediatorShopLiveData.map {
        // Only exactly 1 shows the banner; 0 or any other value gives false.
        Pair(it.isDisplayNoahweb == 1, it.noahImageUrl)
    }


    /** ポイントキャンペーンバナー画像URL */
    val campaignBannerImageUrl = mediatorShopLiveData.map {
        // A missing campaign image gives an empty string instead of null.
        it.pointSale.imageUrl ?: ""
    }

    /** ローカルチケット・ポイントが変わる可能性があるデータを更新する */
    private fun updateOwnPointTicketInfo() {
        accountRepo.loadTermsAndPolicy(false)
    }

    /** 購入チェック */
    fun checkShopItem(productId: String, saleType: Int, authType: Int) =
        shopRepo.checkShopItem(productId, saleType, authType)

    /**
     * サーバーから取得できるショップに関係する全て情報を取得する
     * @param assetType 取得するアセット種別
     */
    fun updateAll(assetType: AssetType) {
        val data = shopRepo.fetchShopList(assetType)
        // Each call adds a new source, so calling updateAll again before an earlier fetch ends
        // leaves both feeding the same mediator, and the last to arrive wins.
        mediatorShopLiveData.addSource(data) {
            // The source is detached on its first non-LOADING emission, so each call delivers at
            // most one final result; that emission is still handled below.
            if (it.status != ResourceStatus.LOADING) {
                mediatorShopLiveData.removeSource(data)
            }
            // When data is null, the previous shop info is kept rather than cleared, so every
            // derived LiveData below keeps its last value.
            val shop = it.data
            if (shop != null)
                mediatorShopLiveData.value = shop
        }

        // ローディング状態管理に登録
        loadingRepo.addLoadingStatus(LiveDataUtils.toMediator(data))

        // 所持ポイントをアップデートする
        updateOwnPointTicketInfo()
    }

    /** Factory */
    class Factory : ViewModelProvider.Factory {

        /**
         * Creates a new instance of the given `Class`.
         *
         * @param modelClass a `Class` whose instance is requested
         * @param <T>        The type parameter for the ViewModel.
         * @return a newly created ViewModel
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) = ShopPageViewModel() as T
    }
}
