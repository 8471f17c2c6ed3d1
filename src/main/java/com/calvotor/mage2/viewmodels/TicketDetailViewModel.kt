package com.calvotor.mage2.viewmodels

import androidx.annotation.MainThread
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.capi.LiveDataUtils
import com.calvotor.mage2.app.MageApplication

/** チケット所持詳細 画面のViewModel */
class TicketDetailViewModel : ViewModel() {

    private val loadingRepo = MageApplication.getInstance().repositories.loadingRepository
    private val accountRepo = MageApplication.getInstance().repositories.accountRepository

    /** アカウントが持っているチケット情報 */
    val ticketDetail = accountRepo.ticketLiveData.map {
        // The resource status is dropped here, so observers get null whenever the resource has no
        // data and cannot tell loading from failure.
        it.data
    }

    /**
     * チケット情報の再読み込み
     */
    @MainThread
    fun reloadTicketDetail() {
        // Request the ticket update first, then register the same ticketLiveData that ticketDetail
        // maps, so the loading display follows that update.
        accountRepo.updateTicket(true)
        loadingRepo.addLoadingStatus(LiveDataUtils.toMediator(accountRepo.ticketLiveData))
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
        override fun <T : ViewModel> create(modelClass: Class<T>) = TicketDetailViewModel() as T
    }

}
