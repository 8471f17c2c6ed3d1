/*
 * Requests the NORMAL subscription info for one magazine category as soon as the view model is
 * built, registers that request with the loading repository, and exposes only its data through
 * subscription. The nested Factory carries the category id into the constructor.
 */
package com.calvotor.mage2.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import mage.app.core.data.repository.LoadingRepository
import app.data.source.core.repository.SubscriptionRepository
import app.data.source.core.type.SubscriptionType
import app.capi.LiveDataUtils
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.GetSubscriptionInfoResponse

class MagazineSubscriptionStatusViewModel(val magazineCategoryId: Int) : ViewModel() {

    private val subscriptionRepository: SubscriptionRepository = MageApplication.getInstance().repositories.subscriptionRepository
    private val loadingRepo: LoadingRepository = MageApplication.getInstance().repositories.loadingRepository

    /**
     * This must stay above the init block, because properties and init blocks run in declaration
     * order and init reads this value.
     */
    private val subscriptionLiveData = subscriptionRepository.getSubscriptionInfo(magazineCategoryId, SubscriptionType.NORMAL)

    init {
        loadingRepo.addLoadingInfo(LiveDataUtils.toMediator(subscriptionLiveData))
    }

    val subscription: LiveData<GetSubscriptionInfoResponse?> =
        subscriptionLiveData.map {
            it.data
        }

    class Factory(val magazineCategoryId: Int) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The cast is unchecked: a MagazineSubscriptionStatusViewModel is returned whatever
            // modelClass asks for.
            @Suppress("UNCHECKED_CAST")
            return MagazineSubscriptionStatusViewModel(magazineCategoryId) as T
        }
    }
}
