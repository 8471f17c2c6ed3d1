/*
 * Shows the password reset screen as a Compose view and turns the answers of its two dialogs into
 * actions. The view model is created lazily with this fragment as its own store owner, so it
 * survives view recreation and lives as long as the fragment. A confirmation result of -1 starts
 * the password update, whose LiveData is observed for the view's lifetime; a success result
 * navigates to MyPageFragment.
 */
package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelStoreOwner
import app.common.ComicAuthor
import app.resetpassword.ResetPasswordScreen
import app.purchase.FunctionObserver
import app.purchase.SwitchLambda
import app.viewmodel.ResetPasswordViewModel
import app.webview.BaseFragment
import com.kodansha.kmanga.R

/**
 * Fragment for resetting the account password.
 */
public class ResetPasswordFragment : BaseFragment() {

    private val toolbarType: Int = 3

    /**
     * Built by hand in the manner of a viewModels() delegate: store, creation extras and factory
     * all come from the owner, and the factory falls back to this fragment's default one when the
     * owner offers none.
     */
    private val viewModel: ResetPasswordViewModel by run {
        val ownerProducer: () -> ViewModelStoreOwner = { this }
        // Resolves the owner at most once, on first use; LazyThreadSafetyMode.NONE adds no locking
        // around that.
        val owner = lazy(LazyThreadSafetyMode.NONE) { ownerProducer() }
        createViewModelLazy(
            ResetPasswordViewModel::class,
            { owner.value.viewModelStore },
            ViewModelExtrasProvider(owner),
            ViewModelFactoryProvider(this, owner),
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Dispose the composition when the view's lifecycle is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // The content lambda reads viewModel, so the first composition creates it if nothing
            // touched it before.
            setContent {
                ResetPasswordScreen(viewModel, ComicAuthor(this@ResetPasswordFragment, 1))
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Set page title
        dialogHost()?.setTitle(getString(R.string.toolbar_title_reset_password))

        // Confirmation dialog result
        setFragmentResultListener("request_key_reset_password_confirm_dialog") { _, bundle ->
            if (bundle.getInt("fragment_result_code") == -1) {
                // getInt yields 0 for a missing key, so only an explicit -1 starts the update;
                // observing with viewLifecycleOwner stops delivery once the view is destroyed.
                viewModel.updatePassword()
                    .observe(viewLifecycleOwner, FunctionObserver(SwitchLambda(this, 10), 10))
            }
        }

        // Success dialog result: back to My Page, as app/settings/DispatchLambda (last kind) goes
        setFragmentResultListener("request_key_reset_password_success_dialog") { _, _ ->
            dialogHost()?.let { it.navigate(MyPageFragment()) }
        }
    }

    override fun toolbarType(): Int = toolbarType

    override fun isNavigationBarVisible(): Boolean = false
}
