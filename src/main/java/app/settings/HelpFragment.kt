/*
 * Builds the help screen. onCreateView sets the toolbar title, inflates the layout, checks each
 * view the binding needs, then creates the HelpViewModel and attaches a HelpClickListener with its
 * own kind to each tappable row. The binding lives from a successful onCreateView until
 * onDestroyView clears it. The listeners read viewModel through this fragment, and viewModel is
 * set before any listener is attached. onViewCreated records the screen id and sends the
 * help-screen analytics event once the view exists.
 */
package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.kodansha.kmanga.R
import com.calvotor.mage2.databinding.FragmentHelpBinding
import app.enums.AnalyticsEvent
import app.viewmodel.HelpViewModel
import app.viewmodel.HelpViewModelFactory
import app.webview.BaseFragment

class HelpFragment : BaseFragment() {
    /**
     * Non-null only between a successful onCreateView and onDestroyView; the !! reads below rely
     * on it having just been set.
     */
    var binding: FragmentHelpBinding? = null
    /**
     * Returned by getScreenId; onViewCreated passes the same value 3 to BaseFragment.setScreenId.
     */
    private val screenId = 3
    /**
     * Set in onCreateView before any listener is attached, so listeners read originalUuid without
     * a null check; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: HelpViewModel

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        // The title is set only when a dialog host exists; the view is built either way.
        val host = dialogHost()
        if (host != null) {
            val title = getResources().getString(R.string.toolbar_title_help)
            host.setToolbarTitle(title)
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = layoutInflater.inflate(R.layout.fragment_help, viewGroup, false)
        // id always holds the view being checked, so when a lookup returns null the nested ifs
        // fall through with id naming the first missing view. For example, if
        // helpItemPrivacyPolicy is absent, the exception message names that id.
        var id = R.id.helpCopyInquiryIdAnnotation
        if (ViewBindings.findChildViewById<TextView>(view, R.id.helpCopyInquiryIdAnnotation) != null) {
            id = R.id.helpInquiryId
            val textView2 = ViewBindings.findChildViewById<TextView>(view, R.id.helpInquiryId)
            if (textView2 != null) {
                id = R.id.helpItemActOnSettlement
                val textView3 = ViewBindings.findChildViewById<TextView>(view, R.id.helpItemActOnSettlement)
                if (textView3 != null) {
                    id = R.id.helpItemInquiryForm
                    val textView4 = ViewBindings.findChildViewById<TextView>(view, R.id.helpItemInquiryForm)
                    if (textView4 != null) {
                        id = R.id.helpItemInquiryId
                        val constraintLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.helpItemInquiryId)
                        if (constraintLayout != null) {
                            id = R.id.helpItemInquiryIdTitle
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.helpItemInquiryIdTitle) != null) {
                                id = R.id.helpItemOftenInquiry
                                val textView6 = ViewBindings.findChildViewById<TextView>(view, R.id.helpItemOftenInquiry)
                                if (textView6 != null) {
                                    id = R.id.helpItemPrivacyPolicy
                                    val textView7 = ViewBindings.findChildViewById<TextView>(view, R.id.helpItemPrivacyPolicy)
                                    if (textView7 != null) {
                                        id = R.id.helpItemSctAndPsActNotations
                                        val textView8 = ViewBindings.findChildViewById<TextView>(view, R.id.helpItemSctAndPsActNotations)
                                        if (textView8 != null) {
                                            id = R.id.helpItemTermOfUse
                                            val textView9 = ViewBindings.findChildViewById<TextView>(view, R.id.helpItemTermOfUse)
                                            if (textView9 != null) {
                                                id = R.id.helpItemVersionValue
                                                val textView10 = ViewBindings.findChildViewById<TextView>(view, R.id.helpItemVersionValue)
                                                if (textView10 != null) {
                                                    // bind is reached only after all eleven lookups have
                                                    // found their views.
                                                    this.binding = FragmentHelpBinding.bind(view)
                                                    // The provider is keyed to this fragment, so a view
                                                    // recreated for the same fragment gets the same
                                                    // HelpViewModel instance back.
                                                    val viewModelProvider = ViewModelProvider(this, HelpViewModelFactory())
                                                    this.viewModel = viewModelProvider.get(HelpViewModel::class.java)
                                                    val binding = this.binding!!
                                                    // This is the same originalUuid that kind 1 copies
                                                    // and kind 2 passes into the form url.
                                                    binding.helpInquiryId.setText(this.viewModel.originalUuid)
                                                    val binding2 = this.binding!!
                                                    (binding2.helpItemVersionValue as TextView).setText("2.6.0")
                                                    val binding3 = this.binding!!
                                                    (binding3.helpItemOftenInquiry as TextView).setOnClickListener(HelpClickListener(this, 0))
                                                    val binding4 = this.binding!!
                                                    (binding4.helpItemInquiryId as ConstraintLayout).setOnClickListener(HelpClickListener(this, 1))
                                                    val binding5 = this.binding!!
                                                    (binding5.helpItemInquiryForm as TextView).setOnClickListener(HelpClickListener(this, 2))
                                                    val binding6 = this.binding!!
                                                    (binding6.helpItemTermOfUse as TextView).setOnClickListener(HelpClickListener(this, 3))
                                                    val binding7 = this.binding!!
                                                    (binding7.helpItemPrivacyPolicy as TextView).setOnClickListener(HelpClickListener(this, 4))
                                                    val binding8 = this.binding!!
                                                    (binding8.helpItemActOnSettlement as TextView).setOnClickListener(HelpClickListener(this, 5))
                                                    val binding9 = this.binding!!
                                                    (textView8 as TextView).setOnClickListener(HelpClickListener(this, 6))
                                                    // The root is cast to NestedScrollView, and the
                                                    // method returns it as the View the framework
                                                    // expects.
                                                    return this.binding!!.root as NestedScrollView
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns id into a readable
        // resource name for the message.
        val resourceName = view.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old views be collected while the fragment itself stays
        // alive, for example on the back stack; any later binding!! throws until onCreateView runs
        // again.
        this.binding = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        BaseFragment.setScreenId(this, 3)
        // Runs on every onViewCreated, so a view recreated when the fragment returns from the back
        // stack sends the event again.
        trackEvent(AnalyticsEvent.SV_HELP_TOP, null)
    }

    override fun getScreenId(): Int {
        return this.screenId
    }
}
