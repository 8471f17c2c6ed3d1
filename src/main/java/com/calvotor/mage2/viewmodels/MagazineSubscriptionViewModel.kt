/*
 * Works like the status view model but with a caller-chosen subscription type. The request for the
 * category and type starts during construction and is registered with the loading repository, and
 * subscription exposes only the response data. Factory forwards both constructor arguments.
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

class MagazineSubscriptionViewModel(val magazineCategoryId: Int, val assetType: SubscriptionType) : ViewModel() {

    private val subscriptionRepository: SubscriptionRepository = MageApplication.getInstance().repositories.subscriptionRepository
    private val loadingRepo: LoadingRepository = MageApplication.getInstance().repositories.loadingRepository

    /**
     * This is declared before init, which reads it during construction.
     */
    private val subscriptionLiveData = subscriptionRepository.getSubscriptionInfo(magazineCategoryId, assetType)

    init {
        loadingRepo.addLoadingInfo(LiveDataUtils.toMediator(subscriptionLiveData))
    }

    val subscription: LiveData<GetSubscriptionInfoResponse?> =
        subscriptionLiveData.map {
            it.data
        }

    class Factory(val magazineCategoryId: Int, val assetType: SubscriptionType) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The cast is unchecked: a MagazineSubscriptionViewModel is returned whatever
            // modelClass asks for.
            @Suppress("UNCHECKED_CAST")
            return MagazineSubscriptionViewModel(magazineCategoryId, assetType) as T
        }
    }

}
