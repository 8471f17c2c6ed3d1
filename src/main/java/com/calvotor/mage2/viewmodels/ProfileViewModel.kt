/*
 * Exposes the account's profile to the UI as LiveData derived from the account repository's
 * accountLiveData, and forwards profile saves, icon-list fetches and account refreshes to that
 * repository. Each of those requests also passes its LiveData to the loading repository so a
 * loading indicator can follow it. An icon picked but not yet sent is held in
 * temporaryProfileIcon. iconImage prefers that pending icon, and applyProfileIconIfExistTemporary
 * later sends it. Genders and birth years are shown as localized strings, so the class also
 * converts between those strings and Gender values. The companion object keeps a single store
 * owner, built on first request.
 */
package com.calvotor.mage2.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.comic.model.Gender
import app.state.Resource
import app.viewer3.LiveDataExtensions
import app.capi.LiveDataUtils
import com.kodansha.kmanga.R
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.GetProfileIconListResponse
import com.calvotor.mage2.generated.model.ProfileIcon
import java.util.Calendar
import java.util.Date

class ProfileViewModel(application: Application) : AndroidViewModel(application) {
    companion object {
        @JvmField
        var viewModelStore: CustomViewModelStoreOwner? = null

        // Creates the shared store owner on first use
        fun getViewModelStoreOwner(): ViewModelStoreOwner {
            if (viewModelStore == null) {
                synchronized(this) {
                    viewModelStore = CustomViewModelStoreOwner()
                }
            }
            return viewModelStore!!
        }
    }

    /**
     * Being a getter, this reads the application's resources each time it is used rather than
     * capturing them once.
     */
    private val resources get() = getApplication<Application>().resources
    private val accountRepo = MageApplication.getInstance().repositories.accountRepo
    private val loadingRepo = MageApplication.getInstance().repositories.loadingRepository

    /**
     * The value is null unless gender, birth year and nickname are all present, and also when the
     * stored gender code matches no Gender entry. Otherwise the Triple holds gender, formatted
     * year and nickname, in that order.
     */
    val profileData: LiveData<Triple<Gender, String, String>?> =
        accountRepo.accountLiveData.map { account ->
            // The account stores the gender as the numeric value of a Gender entry
            val gender = account.data?.gender?.let { genderStr ->
                Gender.values().firstOrNull { it.code == genderStr }
            }
            // This uses the same profile_year_format as selectableBirthYearList, so the string can
            // match an entry in that list.
            val birthyear =
                account.data?.birthyear?.let { resources.getString(R.string.profile_year_format, it) }
            val nickname = account.data?.nickname
            if (gender != null && nickname != null && birthyear != null) {
                Triple(gender, birthyear, nickname)
            } else {
                null
            }
        }

    /**
     * map recomputes only when accountLiveData emits, so changing temporaryProfileIcon alone does
     * not push a new URL to observers.
     */
    val iconImage: LiveData<String?> = accountRepo.accountLiveData.map { resource ->
        temporaryProfileIcon?.iconImageUrl ?: resource.data?.iconImageUrl
    }
    /**
     * Holds the icon chosen but not yet saved. It is cleared only from the result callback in
     * applyProfileIconIfExistTemporary.
     */
    var temporaryProfileIcon: ProfileIcon? = null

    val selectableBirthYearList = getSelectableBirthYearsList()
    private val selectableGenderList = arrayOf(
        resources.getString(R.string.profile_gender_male),
        resources.getString(R.string.profile_gender_female),
        resources.getString(R.string.profile_gender_other),
    )

    private fun getSelectableBirthYearsList(): Array<String> {
        val calendar = Calendar.getInstance().apply {
            time = Date()
        }
        // Years run from 1900 to the current year inclusive. If the current year is Y, the array
        // holds Y − 1899 strings, and index 0 is 1900.
        return (1900..calendar.get(Calendar.YEAR))
            .map { resources.getString(R.string.profile_year_format, it) }.toTypedArray()
    }

    fun applyProfileIconIfExistTemporary(
        lifecycleOwner: LifecycleOwner,
        withComplete: () -> Unit
    ) {
        // With no pending icon, no request is made and withComplete runs at once.
        val profileIcon = temporaryProfileIcon ?: return withComplete()
        val liveData = accountRepo.updateProfileIcon(profileIcon.iconId)
        loadingRepo.showLoading(LiveDataUtils.toMediator(liveData))
        LiveDataExtensions.observeResult(liveData, lifecycleOwner) {
            temporaryProfileIcon = null
            withComplete()
        }
    }

    /**
     * Indexes the list by Gender.ordinal, so Gender's declaration order must match male, female,
     * other. Any ordinal above 2 throws.
     */
    fun genderEnumToStr(gender: Gender): String {
        return selectableGenderList[gender.ordinal]
    }

    /**
     * This is the inverse of genderEnumToStr. Any string not in the list, such as one left
     * unselected, yields null.
     */
    fun genderStrToEnumNullable(genderStr: String): Gender? {
        return when (genderStr) {
            selectableGenderList[0] -> Gender.MALE
            selectableGenderList[1] -> Gender.FEMALE
            selectableGenderList[2] -> Gender.OTHER
            else -> null
        }
    }

    /**
     * Callers see only the data part of each emission, with the status dropped by the map.
     */
    fun getProfileIconList(): LiveData<GetProfileIconListResponse?> {
        val liveData = accountRepo.getProfileIconList()
        loadingRepo.showLoading(LiveDataUtils.toMediator(liveData))
        return liveData.map { it.data }
    }

    fun saveProfile(
        gender: Gender,
        birthYear: Int,
        nickname: String
    ): LiveData<Resource<Unit>> {
        val liveData = accountRepo.saveProfile(gender, birthYear, nickname)
        loadingRepo.showLoading(LiveDataUtils.toMediator(liveData))
        return liveData
    }

    /**
     * The refreshed account reaches profileData and iconImage through accountLiveData, which the
     * loading indicator also follows.
     */
    fun updateProfile() {
        accountRepo.refreshAccount()
        loadingRepo.showLoading(LiveDataUtils.toMediator(accountRepo.accountLiveData))
    }

    /**
     * modelClass is ignored, so this factory builds a ProfileViewModel whatever class is
     * requested.
     */
    class Factory(val application: Application) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ProfileViewModel(application) as T
        }
    }
}
