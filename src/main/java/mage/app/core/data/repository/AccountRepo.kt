package mage.app.core.data.repository

import androidx.lifecycle.LiveData
import app.comic.model.Gender
import app.content2.AccountRepository
import app.content2.LoadProfileIconList
import app.content2.ResponseMapper2
import app.content2.SaveProfileIconCoroutine
import app.state.NetworkManager
import app.state.Resource
import com.calvotor.mage2.generated.api.ProfileApi
import com.calvotor.mage2.generated.model.Account
import com.calvotor.mage2.generated.model.GetPointResponse
import com.calvotor.mage2.generated.model.GetProfileIconListResponse
import com.calvotor.mage2.generated.model.Point
import com.calvotor.mage2.generated.model.Ticket

/**
 * The account and the points of the session's user as the main screens' view models read them:
 * the session's account state ([AccountRepository]) under these names.
 */
@Suppress("UNCHECKED_CAST")
class AccountRepo(val account: AccountRepository) {
    val pointLiveData: LiveData<Resource<Point>> get() = account.pointLiveData

    val ticketLiveData: LiveData<Resource<Ticket>> get() = account.ticketLiveData

    val accountLiveData: LiveData<Resource<Account>> get() = account.accountResult as LiveData<Resource<Account>>

    fun refreshPoint() = account.updatePoint(false)

    /** Sets the points and tickets back to LOADING, before loadPoint asks for them again. */
    fun refresh() = account.setLoadingState()

    fun loadPoint() = account.updatePoint(false)

    /** Loads the points and tickets again; with [showLoading] they go to LOADING first. */
    fun updatePoint(showLoading: Boolean) = account.updatePoint(showLoading)

    fun updateTicket(showLoading: Boolean) = account.updateTicket(showLoading)

    fun refreshAccount() = account.loadAccount()

    fun fetchAccount() = account.loadAccount()

    /** The point answer as a whole, which updatePoint and updateTicket load again. */
    @JvmName("getPointResponseLiveData")
    fun getPointLiveData(): LiveData<Resource<GetPointResponse>> =
        account.pointResponseLiveData as LiveData<Resource<GetPointResponse>>

    /** The icons that a profile can take. */
    fun getProfileIconList(): LiveData<Resource<GetProfileIconListResponse>> =
        NetworkManager.request(LoadProfileIconList(1, null), ResponseMapper2.PROFILE_ICON_LIST) as LiveData<Resource<GetProfileIconListResponse>>

    fun updateProfileIcon(iconId: Int): LiveData<Resource<Unit>> =
        NetworkManager.request(SaveProfileIconCoroutine(iconId, null), ResponseMapper2.SAVE_PROFILE_ICON) as LiveData<Resource<Unit>>

    /** Saves gender, birth year and nickname; whether the country is shown stays as the account has it. */
    fun saveProfile(gender: Gender, birthYear: Int, nickname: String): LiveData<Resource<Unit>> {
        val isDisplayCountry = accountLiveData.value?.data?.isDisplayCountry ?: 0
        return NetworkManager.request(
            { ProfileApi().saveProfile(birthYear, gender.code, nickname, "", isDisplayCountry) },
            ResponseMapper2.SAVE_PROFILE_UNIT
        ) as LiveData<Resource<Unit>>
    }
}
