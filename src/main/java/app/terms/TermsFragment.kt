/*
 * Shows a dialog whose Compose content is TermOfUseScreen, backed by the activity-scoped account
 * settings view model. Before rendering, it writes the terms URL into the model's message state,
 * and the refresh action writes it again. Each of the other three actions closes the dialog and
 * sends a distinct fragment result key with an empty bundle, leaving the host to react.
 */
package app.terms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import app.dialog.BaseDialogFragment
import app.prefs2.PrefsManager
import app.viewmodel.AccountSettingsViewModel

class TermsFragment : BaseDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Login state is read once per view creation and passed as a value, so later changes show
        // only after the view is recreated.
        val isLoggedIn = PrefsManager.loggedIn
        viewModel.message.value = viewModel.getTermsOfServiceUrl()

        return ComposeView(requireContext()).apply {
            setContent {
                TermOfUseScreen(
                    viewModel,
                    mailAddress,
                    isLoggedIn,
                    refreshStateAction,
                    termsOfServiceAction,
                    acceptDialogCanceledAction,
                    logoutAction,
                )
            }
        }
    }

    /**
     * Scoped to the activity, so fragments of the same activity see the message written here.
     */
    val viewModel by activityViewModels<AccountSettingsViewModel>()
    /**
     * Read on first access, falling back to an empty string when arguments or the mail_address
     * entry are missing.
     */
    val mailAddress: String by lazy {
        arguments?.getString("mail_address") ?: ""
    }

    val refreshStateAction: () -> Unit = {
        viewModel.message.value = viewModel.getTermsOfServiceUrl()
    }
    val termsOfServiceAction: () -> Unit = {
        dismissDialog()
        setFragmentResult("request_key_accept_term_of_service_dialog", Bundle())
    }
    val acceptDialogCanceledAction: () -> Unit = {
        dismissDialog()
        setFragmentResult("request_key_accept_dialog_canceled", Bundle())
    }
    val logoutAction: () -> Unit = {
        dismissDialog()
        setFragmentResult("request_key_try_logout", Bundle())
    }
}
