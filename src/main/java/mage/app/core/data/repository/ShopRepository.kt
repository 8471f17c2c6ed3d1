/*
 * Serves the point shop's data as LiveData. Most methods start one request and return its
 * LiveData. getShopList instead starts one request per SaleFilter and merges them through a
 * MediatorLiveData. The purchase history is the only kept state: loadPurchaseHistory writes each
 * page into the single purchaseHistory LiveData and clearPurchaseHistory empties it, so observers
 * see every page and every clear.
 */
package mage.app.core.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.content2.ApiResponseHandler
import app.content2.LiveDataUpdateLambda
import app.purchase.FunctionObserver
import app.content2.LoadShopListByIndex
import app.comic.model.SaleFilter
import app.content2.LoadShopPointShortage
import app.content2.ShopItemCheckCall
import app.core.data.common.entity.AssetType
import app.state.LoadState
import app.state.NetworkManager
import app.state.Resource
import com.calvotor.mage2.generated.api.PointApi
import com.calvotor.mage2.generated.api.ShopApi
import com.calvotor.mage2.generated.model.CheckShopItemResponse
import com.calvotor.mage2.generated.model.GetPointHistoryListResponse
import com.calvotor.mage2.generated.model.GetShopListResponse
import com.calvotor.mage2.generated.model.GetShopPointShortageResponse
import com.calvotor.mage2.generated.model.PointHistory

/**
 * The point shop: its list, the check before a purchase, the packs that cover a shortage, and the
 * user's purchase history, which is kept and paged.
 */
@Suppress("UNCHECKED_CAST")
class ShopRepository {

    /**
     * Holds the whole history loaded so far, not just one page, and has no value until the first
     * load or clear.
     */
    private val purchaseHistory = MutableLiveData<Resource<List<PointHistory>>>()
    /**
     * Read-only view, so only this class posts to the history.
     */
    val purchaseHistoryLiveData: LiveData<Resource<List<PointHistory>>> get() = purchaseHistory

    /**
     * The API receives assetType.code, and the response passes through unchanged.
     */
    fun fetchShopList(assetType: AssetType): LiveData<Resource<GetShopListResponse>> =
        NetworkManager.request({ ShopApi().getShopList(assetType.code) }, { response: GetShopListResponse -> response })
            as LiveData<Resource<GetShopListResponse>>

    /**
     * The shop lists of every sale filter as one answer, merged as the point shop's billing setup
     * merges them (EpisodeLiveDataLoader, LiveDataUpdateLambda 0).
     */
    fun getShopList(): LiveData<Resource<List<GetShopListResponse>>> {
        // Gets one source per sale filter and is returned before any request answers.
        val merged = MediatorLiveData<Resource<List<GetShopListResponse>>>()
        val sources = ArrayList<MutableLiveData<Any?>>()
        // For index i, LoadShopListByIndex(i) writes into sources[i], so list positions follow
        // SaleFilter order.
        for (i in SaleFilter.values().indices) {
            val source = MutableLiveData<Any?>()
            sources.add(source)
            NetworkManager.request(LoadShopListByIndex(i, null), ApiResponseHandler.shopList, source, false, 8)
            // Each observer is given merged and the whole sources list, so an answer from any one
            // filter can be combined with the others.
            merged.addSource(source, FunctionObserver(LiveDataUpdateLambda(0, merged, sources), 9))
        }
        return merged
    }

    /**
     * Returns the LiveData it created and passed as the request's target, so the result lands in
     * this instance.
     */
    fun checkShopItem(productId: String, saleType: Int, authType: Int): MutableLiveData<Resource<CheckShopItemResponse>> {
        val result = MutableLiveData<Resource<CheckShopItemResponse>>()
        NetworkManager.request(ShopItemCheckCall(productId, saleType, authType, null), { response: CheckShopItemResponse -> response }, result)
        return result
    }

    /**
     * The point amount is sent unchanged, and the shortage response passes through as is.
     */
    fun getShopPointShortage(point: Int): LiveData<Resource<GetShopPointShortageResponse>> =
        NetworkManager.request(LoadShopPointShortage(point, null), { response: GetShopPointShortageResponse -> response })
            as LiveData<Resource<GetShopPointShortageResponse>>

    /** Keeps the first [offset] entries held and appends the next page of at most [limit]. */
    fun loadPurchaseHistory(offset: Int, limit: Int) {
        // Snapshot taken before the request. With 30 entries held and offset 20, entries 20–29 are
        // dropped and the new page follows entry 19. With fewer than offset held, all are kept.
        val kept = purchaseHistory.value?.data.orEmpty().take(offset)
        // The mapper appends the page to the snapshot, and the request writes the combined list
        // into purchaseHistory.
        NetworkManager.request(
            { PointApi().getPointHistoryList(limit, offset) },
            { response: GetPointHistoryListResponse -> kept + response.pointHistoryList },
            purchaseHistory
        )
    }

    fun clearPurchaseHistory() {
        // Posts SUCCESS with null data, so observers see an emptied list and the next load's
        // orEmpty starts from nothing.
        purchaseHistory.value = Resource(LoadState.SUCCESS, null, null)
    }
}
