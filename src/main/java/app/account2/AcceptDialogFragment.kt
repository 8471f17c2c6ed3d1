/*
 * Shows the privacy-policy acceptance dialog as a ComposeView hosting PrivacyPolicyScreen. Each
 * action passed to the screen is a FragmentCallback whose kind picks its effect: accept, cancel
 * and logout dismiss the dialog and post a fragment result under their own key, while reload
 * re-reads the policy URL into the view model.
 */
package app.account2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.dialog.BaseDialogFragment
import app.viewmodel.AccountSettingsViewModel
import app.prefs2.PrefsManager
import app.util.helpers.AppUtils

class AcceptDialogFragment : BaseDialogFragment() {
    /**
     * Store, creation extras and factory all come from requireActivity(), so this is the
     * activity's instance of the view model, shared beyond this dialog.
     */
    val viewModel: AccountSettingsViewModel by createViewModelLazy(
        AccountSettingsViewModel::class,
        FragmentCallback(this, 5) as () -> ViewModelStore,
        FragmentCallback(this, 6) as () -> CreationExtras,
        DefaultFactoryProvider(this) as () -> ViewModelProvider.Factory,
    )
    /**
     * Yields the mail_address argument, or an empty string when it or the arguments bundle is
     * missing, so the cast to String below holds.
     */
    val onRefreshState = AppUtils.createUnsafeLazy(FragmentCallback(this, 0))
    val onAcceptPrivacyPolicy: FragmentCallback = FragmentCallback(this, 4)
    val onAcceptCanceled: FragmentCallback = FragmentCallback(this, 1)
    val onTryLogoutClick: FragmentCallback = FragmentCallback(this, 2)
    val mailAddress: FragmentCallback = FragmentCallback(this, 3)

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        val booleanValue = PrefsManager.loggedIn
        // Set before the content is attached, so the first composition already sees the URL.
        viewModel.feedback.value = viewModel.getPrivacyPolicyUrl()
        val composeView = ComposeView(context = requireContext())
        // The callbacks by kind: 4 reloads the page, 1 accepts, 2 cancels, 3 logs out.
        composeView.setContent {
            PrivacyPolicyScreen(viewModel, onRefreshState.value as String, booleanValue,
                onAcceptPrivacyPolicy, onAcceptCanceled, onTryLogoutClick, mailAddress)
        }
        return composeView
    }
}
