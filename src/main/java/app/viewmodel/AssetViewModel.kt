/*
 * Loads the shop's asset list and splits it into per-section LiveData for the screen. Each
 * loadAssets call requests a list into a new MutableLiveData and adds that as a source of
 * assetTypeLiveData. Every derived field maps that mediator, so one response updates all sections
 * together. Terms arrive separately through the user repository's termsResult.
 */
package app.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.capi.LiveDataUtils
import app.comic.model.SaleFilter
import app.content2.AssetListRequest
import app.content2.LiveDataUpdateLambda
import app.content2.ResponseConverters
import app.purchase.FunctionObserver
import app.state.NetworkManager
import com.calvotor.mage2.generated.model.GetShopListResponse
import com.calvotor.mage2.app.MageApplication

class AssetViewModel : ViewModel() {
    private val userRepository = MageApplication.mageApplication.appContainer.contentViewModel
    private val favoriteRepository = MageApplication.mageApplication.appContainer.episodeRepository
    private val prefs = MageApplication.mageApplication.appContainer.autoObserverRegistry
    /**
     * Holds the latest shop list response from any loadAssets call. As with LiveData.map, the
     * mapped fields only compute while they are observed.
     */
    val assetTypeLiveData = MediatorLiveData<GetShopListResponse>()
    val termsAssets = userRepository.termsResult.map(LiveDataMapper(19))
    val favoriteAssets = assetTypeLiveData.map(LiveDataMapper(20))
    val pinnedAssets = assetTypeLiveData.map(LiveDataMapper(21))
    val historyAssets = assetTypeLiveData.map(LiveDataMapper(22))
    val downloadAssets = assetTypeLiveData.map(LiveDataMapper(23))
    val purchasedAssets = assetTypeLiveData.map(LiveDataMapper(24))

    init {
        assetTypeLiveData.map(LiveDataMapper(25))
    }

    val additionalAssets = assetTypeLiveData.map(LiveDataMapper(26))
    val supplementaryAssets = assetTypeLiveData.map(LiveDataMapper(27))

    /** The shop's point packs, as the point list rows read them. */
    val pointLiveData = assetTypeLiveData.map { it.pointAssetList.toList() }

    /** The point sale's banner image; a sale without one leaves the banner as it is. */
    val bannerLiveData = MediatorLiveData<String>().apply {
        addSource(assetTypeLiveData) { response -> response.pointSale.imageUrl?.let { value = it } }
    }

    /** The bonus episodes, the mini game banner (image and dialog image) and the Noah banner (shown, image). */
    val bonusCoinFlowerList = assetTypeLiveData.map { it.bonusEpisodeList.toList() }
    val bonusCoinModalLiveData = assetTypeLiveData.map { it.minigameImageUrl to it.minigameDialogImageUrl }
    val bonusEpisodeMiniGameLiveData = assetTypeLiveData.map { (it.isDisplayNoahweb != 0) to it.noahImageUrl }

    fun loadAssets(assetType: SaleFilter) {
        // MediatorLiveData throws if the same LiveData is added again with a different observer,
        // so each call needs a fresh instance.
        val data = MutableLiveData<Any?>()
        NetworkManager.request(AssetListRequest(assetType, null), ResponseConverters.assetList, data)
        assetTypeLiveData.addSource(data, FunctionObserver(LiveDataUpdateLambda(15, this, data), 17))
        prefs.observe(LiveDataUtils.toMediatorLiveData(data))
        // The terms and policy are reloaded with false each time, so termsAssets refreshes along
        // with the asset list.
        userRepository.loadTermsAndPolicy(false)
    }
}
