/*
 * Shows the save-account form as a Compose screen and supplies its three callbacks: the
 * privacy-policy and login links go through OpenPageLambda, and the save button goes through
 * ComicAuthor. onCreateView obtains the view model whose states back the form fields, then
 * composes the screen. onViewCreated sets the host title and listens for the save-success dialog's
 * result to move on to MyPageFragment.
 */
package app.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import app.common.ComicAuthor
import app.settings.MyPageFragment
import app.theme.AppScaffold
import app.viewmodel.FormViewModelFactory
import app.viewmodel.SearchFormViewModelCopy
import app.webview.BaseFragment
import app.navigation.FragmentNavigator
import com.kodansha.kmanga.R

class SaveAccountFragment : BaseFragment() {
    lateinit var viewModel: SearchFormViewModelCopy

    override val layoutId: Int = 3

    override val shouldShowToolbar: Boolean = false

    /**
     * These are built once per fragment, so every composition receives the same three callback
     * objects.
     */
    private val onPrivacyPolicyClick = OpenPageLambda(this, 1)
    private val onSaveAccountClick = ComicAuthor(this, 2)
    private val onLoginPageClick = OpenPageLambda(this, 0)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val factory = FormViewModelFactory()
        // The provider is scoped to this fragment, so a repeated onCreateView on the same fragment
        // gets back the same view model and the field values typed so far.
        viewModel = ViewModelProvider(this, factory).get(SearchFormViewModelCopy::class.java)
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, not merely
            // when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppScaffold(
                    content = {
                        SaveAccountScreen.SaveAccountContent(
                            viewModel = viewModel,
                            onClickedPrivacyPolicy = onPrivacyPolicyClick,
                            onClickedSaveAccount = onSaveAccountClick,
                            onClickedLoginPage = onLoginPageClick
                        )
                    }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialogHost?.setTitle(resources.getString(R.string.toolbar_title_save_account))
        // Any result under this key navigates to MyPageFragment, as long as a dialogHost is still
        // present; the result bundle itself is ignored.
        setFragmentResultListener("request_key_save_success_dialog") { _, _ ->
            dialogHost?.let { FragmentNavigator.navigate(it, MyPageFragment()) }
        }
    }
}
