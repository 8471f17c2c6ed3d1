/*
 * Builds the data-sharing opt-out screen. onCreateView inflates the layout, checks that every
 * required view is present and keeps the ones it needs in a DynamicLayoutBinding. onViewCreated
 * wires the two consent switches to ConsentSwitchLambda and the link texts to CopyUrlLambda and
 * SupportLinkLambda, and onResume sets both switches from PrefsManager. The binding is non-null
 * only between onCreateView and onDestroyView, and every use unwraps it with !!, so those calls
 * must stay inside that window. syncDataSharing turns the two stored flags into a single code and
 * logs it.
 */
package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import app.enums.AnalyticsEvent
import app.imageload.ImageUtils
import app.prefs2.PrefsManager
import app.ui.binding.DynamicLayoutBinding
import app.webview.BaseFragment
import com.kodansha.kmanga.R

class OptOutSettingFragment : BaseFragment() {
    /**
     * Holds the views kept from onCreateView. The lambdas also read it; for example,
     * SupportLinkLambda kind 1 reads iconView.
     */
    var binding: DynamicLayoutBinding? = null
    override val screenType = 3

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        val root = inflater.inflate(R.layout.fragment_opt_out_setting, container, false)
        val resources = root.resources
        // Each lookup fails fast with a NullPointerException naming the missing ID. A layout edit
        // that drops or renames a view therefore crashes here rather than later.
        val adBottomSeparator =
            ViewBindings.findChildViewById<View>(root, R.id.adBottomSeparator)
                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.adBottomSeparator)}")
        val adNetUrl1 =
            ViewBindings.findChildViewById<View>(root, R.id.adNetUrl1) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.adNetUrl1)}")
        val adNetUrl2 =
            ViewBindings.findChildViewById<View>(root, R.id.adNetUrl2) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.adNetUrl2)}")
        val adNetUrl3 =
            ViewBindings.findChildViewById<View>(root, R.id.adNetUrl3) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.adNetUrl3)}")
        val adNetUrl4 =
            ViewBindings.findChildViewById<View>(root, R.id.adNetUrl4) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.adNetUrl4)}")
        val adNetUrl5 =
            ViewBindings.findChildViewById<View>(root, R.id.adNetUrl5) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.adNetUrl5)}")
        val adShareSwitch =
            ViewBindings.findChildViewById<View>(root, R.id.adShareSwitch) as SwitchCompat?
                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.adShareSwitch)}")
        // The title and text views are only checked for presence; their references are not kept.
        ViewBindings.findChildViewById<View>(root, R.id.adTitle) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.adTitle)}")
        val analysisBottomSeparator =
            ViewBindings.findChildViewById<View>(root, R.id.analysisBottomSeparator)
                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.analysisBottomSeparator)}")
        ViewBindings.findChildViewById<View>(root, R.id.analysisTitle) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.analysisTitle)}")
        val analysisToolShareSwitch =
            ViewBindings.findChildViewById<View>(root, R.id.analysisToolShareSwitch) as SwitchCompat?
                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.analysisToolShareSwitch)}")
        val analysisUrl1 =
            ViewBindings.findChildViewById<View>(root, R.id.analysisUrl1) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.analysisUrl1)}")
        val inquiryFormBottomSeparator =
            ViewBindings.findChildViewById<View>(root, R.id.inquiryFormBottomSeparator)
                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.inquiryFormBottomSeparator)}")
        val introductionBottomSeparator =
            ViewBindings.findChildViewById<View>(root, R.id.introductionBottomSeparator)
                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.introductionBottomSeparator)}")
        ViewBindings.findChildViewById<View>(root, R.id.introductionText) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.introductionText)}")
        ViewBindings.findChildViewById<View>(root, R.id.introductionTitle) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.introductionTitle)}")
        ViewBindings.findChildViewById<View>(root, R.id.privacyPolicyTitle) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.privacyPolicyTitle)}")
        val privacyPolicyUrl =
            ViewBindings.findChildViewById<View>(root, R.id.privacyPolicyUrl) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.privacyPolicyUrl)}")
        ViewBindings.findChildViewById<View>(root, R.id.shareInquiryFormTitle) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.shareInquiryFormTitle)}")
        val shareInquiryFormUrl =
            ViewBindings.findChildViewById<View>(root, R.id.shareInquiryFormUrl) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.shareInquiryFormUrl)}")
        // The arguments are positional, so their order must match the binding's constructor. The
        // root must be a NestedScrollView, or the cast throws.
        binding = DynamicLayoutBinding(
            root as NestedScrollView,
            adBottomSeparator,
            adNetUrl1,
            adNetUrl2,
            adNetUrl3,
            adNetUrl4,
            adNetUrl5,
            adShareSwitch,
            analysisBottomSeparator,
            analysisToolShareSwitch,
            analysisUrl1,
            inquiryFormBottomSeparator,
            introductionBottomSeparator,
            privacyPolicyUrl,
            shareInquiryFormUrl
        )
        return root
    }

    override fun onDestroyView() {
        // The binding is cleared after super so the destroyed view hierarchy is not kept alive
        // while the fragment instance outlives its view.
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        // This runs on every resume, so values changed while the screen was away show up.
        // contentView and actionButton are cast to SwitchCompat, so they must hold the two
        // switches.
        super.onResume()
        (binding!!.contentView as SwitchCompat).setChecked(PrefsManager.isAdShared)
        (binding!!.actionButton as SwitchCompat).setChecked(PrefsManager.isAnalysisToolShared)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar title is set only when a host is available; otherwise the screen shows
        // without it.
        val host = toolbarHost()
        if (host != null) {
            val title = resources.getString(R.string.toolbar_opt_out)
            host.setToolbarTitle(title)
        }

        // onViewCreated runs after onCreateView, so the binding is set here.
        val b = binding!!

        val adShareSwitch = b.contentView as SwitchCompat
        // Kind 0 saves the ad sharing switch to PrefsManager.isAdShared and updates the AppLovin
        // do-not-sell flag.
        ImageUtils.setOnClickAction(adShareSwitch, ConsentSwitchLambda(adShareSwitch, this, 0))

        val analysisToolShareSwitch = b.actionButton as SwitchCompat
        // Kind 1 saves PrefsManager.isAnalysisToolShared and opts Karte in or out.
        ImageUtils.setOnClickAction(analysisToolShareSwitch, ConsentSwitchLambda(analysisToolShareSwitch, this, 1))

        // When tapped, each of the five ad network link texts opens url_prefix followed by its own
        // text.
        val adUrlViews = listOf<TextView>(b.titleText, b.subtitleText, b.valueText, b.labelText, b.detailText)
        for (tv in adUrlViews) {
            ImageUtils.setOnClickAction(tv, CopyUrlLambda(this, tv, 0))
        }

        // A single-element list keeps the same loop shape. The one analysis link gets kind 1,
        // which opens its URL the same way.
        val analysisUrlViews = listOf(b.footerText)
        for (tv in analysisUrlViews) {
            ImageUtils.setOnClickAction(tv, CopyUrlLambda(this, tv, 1))
        }

        // secondaryContent (the inquiry form link) opens the personal-data support page. iconView opens its own text as a URL.
        ImageUtils.setOnClickAction(b.secondaryContent as TextView, SupportLinkLambda(this, 0))
        ImageUtils.setOnClickAction(b.iconView as TextView, SupportLinkLambda(this, 1))
    }

    companion object {
        // Reports the combined consent state: 1 both shared, 2 ads only, 3 analysis only, 4 neither.
        @JvmStatic
        fun syncDataSharing(fragment: OptOutSettingFragment) {
            // Both flags are read fresh from PrefsManager, so callers must save the switch state
            // first. For example, ads on and analysis off gives 2.
            val dataType = when {
                PrefsManager.isAdShared && PrefsManager.isAnalysisToolShared -> 1
                PrefsManager.isAdShared && !PrefsManager.isAnalysisToolShared -> 2
                !PrefsManager.isAdShared && PrefsManager.isAnalysisToolShared -> 3
                !PrefsManager.isAdShared && !PrefsManager.isAnalysisToolShared -> 4
                else -> return
            }
            // The code is sent as the data_sharing parameter of the DATA_SHARING event.
            fragment.logEvent(
                AnalyticsEvent.DATA_SHARING,
                mapOf(Pair("data_sharing", dataType))
            )
        }
    }
}
