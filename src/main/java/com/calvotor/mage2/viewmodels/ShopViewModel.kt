/*
 * Holds the shop screen state. updateAll asks the shop repository for a shop list and copies each
 * non-null result into a private MediatorLiveData, and each public shop field is a map of that
 * single response. Owned points come separately from the account repository's point LiveData.
 * updateAll also registers the fetch with the loading repository and calls
 * accountRepo.loadTermsAndPolicy(false). closeFragment is a separate signal that only carries
 * true.
 */
package com.calvotor.mage2.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.capi.LiveDataUtils
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.GetShopListResponse

import app.core.data.common.entity.AssetType
import app.state.LoadState as ResourceStatus

/**
 * ショップ画面のViewModel
 */
class ShopViewModel : ViewModel() {

    private val accountRepo = MageApplication.getInstance().repositories.accountRepository
    private val shopRepo = MageApplication.getInstance().repositories.shopRepository
    private val loadingRepo = MageApplication.getInstance().repositories.loadingRepository

    /**
     * updateAll 実行時に取得したショップ情報
     */
    private val mediatorShopLiveData = MediatorLiveData<GetShopListResponse>()

    /** Fragment を閉じる */
    val closeFragment = MutableLiveData<Boolean>()

    /** 所持ポイント */
    val ownPoint = accountRepo.pointLiveData.map {
        // it.data may be null, and a missing part counts as 0, so paid 100 with a null free point
        // gives 100.
        val point = it.data
        (point?.paidPoint ?: 0) + (point?.freePoint ?: 0)
    }

    /**
     * ショップタイプ
     *
     * Pair( SaleType, AssetType)
     */
    val shopType: LiveData<Pair<Int, Int>> = mediatorShopLiveData.map {
        // First is the sale type of the point sale and second is the point asset type, both raw
        // Ints from the response.
        Pair(it.pointSale.type, it.pointAssetType)
    }


    /**
     * ミニゲームダイアログ表示画像URL
     */
    val miniGameDialogImageUrl = mediatorShopLiveData.map {
        it.minigameDialogImageUrl
    }

    /** 次に優先するアセット種別 */
    val nextPriorityAssetType = mediatorShopLiveData.map {
        it.nextPriorityAssetType
    }

    /** ローカルチケット・ポイントが変わる可能性があるデータを更新する */
    private fun updateOwnPointTicketInfo() {
        accountRepo.loadTermsAndPolicy(false)
    }

    /** Fragment を閉じる */
    fun closeFragment() {
        closeFragment.value = true
    }

    /**
     * サーバーから取得できるショップに関係する全て情報を取得する
     * @param assetType 取得するアセット種別
     */
    fun updateAll(assetType: AssetType) {
        val data = shopRepo.fetchShopList(assetType)
        mediatorShopLiveData.addSource(data) {
            // The source is detached once its status is no longer LOADING, so each updateAll call
            // follows its own fetch only until that fetch settles.
            if (it.status != ResourceStatus.LOADING) {
                mediatorShopLiveData.removeSource(data)
            }
            val shop = it.data
            // A null payload keeps the previous shop data, so the mapped fields keep their last
            // values.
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
        override fun <T : ViewModel> create(modelClass: Class<T>) = ShopViewModel() as T
    }
}
