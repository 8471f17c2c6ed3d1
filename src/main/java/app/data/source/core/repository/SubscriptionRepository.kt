package app.data.source.core.repository

import androidx.lifecycle.LiveData
import app.data.source.core.type.SubscriptionType
import app.state.NetworkManager
import app.state.Resource
import com.calvotor.mage2.generated.api.SubscriptionApi
import com.calvotor.mage2.generated.model.GetSubscriptionInfoResponse

/** Magazine subscriptions of the user. */
class SubscriptionRepository {

    /** Fetches anew on each call the user's subscription to a magazine category. */
    @Suppress("UNCHECKED_CAST")
    fun getSubscriptionInfo(magazineCategoryId: Int, assetType: SubscriptionType): LiveData<Resource<GetSubscriptionInfoResponse>> =
        NetworkManager.request(
            { SubscriptionApi().getSubscriptionInfo(magazineCategoryId, assetType.id) },
            { response: GetSubscriptionInfoResponse -> response }
        ) as LiveData<Resource<GetSubscriptionInfoResponse>>
}
