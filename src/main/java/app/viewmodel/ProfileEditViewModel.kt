/*
 * Holds profile edit state: nickname and displayCountry are filled from the account by the mapping
 * behind nicknameLive, while profileIcon, once set, overrides the account's icon in iconLive.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.calvotor.mage2.app.MageApplication
import com.facebook.appevents.EnumUtils
import com.calvotor.mage2.generated.model.ProfileIcon

class ProfileEditViewModel(application: Application) : AndroidViewModel(application) {
    var profileIcon: ProfileIcon? = null
    var nickname: String? = null
    var displayCountry: Int? = null

    val accountRepo = MageApplication.getInstance().repositories.accountRepository
    val pointRepo = MageApplication.getInstance().repositories.loadingRepository

    /**
     * Both map the repository's single accountResult, each with a different AccountIconFunction
     * mode.
     */
    val nicknameLive = EnumUtils.map(accountRepo.accountResult, AccountIconFunction(this, 0))
    val iconLive = EnumUtils.map(accountRepo.accountResult, AccountIconFunction(this, 1))

    companion object {
        var sharedData: ViewModelStoreHolder? = null
        val defaultHolder = ViewModelOwnerCache()
    }
}
