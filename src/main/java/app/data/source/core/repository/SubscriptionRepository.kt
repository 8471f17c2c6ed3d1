package app.data.source.core.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.data.source.core.type.SubscriptionType
import app.state.LoadState
import app.state.NetworkManager
import app.state.Resource
import com.calvotor.mage2.generated.api.SubscriptionApi
import com.calvotor.mage2.generated.model.CheckSubscriptionItemResponse
import com.calvotor.mage2.generated.model.GetSubscriptionHistoryListResponse
import com.calvotor.mage2.generated.model.GetSubscriptionInfoResponse
import com.calvotor.mage2.generated.model.SubscriptionHistory

/** Magazine subscriptions of the user, and their history, which is kept and paged. */
class SubscriptionRepository {

    private val subscriptionHistory = MutableLiveData<Resource<List<SubscriptionHistory>>>()
    val subscriptionHistoryLiveData: LiveData<Resource<List<SubscriptionHistory>>> get() = subscriptionHistory

    /** Fetches anew on each call the user's subscription to a magazine category. */
    @Suppress("UNCHECKED_CAST")
    fun getSubscriptionInfo(magazineCategoryId: Int, assetType: SubscriptionType): LiveData<Resource<GetSubscriptionInfoResponse>> =
        NetworkManager.request(
            { SubscriptionApi().getSubscriptionInfo(magazineCategoryId, assetType.id) },
            { response: GetSubscriptionInfoResponse -> response }
        ) as LiveData<Resource<GetSubscriptionInfoResponse>>

    /**
     * The check before a subscription [productId] is bought (authType 1 the monthly limit, 2 the
     * limit by age): the limits, this month's amount and the user's birth month.
     */
    @Suppress("UNCHECKED_CAST")
    fun checkSubscriptionItem(productId: String, authType: Int): LiveData<Resource<CheckSubscriptionItemResponse>> =
        NetworkManager.request(
            { SubscriptionApi().checkSubscriptionItem(productId, authType) },
            { response: CheckSubscriptionItemResponse -> response }
        ) as LiveData<Resource<CheckSubscriptionItemResponse>>

    /** Keeps the first [offset] entries held and appends the next page of at most [limit]. */
    fun loadSubscriptionHistory(offset: Int, limit: Int) {
        val kept = subscriptionHistory.value?.data.orEmpty().take(offset)
        NetworkManager.request(
            { SubscriptionApi().getSubscriptionHistoryList(limit, offset) },
            { response: GetSubscriptionHistoryListResponse -> kept + response.subscriptionHistoryList },
            subscriptionHistory
        )
    }

    fun clearSubscriptionHistory() {
        subscriptionHistory.value = Resource(LoadState.SUCCESS, null, null)
    }
}
