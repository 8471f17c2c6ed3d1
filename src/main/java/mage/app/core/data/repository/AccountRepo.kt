package mage.app.core.data.repository

import androidx.lifecycle.LiveData
import app.content2.ContentViewModel
import app.state.Resource
import com.calvotor.mage2.generated.model.Account
import com.calvotor.mage2.generated.model.Point

/**
 * The account and the points of the session's user as the main screens' view models read them:
 * the session's account state ([ContentViewModel]) under these names.
 */
@Suppress("UNCHECKED_CAST")
class AccountRepo(private val account: ContentViewModel) {
    val pointLiveData: LiveData<Resource<Point>> get() = account.termsResult as LiveData<Resource<Point>>

    val accountLiveData: LiveData<Resource<Account>> get() = account.accountResult as LiveData<Resource<Account>>

    fun refreshPoint() = account.loadTermsAndPolicy(false)

    fun refreshAccount() = account.loadAccount()
}
