/*
 * Watches a load state during logout and detaches itself once the state leaves LOADING. On SUCCESS
 * it reads the account once through ShopFragmentCallback kind 3 and shows a non-cancelable OK
 * dialog that confirms the logout.
 */
package app.settings

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.state.LoadState
import app.dialog.DialogFactory
import app.dialog.DialogType
import app.util.helpers.observeOnce
import com.kodansha.kmanga.R
import android.os.Bundle
import kotlin.jvm.internal.Ref

class LoadingStateObserver(
    private val liveData: MediatorLiveData<LoadState>,
    private val observerRef: Ref.ObjectRef<Observer<LoadState>?>,
    private val owner: LogoutFragment,
    private val isCurrentUser: Boolean,
) : Observer<LoadState> {

    override fun onChanged(state: LoadState) {
        // The observer stays attached through LOADING and is removed on any other state, so it
        // acts on at most one settled value. observerRef must be filled before the first change
        // arrives, or this throws.
        if (state != LoadState.LOADING) {
            liveData.removeObserver(observerRef.element
                ?: throw UninitializedPropertyAccessException("lateinit property observer has not been initialized"))
        }

        if (state == LoadState.SUCCESS) {
            val fragment = owner

            fragment.viewModel.accountLive.observeOnce(
                owner.viewLifecycleOwner,
                ShopFragmentCallback(owner, 3)
            )

            // The current-user flag travels in the dialog's args, next to the request key
            // request_key_logout_success_dialog.
            val args = Bundle().apply {
                putBoolean("bundle_key_current_user", isCurrentUser)
            }
            val dialog = DialogFactory.newResDialog(
                R.string.logout_dialog_title,
                R.string.logout_dialog_message_success_android,
                false,
                DialogType.DIALOG_OK,
                args,
                "request_key_logout_success_dialog"
            )
            fragment.dialogHost?.showDialog(dialog)
        }
    }
}
