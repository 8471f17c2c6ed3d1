package app.common

import androidx.lifecycle.MutableLiveData
import app.account.SaveAccountFragment
import app.capi.LiveDataUtils
import app.content2.ResponseMapper2
import app.content2.SaveAccount
import app.dialog.DialogFactory
import app.dialog.DialogType
import app.purchase.FunctionObserver
import app.purchase.SwitchLambda
import app.state.NetworkManager
import app.viewmodel.ResetPasswordViewModel
import app.webview.BaseFragment
import com.calvotor.mage2.R

/**
 * A form's submit action on its three text fields (an email address, a password and the same
 * password again), chosen by kind; the two passwords must match. Kind 1 asks the password reset
 * screen's user to confirm the reset. Kind 2 saves the account of the save account screen: the
 * email and password are sent for the pre-save (whose mail finishes the registration), and its
 * success dialog follows.
 */
class ComicAuthor(private val target: Any, private val kind: Int) : (String, String, String) -> Unit, (Any?) -> Unit {

    /** The same action on a form's state: the password reset form's three fields. */
    override fun invoke(state: Any?) {
        val form = state as ResetPasswordViewModel
        invoke(form.email.value, form.password.value, form.confirmPassword.value)
    }

    override fun invoke(email: String, password: String, recheckPassword: String) {
        val host = (target as BaseFragment).dialogHost()
        if (password != recheckPassword) {
            val dialog = DialogFactory.newResDialog(
                R.string.common_dialog_title_common_error,
                R.string.error_message_recheck_password_by_difference
            )
            host?.showDialog(dialog)
            return
        }
        when (kind) {
            1 -> {
                val dialog = DialogFactory.newResDialog(
                    R.string.common_dialog_title_reset_password,
                    R.string.reset_password_dialog_message_confirm,
                    dialogType = DialogType.DIALOG_OK_CANCEL,
                    resultListenerKey = "request_key_reset_password_confirm_dialog"
                )
                host?.showDialog(dialog)
            }
            2 -> {
                val fragment = target as SaveAccountFragment
                val result = MutableLiveData<Any>()
                NetworkManager.request(SaveAccount(email, password, null), ResponseMapper2.PRE_SAVE_ACCOUNT, result)
                val state = LiveDataUtils.toMediator(result)
                fragment.viewModel.observerRegistry.observe(state)
                state.observe(fragment.viewLifecycleOwner, FunctionObserver(SwitchLambda(fragment, 18), 18))
            }
            else -> throw IllegalArgumentException("ComicAuthor kind $kind")
        }
    }
}
