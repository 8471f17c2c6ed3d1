package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.content2.AccountRepository
import app.state.LoadState
import app.state.Resource
import com.calvotor.mage2.generated.model.Account

/**
 * The signed-in account as the boot answer's follow-up reads it: each account that the account
 * repository loads successfully, without the loading and failed states.
 */
class DeepLinkRepository(accountRepository: AccountRepository) {

    val deepLinkLiveData: LiveData<Account> = MediatorLiveData<Account>().apply {
        addSource(accountRepository.accountLiveData as LiveData<Any?>) { resource ->
            val account = (resource as? Resource<*>)?.takeIf { it.status == LoadState.SUCCESS }?.data as? Account
            if (account != null) {
                value = account
            }
        }
    }
}
