/*
 * Shows the status of one magazine subscription and links a help phrase to a web page.
 * onViewCreated builds a view model keyed by the category id from the arguments and observes its
 * subscription; each non-null value fills the dates, price and, for trials, a trial note, then
 * sends measurement calls. The same method makes the help heading inside the last text view
 * clickable, opening a WebViewFragment. Back and toolbar close both remove this fragment through
 * the parent fragment manager.
 */
package com.calvotor.mage2.ui.magazine.fragments

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.enums.AnalyticsEvent as MeasurementEvent
import app.shared.core.measurement.MeasurementScreen
import mage.core.app.config.Urls
import app.data.source.core.type.SubscriptionType
import base.app.core.ui.activity.ToolbarButtonType
import f.a.a.i.DateFormatter
import com.kodansha.kmanga.R
import com.calvotor.mage2.databinding.FragmentMagazineSubscriptionStatusBinding
import com.calvotor.mage2.ui.common.fragments.CommonFragmentBase
import com.calvotor.mage2.ui.common.fragments.WebViewFragment
import com.calvotor.mage2.viewmodels.MagazineSubscriptionStatusViewModel
import java.util.regex.Pattern

class MagazineSubscriptionStatusFragment : CommonFragmentBase() {

    override val toolbarLeftSideButtonType: ToolbarButtonType =
        ToolbarButtonType.BACK

    private var _binding: FragmentMagazineSubscriptionStatusBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws, so
     * callbacks that outlive the view must not use it.
     */
    private val binding get() = _binding!!

    private lateinit var viewModel: MagazineSubscriptionStatusViewModel

    /**
     * Falls back to -1 only when no arguments bundle is set; a bundle without the key yields
     * Bundle.getInt's default of 0.
     */
    private val magazineCategoryId: Int get() = arguments?.getInt("magazine_category_id") ?: -1

    /**
     * Removes this fragment first, then passes through whatever the base class returns.
     */
    override fun onBack(): Boolean {
        removeCurrentFragment()
        return super.onBack()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentMagazineSubscriptionStatusBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Reports the close as handled regardless of the base result.
     */
    override fun onToolbarClose(toolBarButtonType: ToolbarButtonType): Boolean {
        super.onToolbarClose(toolBarButtonType)
        removeCurrentFragment()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activityInteraction?.apply {
            setToolbarTitle(getString(R.string.toolbar_title_subscription))
        }

        viewModel = ViewModelProvider(
            this,
            MagazineSubscriptionStatusViewModel.Factory(magazineCategoryId)
        ).get(MagazineSubscriptionStatusViewModel::class.java)

        viewModel.subscription.observe(viewLifecycleOwner) {
            // A null emission is skipped; otherwise only the first asset in the list is displayed.
            val subscription = (it ?: return@observe).subscriptionAssetList.first()

            binding.magazineSubscriptionStatusText2.text =
                DateFormatter.format(
                    subscription.subscriptionFinishTime,
                    "MM/dd/yyyy HH:mm"
                )
            binding.magazineSubscriptionStatusText3.text =
                getString(R.string.common_price_yen, DateFormatter.formatNumber(subscription.jpy))

            binding.magazineSubscriptionStatusText5.text =
                DateFormatter.format(
                    subscription.subscriptionStartTime,
                    "MM/dd/yyyy HH:mm"
                )

            // The trial note is set only for trial subscriptions, so other types keep the layout's
            // text; a missing parent price is shown as 0.
            if (subscription.type == SubscriptionType.TRIAL.id) {
                binding.magazineSubscriptionStatusText6.text =
                    getString(
                        R.string.magazine_subscription_status_trial_text,
                        DateFormatter.formatNumber(subscription.parentJpy ?: 0f)
                    )
            }

            // Both measurement calls run on every non-null emission, so a re-emitted value sends
            // them again.
            sendScreenViewForMeasurement(MeasurementScreen.MAG_SUBSCRIBED)
            sendEventForMeasurement(
                MeasurementEvent.SV_MAG_SUBSCRIBED,
                mapOf("subscription" to subscription.productId)
            )
        }

        val map = HashMap<String, String>()
        map[getString(R.string.help_head_help)] = Urls.helpUrl

        val text = binding.magazineSubscriptionStatusText7.text.toString()

        val spannableString = createSpannableString(text, map)

        binding.magazineSubscriptionStatusText7.text = spannableString
        // LinkMovementMethod routes taps to the ClickableSpan; without it the span is drawn but
        // clicks do nothing.
        binding.magazineSubscriptionStatusText7.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * 特定の文字列に対してリンクを貼る (自動で青文字に変更する)
     *
     * @param text キーワードを含む文字列
     * @param textAndLinkMap リンクを貼りたい文字列とURLのペア
     */
    private fun createSpannableString(text: String, textAndLinkMap: Map<String, String>): SpannableString {
        val spannableString = SpannableString(text)
        for ((keyword, url) in textAndLinkMap) {
            // Each keyword is compiled as a regular expression, so characters such as dots act as
            // pattern syntax; only the first match is linked.
            val pattern = Pattern.compile(keyword)
            val matcher = pattern.matcher(text)
            val start: Int
            val end: Int
            if (matcher.find()) {
                start = matcher.start()
                end = matcher.end()
            } else {
                // With no match the span covers the empty range 0..0, so no visible text becomes
                // clickable.
                start = 0
                end = 0
            }

            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(textView: View) {
                    // Each click opens a new WebViewFragment for the URL with header and footer
                    // shown; nothing happens while no activity interaction is attached.
                    activityInteraction?.let { interaction ->
                        val bundle = Bundle()
                        bundle.putString("url", url)
                        bundle.putBoolean("footerInvisible", false)
                        bundle.putBoolean("headerInvisible", false)
                        val fragment = WebViewFragment()
                        fragment.arguments = bundle
                        interaction.addFragment(fragment)
                    }
                }
            }, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }

        return spannableString
    }

    private fun removeCurrentFragment() {
        parentFragmentManager.beginTransaction().remove(this).commit()
    }

    private fun setMagazineCategoryId(magazineCategoryId: Int) {
        arguments?.putInt("magazine_category_id", magazineCategoryId)
    }
}
