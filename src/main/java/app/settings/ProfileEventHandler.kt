/*
 * Reacts to LiveData values for ProfileFragment, choosing by kind. Kind 0 runs when account data
 * arrives. It restores the nickname and country label from the view model, decides whether a
 * nickname is required, and retints the save button. Kind 1 loads an icon URL into the icon view.
 * Any other kind follows the profile-save load state. On SUCCESS it saves the chosen icon and then
 * runs the LazyValueProvider callback, or runs that callback at once when no icon was picked.
 */
package app.settings

import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import app.dispatch4.LazyValueProvider
import app.capi.LiveDataUtils
import app.content2.LiveDataUpdateLambda
import app.content2.ResponseMapper2
import app.content2.SaveProfileIconCoroutine
import app.imageload.ImageUtils
import app.state.LoadState
import app.state.NetworkManager
import app.state.Resource
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.Account

class ProfileEventHandler(
    private val fragment: ProfileFragment,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?): Unit = when (kind) {
        0 -> kotlin.run {
            // The cast only enforces the type; a value that is not an Account throws
            // ClassCastException. The field text comes from viewModel.nickname, not from this
            // value.
            p1 as Account
            fragment.binding!!.profileNickNameValue.setText(fragment.viewModel.nickname, TextView.BufferType.NORMAL)
            // Once a nickname exists, an empty field fails validation with
            // profile_dialog_message_nickname, so the nickname cannot be cleared.
            fragment.isNicknameRequired = !fragment.viewModel.nickname.isNullOrEmpty()
            // When displayCountry is null, or is any number other than 0 or 1, the label keeps its
            // current text.
            fragment.viewModel.displayCountry?.let { displayCountry ->
                if (displayCountry == 1) {
                    fragment.binding!!.profileCountryValue.text = fragment.resources.getString(R.string.profile_country_dialog_accept)
                } else if (displayCountry == 0) {
                    fragment.binding!!.profileCountryValue.text = fragment.resources.getString(R.string.profile_country_dialog_deny)
                }
            }
            // Example: with an empty country label, collectProfileInput returns
            // profile_dialog_message_national_flag, so the button gets the disabled tint.
            fragment.updateSaveButtonState(fragment.collectProfileInput().messageResourceID == 0)
        }
        1 -> kotlin.run {
            val url = p1 as String
            ImageUtils.loadImage(fragment.viewLifecycleOwner, fragment.binding!!.userIconRoot.iconImage as ImageView, url, false)
        }
        else -> kotlin.run {
            val state = p1 as LoadState
            // Every other LoadState value is ignored, so the icon is saved only after the profile
            // save has succeeded.
            if (state == LoadState.SUCCESS) {
                val viewModel = fragment.viewModel
                val viewLifecycleOwner = fragment.viewLifecycleOwner
                val onIconSaved = LazyValueProvider(fragment, 28)
                // This is the icon stored in the shared view model. When it is null, no icon
                // request is made.
                val icon = viewModel.profileIcon
                if (icon != null) {
                    val iconId = icon.iconId
                    val data = MutableLiveData<Resource<Any>?>()
                    NetworkManager.request(SaveProfileIconCoroutine(iconId, null), ResponseMapper2.SAVE_PROFILE_ICON, data)
                    // The icon request joins pointRepo as well, so it counts toward the loading
                    // progress like the profile save.
                    viewModel.pointRepo.add(LiveDataUtils.toMediator(data))
                    // The icon's save tells once, when it has succeeded (its request first posts LOADING).
                    LiveDataUtils.observeResponse(data, viewLifecycleOwner, LiveDataUpdateLambda(13, viewModel, onIconSaved))
                } else {
                    onIconSaved.invoke()
                }
            }
        }
    }
}
