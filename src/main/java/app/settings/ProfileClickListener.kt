/*
 * Turns clicks on the profile screen into actions, choosing by the kind number that
 * ProfileFragment passes in. Kind 0 belongs to the icon-change text. It copies the typed nickname
 * and the country choice into the shared view model, then opens ProfileIconFragment. Kind 1 opens
 * the country menu dialog. Any other kind belongs to the save button. It validates the form
 * through collectProfileInput and either shows an error dialog or sends the profile save. It then
 * hands the load state to ProfileEventHandler kind 2, which saves the icon after the profile save
 * succeeds.
 */
package app.settings

import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.capi.LiveDataUtils
import app.content2.ResponseMapper2
import app.content2.SaveProfileWithFlagCoroutine
import app.dialog.DialogFactory
import app.enums.AnalyticsEvent
import app.navigation.FragmentNavigator
import app.profile.country.CountryMenuDialogFragment
import app.state.LoadState
import app.state.NetworkManager
import app.viewer3.LiveDataExtensions
import com.kodansha.kmanga.R

class ProfileClickListener(
    private val fragment: ProfileFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View): Unit = when (kind) {
        0 -> kotlin.run {
            fragment.logEvent(AnalyticsEvent.PROFILE_ICON_CHANGE, null)
            // The nickname is kept in the view model so that ProfileEventHandler kind 0 can write
            // it back into the field when nicknameLive emits again.
            fragment.viewModel.nickname = fragment.binding!!.profileNickNameValue.text.toString()
            val binding = fragment.binding!!
            // Only the exact deny label maps to 0 and the accept label to 1; a label never chosen
            // is stored as null, so it stays unchosen.
            fragment.viewModel.displayCountry = if (binding.profileCountryValue.text == fragment.resources.getString(R.string.profile_country_dialog_deny)) {
                0
            } else if (binding.profileCountryValue.text == fragment.resources.getString(R.string.profile_country_dialog_accept)) {
                1
            } else {
                null
            }
            // With no dialog host, the values above are still stored but no navigation happens.
            fragment.dialogHost()?.let { activity ->
                val isShowBottomNavigation = fragment.isShowBottomNavigation()
                Bundle().run {
                    // This is the same key that ProfileFragment.isShowBottomNavigation reads, so
                    // the current screen's setting is passed on.
                    putBoolean("key_is_show_bottom_navigation", isShowBottomNavigation)
                    // The receiver `this@run` is the Bundle built just above, which becomes the
                    // new fragment's arguments.
                    FragmentNavigator.navigate(activity, ProfileIconFragment().apply { arguments = this@run }, false, false)
                }
            }
        }
        // ProfileResultListener kind 1 sets the country label from results posted under
        // request_key_profile_country_menu_dialog.
        1 -> kotlin.run { fragment.dialogHost()?.showDialog(CountryMenuDialogFragment()) }
        else -> kotlin.run {
            val profileData = fragment.collectProfileInput()
            // A messageResourceID of 0 means every check passed. Any other value is the string
            // resource of the first check that failed, and the nickname is checked before the
            // country.
            if (profileData.messageResourceID != 0) {
                fragment.dialogHost()?.showDialog(DialogFactory.newResDialog(R.string.common_dialog_title_profile, profileData.messageResourceID, false, resultListenerKey = "request_key_validation_error_dialog"))
            } else {
                val viewModel = fragment.viewModel
                val data = MutableLiveData<LoadState>()
                // The flag is ACCEPT or DENY, depending on which label collectProfileInput
                // matched. The request posts LoadState values into data.
                NetworkManager.request(SaveProfileWithFlagCoroutine(profileData.nickName, profileData.nationalFlag, null), ResponseMapper2.SAVE_PROFILE, data)
                // Registering with pointRepo makes this save count toward the shared loading
                // progress, just as the account load does.
                viewModel.pointRepo.add(LiveDataUtils.toMediator(data))
                LiveDataExtensions.observeNonNull(LiveDataUtils.toMediator(data), fragment.viewLifecycleOwner, ProfileEventHandler(fragment, 2))
            }
        }
    }
}
