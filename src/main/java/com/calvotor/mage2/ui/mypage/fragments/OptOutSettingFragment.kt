/*
 * Shows a settings screen with two switches that store the user's ad-sharing and
 * analysis-tool-sharing choices in AppPreferences and pass them to the AppLovin and Karte SDKs,
 * plus links that open web pages through the application's URL launcher. Each switch click writes
 * its preference, updates the matching SDK, calls MageApplication.applyAdDataSettings and then
 * reports the combined state of both preferences as a measurement event. onResume reloads both
 * switches from AppPreferences. All view access goes through the binding, which exists only from
 * onCreateView until onDestroyView.
 */
package com.calvotor.mage2.ui.mypage.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import com.applovin.sdk.AppLovinPrivacySettings
import com.kodansha.kmanga.R
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.databinding.FragmentOptOutSettingBinding
import com.calvotor.mage2.ui.common.fragments.CommonFragmentBase

import app.enums.AnalyticsEvent as MeasurementEvent
import app.shared.core.data.preferences.AppPreferences
import base.app.core.ui.activity.ToolbarButtonType
import app.core.common.util.ImageLoader.ClickListenerWrapper
import f.a.a.i.DateFormatter

import io.karte.android.KarteApp

class OptOutSettingFragment : CommonFragmentBase() {
    private var _binding: FragmentOptOutSettingBinding? = null
    override val toolbarLeftSideButtonType = ToolbarButtonType.BACK

    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, so it may
     * only be used while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * Built anew from the current binding on each read, so the same view lifetime rule applies
     * here and to analysisToolTextViewList.
     */
    private val adnUrlTextViewList: List<TextView>
        get() = with(binding) {
            listOf(
                adNetUrl1,
                adNetUrl2,
                adNetUrl3,
                adNetUrl4,
                adNetUrl5
            )
        }

    private val analysisToolTextViewList: List<TextView>
        get() = with(binding) {
            listOf(
                analysisUrl1
            )
        }

    // Reports the combination of both share settings as a value from 1 to 4
    private fun sendEvent() {
        // Example: ad sharing on and analysis sharing off gives 2, and both off gives 4.
        val dataSharingState = when {
            AppPreferences.adShareOptIn && AppPreferences.analysisToolShareOptIn -> 1
            AppPreferences.adShareOptIn && !AppPreferences.analysisToolShareOptIn -> 2
            !AppPreferences.adShareOptIn && AppPreferences.analysisToolShareOptIn -> 3
            !AppPreferences.adShareOptIn && !AppPreferences.analysisToolShareOptIn -> 4
            else -> {
                return
            }
        }

        sendEventForMeasurement(
            MeasurementEvent.DATA_SHARING,
            mapOf(
                "data_sharing" to dataSharingState
            )
        )
    }

    private fun updateOptOutAdState(shareFlag: Boolean) {
        if (shareFlag) {
            // Sharing enabled maps to do-not-sell false and sharing disabled maps to do-not-sell
            // true.
            AppLovinPrivacySettings.setDoNotSell(false, context)
        } else {
            AppLovinPrivacySettings.setDoNotSell(true, context)
        }
    }

    private fun updateOptOutAnalysisState(shareFlag: Boolean) {
        if (shareFlag) {
            KarteApp.optIn()
        } else {
            KarteApp.optOut()
        }
    }

    private fun updateOptOutStatus() = with(binding) {
        adShareSwitch.isChecked = AppPreferences.adShareOptIn
        analysisToolShareSwitch.isChecked = AppPreferences.analysisToolShareOptIn
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentOptOutSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // ライフサイクルに合わせて、ViewBindingをnullにする
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Reloads both switches from the stored preferences each time the screen comes back, so
        // they show the saved values rather than leftover view state.
        updateOptOutStatus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activityInteraction?.setToolbarTitle(resources.getString(R.string.toolbar_opt_out))
        val adShareSwitch: SwitchCompat = binding.adShareSwitch
        adShareSwitch.setOnClickListener(ClickListenerWrapper {
            // The switch has already toggled when the click fires, so isChecked holds the new
            // value. The preference is written before sendEvent, which reads both states back from
            // AppPreferences.
            val checked = adShareSwitch.isChecked
            AppPreferences.adShareOptIn = checked
            updateOptOutAdState(checked)
            MageApplication.applyAdDataSettings()
            sendEvent()
        })
        val analysisToolShareSwitch: SwitchCompat = binding.analysisToolShareSwitch
        analysisToolShareSwitch.setOnClickListener(ClickListenerWrapper {
            val checked = analysisToolShareSwitch.isChecked
            AppPreferences.analysisToolShareOptIn = checked
            updateOptOutAnalysisState(checked)
            MageApplication.applyAdDataSettings()
            sendEvent()
        })
        adnUrlTextViewList.forEach { textView ->
            textView.setOnClickListener(ClickListenerWrapper {
                // The opened address is the url_prefix string followed by the label's displayed
                // text, so each label must show its address without that prefix.
                MageApplication.instance.urlLauncher.openUrl(
                    requireContext(),
                    resources.getString(R.string.url_prefix) + textView.text.toString()
                )
            })
        }
        analysisToolTextViewList.forEach { textView ->
            textView.setOnClickListener(ClickListenerWrapper {
                MageApplication.instance.urlLauncher.openUrl(
                    requireContext(),
                    resources.getString(R.string.url_prefix) + textView.text.toString()
                )
            })
        }
        binding.shareInquiryFormUrl.setOnClickListener(ClickListenerWrapper {
            // The base address depends on whether this is a development build. It is passed with
            // the support ID string and the account's user ID to DateFormatter.appendQuery to form
            // the address that is opened.
            val baseUrl = if (MageApplication.isDevelopment()) {
                "#https://support-dev.example/personaldata/index"
            } else {
                "#https://support.example/personaldata/index"
            }
            MageApplication.instance.urlLauncher.openUrl(
                requireContext(),
                DateFormatter.appendQuery(
                    baseUrl,
                    resources.getString(R.string.common_support_id),
                    MageApplication.instance.repositories.account.userId()
                )
            )
        })
        binding.privacyPolicyUrl.setOnClickListener(ClickListenerWrapper {
            MageApplication.instance.urlLauncher.openUrl(
                requireContext(),
                resources.getString(R.string.url_prefix) + binding.privacyPolicyUrl.text.toString()
            )
        })
    }
}
