package mage.app.core.data.repository

import androidx.lifecycle.LiveData
import app.content2.ContentViewModel
import app.state.Resource
import com.calvotor.mage2.generated.model.Account
import com.calvotor.mage2.generated.model.Point
import com.calvotor.mage2.generated.model.Ticket

/**
 * The account and the points of the session's user as the main screens' view models read them:
 * the session's account state ([ContentViewModel]) under these names.
 */
@Suppress("UNCHECKED_CAST")
class AccountRepo(private val account: ContentViewModel) {
    val pointLiveData: LiveData<Resource<Point>> get() = account.pointLiveData

    val ticketLiveData: LiveData<Resource<Ticket>> get() = account.ticketLiveData

    val accountLiveData: LiveData<Resource<Account>> get() = account.accountResult as LiveData<Resource<Account>>

    fun refreshPoint() = account.loadTermsAndPolicy(false)

    /** Loads the points and tickets again; with [showLoading] they go to LOADING first. */
    fun updatePoint(showLoading: Boolean) = account.updatePoint(showLoading)

    fun updateTicket(showLoading: Boolean) = account.updateTicket(showLoading)

    fun refreshAccount() = account.loadAccount()
}
