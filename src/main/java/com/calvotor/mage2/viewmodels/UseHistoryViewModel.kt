/*
 * Exposes the user's point, ticket, purchase and subscription histories to the UI as LiveData
 * unwrapped from repository resources, and pages through each of them 100 entries at a time. A
 * history's first page is requested only while its repository holds no data, and only that first
 * request is registered with the loading repository. Login state is derived once from the user
 * LiveData and kept until it is reset.
 */
package com.calvotor.mage2.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.capi.LiveDataUtils
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.PointFlow
import com.calvotor.mage2.generated.model.PointHistory
import com.calvotor.mage2.generated.model.SubscriptionHistory
import com.calvotor.mage2.generated.model.TicketFlow

import mage.app.core.data.entity.LoginState
import app.state.LoadState as ResourceStatus

class UseHistoryViewModel() : ViewModel() {

    private val loadingRepo = MageApplication.getInstance().repositories.loadingRepository

    private val accountRepo = MageApplication.getInstance().repositories.accountRepository
    private val userRepo = MageApplication.getInstance().repositories.userRepo
    private val subscriptionRepo = MageApplication.getInstance().repositories.subscriptionRepository
    private val shopRepo = MageApplication.getInstance().repositories.shopRepository

    private val mediatorIsLoggedIn = MediatorLiveData<Boolean>()
    val isLoggedIn: LiveData<Boolean> = mediatorIsLoggedIn

    /**
     * Each history unwraps the resource's data with an unchecked cast, and null is passed through
     * unchanged.
     */
    val usePointHistory: LiveData<List<PointFlow>?> =
        accountRepo.pointFlowLiveData.map { it.data as List<PointFlow>? }
    val useTicketHistory: LiveData<List<TicketFlow>?> =
        accountRepo.ticketFlowLiveData.map { it.data as List<TicketFlow>? }

    val purchaseHistory: LiveData<List<PointHistory>?> =
        shopRepo.purchaseHistoryLiveData.map { it.data as List<PointHistory>? }

    val subscriptionHistory: LiveData<List<SubscriptionHistory>?> =
        subscriptionRepo.subscriptionHistoryLiveData.map { it.data as List<SubscriptionHistory>? }

    fun clearAllHistory() {
        accountRepo.clearPointFlowHistory()
        accountRepo.clearTicketFlowHistory()
        shopRepo.clearPurchaseHistory()
        subscriptionRepo.clearSubscriptionHistory()
    }

    fun getMorePointHistory() {
        // The offset is the count already held: with 100 entries the next request starts at 100
        // for 100 more, and a null list starts at 0.
        val nowSize = usePointHistory.value?.size ?: 0
        accountRepo.loadPointFlow(nowSize, 100)
    }

    fun getMorePurchaseHistory() {
        val nowSize = purchaseHistory.value?.size ?: 0
        shopRepo.loadPurchaseHistory(nowSize, 100)
    }

    fun getMoreSubscriptionHistory() {
        val nowSize = subscriptionHistory.value?.size ?: 0
        subscriptionRepo.loadSubscriptionHistory(nowSize, 100)
    }

    fun getMoreTicketHistory() {
        val nowSize = useTicketHistory.value?.size ?: 0
        accountRepo.loadTicketFlow(nowSize, 100)
    }

    fun getPointHistoryIfNotYet() {
        // Loading only when no data is present keeps repeated calls from refetching the first
        // page, and only this first page feeds the shared loading indicator.
        if (accountRepo.pointFlowLiveData.value?.data == null) {
            accountRepo.loadPointFlow(0, 100)
            loadingRepo.addLoadingSource(LiveDataUtils.toMediator(accountRepo.pointFlowLiveData))
        }
    }

    fun getPurchaseHistoryIfNotYet() {
        if (shopRepo.purchaseHistoryLiveData.value?.data == null) {
            shopRepo.loadPurchaseHistory(0, 100)
            loadingRepo.addLoadingSource(LiveDataUtils.toMediator(shopRepo.purchaseHistoryLiveData))
        }
    }

    fun getSubscriptionHistoryIfNotYet() {
        if (subscriptionRepo.subscriptionHistoryLiveData.value?.data == null) {
            subscriptionRepo.loadSubscriptionHistory(0, 100)
            loadingRepo.addLoadingSource(LiveDataUtils.toMediator(subscriptionRepo.subscriptionHistoryLiveData))
        }
    }

    fun getTicketHistoryIfNotYet() {
        if (accountRepo.ticketFlowLiveData.value?.data == null) {
            accountRepo.loadTicketFlow(0, 100)
            loadingRepo.addLoadingSource(LiveDataUtils.toMediator(accountRepo.ticketFlowLiveData))
        }
    }

    fun resetUserLoggedIn() {
        // Clearing the value lets the next updateUserLoggedInIfNotYet call observe the user again.
        mediatorIsLoggedIn.value = null
    }

    fun updateUserLoggedInIfNotYet() {
        // A non-null value means login state was already derived, and returning here also avoids
        // adding the same source to the mediator twice.
        if (mediatorIsLoggedIn.value != null) {
            return
        }

        val userLiveData = userRepo.userLiveData()
        loadingRepo.addLoadingSource(LiveDataUtils.toMediator(userLiveData))

        // The value is set with postValue, so observers see it asynchronously, and a null
        // LoginState posts nothing, leaving the value null.
        mediatorIsLoggedIn.addSource(userLiveData) {
            // Stop observing once loading has finished
            if (it.status != ResourceStatus.LOADING) {
                // The source is detached after its first non-loading emission, but that emission's
                // data is still posted below.
                mediatorIsLoggedIn.removeSource(userLiveData)
            }
            (it.data as LoginState?)?.let { loginState ->
                mediatorIsLoggedIn.postValue(loginState.isLoggedIn)
            }
        }
    }

    /**
     * Ignores modelClass and always builds a UseHistoryViewModel, cast unchecked to T.
     */
    class Factory() : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return UseHistoryViewModel() as T
        }
    }
}
