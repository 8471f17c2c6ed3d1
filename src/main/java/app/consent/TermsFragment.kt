/*
 * Terms consent screen: it feeds the terms-of-service URL into the activity-scoped
 * DateInputViewModel for AcceptPanelContent and, on next, opens PrivacyPolicyFragment in
 * FirstPageActivity. It follows the same pattern as PrivacyPolicyFragment but keeps its accepted
 * flag in isLoading rather than isEnabled.
 */
package app.consent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.theme.AppScaffold
import app.viewer3.LiveDataExtensions.observe
import com.calvotor.mage2.generated.model.AppRuleResponse
import app.viewmodel.DateInputViewModel
import com.kodansha.kmanga.R
import com.calvotor.mage2.ui.common.activities.FirstPageActivity

class TermsFragment : Fragment() {

    val viewModel by activityViewModels<DateInputViewModel>()

    private val onCancelClick = { viewModel.fetchData(false) }

    /**
     * With any host other than FirstPageActivity the click does nothing.
     */
    private val onNextClick: () -> Unit = {
        (activity as? FirstPageActivity)?.showFragment(PrivacyPolicyFragment())
    }

    private val onOkClick: () -> Unit = {
        parentFragmentManager.popBackStackImmediate()
        viewModel.isLoading = false
    }

    /**
     * The first flag goes to isLoading, which is read back as isAccepted when composing; all three
     * flags feed updateSubmitEnabled.
     */
    private val onTermsChecked: (Boolean, Boolean, Boolean) -> Unit = { isTermsChecked, isPrivacyChecked, isAgeChecked ->
        viewModel.isLoading = isTermsChecked
        viewModel.updateSubmitEnabled(isTermsChecked, isPrivacyChecked, isAgeChecked)
    }

    private val onPrivacyChecked: (Boolean, Boolean, Boolean) -> Unit = { isTermsChecked, isPrivacyChecked, isAgeChecked ->
        viewModel.updateSubmitEnabled(isTermsChecked, isPrivacyChecked, isAgeChecked)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Resets the shared submit state and URL so nothing from another screen shows before
        // dateSource delivers.
        viewModel.isSubmitEnabled.value = false
        viewModel.yearSelectionData.value = null

        // Each non-null dateSource value pushes its terms URL; a null value leaves the cleared URL
        // in place.
        observe(viewModel.dateSource, viewLifecycleOwner) {
            (it as AppRuleResponse?)?.apply { viewModel.yearSelectionData.value = termsOfServiceUrl }
        }

        return ComposeView(requireContext()).apply {
            // The composition lives until the view tree's lifecycle is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppScaffold {
                    AcceptPanelContent(
                        resources.getString(R.string.prior_accept_page_title_terms),
                        viewModel,
                        resources.getString(R.string.first_page_accept_terms),
                        onNextClick,
                        onOkClick,
                        onTermsChecked,
                        onPrivacyChecked,
                        onCancelClick,
                        isAccepted = viewModel.isLoading
                    )
                }
            }
        }
    }
}
