/*
 * Exposes the user's point and ticket data as LiveData mapped from the account repository. This
 * view model triggers no refresh itself, so new values appear only when other code refreshes those
 * repository sources.
 */
package com.calvotor.mage2.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.Point
import com.calvotor.mage2.generated.model.Ticket
import mage.app.core.data.repository.AccountRepo

class OwnPointTicketViewModel : ViewModel() {
    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return OwnPointTicketViewModel() as T
        }
    }

    private val accountRepo: AccountRepo = MageApplication.mageApplication.repositories.accountRepo

    /**
     * Yields null whenever the current resource carries no data.
     */
    val point: LiveData<Point?> = accountRepo.pointLiveData.map { it.data }

    val ticket: LiveData<Ticket?> = accountRepo.ticketLiveData.map { it.data }
}
