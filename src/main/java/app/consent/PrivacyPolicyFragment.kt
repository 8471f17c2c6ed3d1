/*
 * Privacy-policy consent screen reached from TermsFragment; it shares the activity-scoped
 * DateInputViewModel with that screen and feeds it the privacy-policy URL for AcceptPanelContent.
 * Agreeing stores the legal URLs and an optional birth year-month in LegalHelper, then calls
 * acceptPolicy. An "okDialog" fragment result also calls acceptPolicy. acceptPolicy asks
 * ConsentManager for a consent update, then opens the consent form, shows a retry dialog, or
 * starts the main activity.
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
import androidx.fragment.app.setFragmentResultListener
import app.dialog.ConsentFormFragment
import app.purchase.ConsentManager
import app.purchase.LegalHelper
import app.theme.AppScaffold
import app.state.LoadState
import app.viewer3.LiveDataExtensions.observe
import com.calvotor.mage2.generated.model.AppRuleResponse
import app.viewmodel.DateInputViewModel
import com.kodansha.kmanga.R
import com.calvotor.mage2.ui.common.activities.FirstPageActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class PrivacyPolicyFragment : Fragment() {

    private val viewModel by activityViewModels<DateInputViewModel>()

    private val onCancelClick = { viewModel.fetchData(isFullUpdate = false) }

    /**
     * Reads the URLs from the latest dateSource value; if that value is null or lacks a URL, an
     * empty string is stored.
     */
    private val onAgreeClick = {
        LegalHelper.termsOfServiceUrl = (viewModel.dateSource.value as AppRuleResponse?)?.termsOfServiceUrl.orEmpty()
        LegalHelper.privacyPolicyUrl = (viewModel.dateSource.value as AppRuleResponse?)?.privacyPolicyUrl.orEmpty()

        // The first page asks for no birth year, so yearTitle still holds its prompt text there;
        // only a chosen year gives the birth month.
        viewModel.yearTitle.value.toIntOrNull()?.let { year ->
            val month = viewModel.monthTitle.value.month
            val calendar = Calendar.getInstance()
            // Day is set to 1 before the month so the change cannot roll over: on the 31st,
            // setting February would otherwise land in March.
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            calendar.set(Calendar.YEAR, year)
            // Calendar months are zero-based, so month 4 of year 2000 becomes index 3 and formats
            // as 2000-04.
            calendar.set(Calendar.MONTH, month - 1)
            LegalHelper.birthYM = SimpleDateFormat("yyyy-MM", Locale.JAPAN).format(calendar.time)
        }
        acceptPolicy(this)
    }

    /**
     * Leaves this screen and clears isEnabled so the accepted flag does not carry over.
     */
    private val onOkClick: () -> Unit = {
        parentFragmentManager.popBackStackImmediate()
        viewModel.isEnabled = false
    }

    /**
     * The first flag is kept in isEnabled, which is read back as isAccepted when the panel is
     * composed.
     */
    private val onPrivacyChecked: (Boolean, Boolean, Boolean) -> Unit = { isTermsChecked, isPrivacyChecked, isAgeChecked ->
        viewModel.isEnabled = isTermsChecked
        viewModel.updateSubmitEnabled(isTermsChecked, isPrivacyChecked, isAgeChecked)
    }

    private val onAgeChecked: (Boolean, Boolean, Boolean) -> Unit = { isTermsChecked, isPrivacyChecked, isAgeChecked ->
        viewModel.updateSubmitEnabled(isTermsChecked, isPrivacyChecked, isAgeChecked)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Clears the submit state and URL left by the previous screen until dateSource delivers.
        viewModel.isSubmitEnabled.value = false
        viewModel.yearSelectionData.value = null

        observe(viewModel.dateSource, viewLifecycleOwner) {
            (it as AppRuleResponse?)?.apply { viewModel.yearSelectionData.value = privacyPolicyUrl }
        }

        setFragmentResultListener("okDialog") { _, _ ->
            acceptPolicy(this)
        }

        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view tree lifecycle is destroyed, not
            // when the view merely detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppScaffold {
                    AcceptPanelContent(
                        resources.getString(R.string.prior_accept_page_title_privacy_policy),
                        viewModel,
                        resources.getString(R.string.first_page_accept_privacy_policy),
                        onAgreeClick,
                        onOkClick,
                        onPrivacyChecked,
                        onAgeChecked,
                        onCancelClick,
                        isAccepted = viewModel.isEnabled
                    )
                }
            }
        }
    }

    companion object {

        fun acceptPolicy(fragment: PrivacyPolicyFragment) {
            ConsentManager.requestConsentUpdate(fragment.requireActivity(),
                fragment.parentFragmentManager, success@{
                    // true when this user is asked for consent
                    val it = LegalHelper.needsConsent()
                    if (it) {
                        val activity = (fragment.activity as? FirstPageActivity)
                        // Committing a fragment transaction after state is saved throws, so in
                        // that case consent is marked failed and a retry dialog is shown instead.
                        if (fragment.parentFragmentManager.isStateSaved ||
                            ConsentManager.paused
                        ) { // 非同期処理中にActivityがStopしていた場合
                            ConsentManager.consentStatus.value = LoadState.FAILURE

                            fragment.context?.apply {
                                activity?.showDialog(ConsentManager.buildRetryDialog(this))
                            }
                        } else activity?.showFragment(ConsentFormFragment())
                    } else fragment.context?.apply {
                        LegalHelper.startMainActivity(this)
                        fragment.requireActivity().finish()
                    }
                }, error@{ _ ->
                    fragment.context?.apply {
                        // Errors show a retry dialog only when the host is FirstPageActivity;
                        // otherwise nothing is shown.
                        val activity = (fragment.activity as? FirstPageActivity) ?: return@error
                        activity.showDialog(ConsentManager.buildRetryDialog(this))
                    }
                })
        }
    }
}
