/*
 * Shows a one-time welcome screen, with the image taking a fixed share of the screen's longest
 * side and a bottom area holding a start button and a terms link taking the rest. The view model
 * is asked for a welcome bitmap by a phone- or tablet-specific URL. If it has none, a bundled
 * drawable is shown. Pressing start removes that image from the view model, marks the tutorial as
 * shown, tracks it with Adjust and opens the top screen. Because of that flag, onCreateView adds
 * the top screen straight away on later visits.
 */
package com.calvotor.mage2.ui.firstpage.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.kodansha.kmanga.R
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.databinding.FragmentFirstPageBinding
import com.calvotor.mage2.ui.common.fragments.CommonFragmentBase
import com.calvotor.mage2.ui.common.fragments.WebViewFragment
import com.calvotor.mage2.ui.top.fragments.TopFragment
import com.calvotor.mage2.viewmodels.SplashViewModel

import app.enums.AnalyticsEvent as MeasurementEvent
import app.shared.core.measurement.MeasurementScreen
import shared.app.core.config.Urls
import app.shared.core.data.preferences.AppPreferences

class FirstPageFragment : CommonFragmentBase() {

    private lateinit var welcomeImageUrl: String
    private lateinit var viewModel: SplashViewModel

    private var _binding: FragmentFirstPageBinding? = null
    /**
     * Throws IllegalStateException if read before onCreateView or after onDestroyView, because
     * _binding is only non-null between the two.
     */
    private val binding: FragmentFirstPageBinding
        get() = checkNotNull(_binding)

    /**
     * 画像viewの高さが画面全体に占める比率
     */
    private val imageViewHeightRatio: Double
        get() = if (MageApplication.getInstance().deviceInfo.isTablet()) 0.5 else 0.6

    override val enableToolbarAction = true

    override val fragmentType = FragmentType.TOP_GROUP

    override val isShowBottomNavigation = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateImageViewHeight()
        updateBottomViewHeight()

        //end tutorial
        binding.firstPageButtonStartNow.setOnClickListener {
            removeImageUrl()
            onTutorialFinished()
            goToTop()
            sendEventForMeasurement(MeasurementEvent.TUTORIAL_TOP_CLICK_START)
        }
        binding.firstPageTermOfUse.setOnClickListener {
            // Nothing happens when there is no activity interaction. Otherwise a WebViewFragment
            // is added with the terms URL and with both header and footer left visible.
            activityInteraction?.let { interaction ->
                val bundle = Bundle()
                bundle.putString("url", Urls.termOfUseUrl)
                bundle.putBoolean("footerInvisible", false)
                bundle.putBoolean("headerInvisible", false)
                val fragment = WebViewFragment()
                fragment.arguments = bundle
                interaction.addFragment(fragment)
            }
        }

        //if not get image from server,show default image instead
        val (imageUrl, cachedImage) = if (!MageApplication.getInstance().deviceInfo.isTablet()) {
            "${Urls.welcomeImageBaseUrl}welcome_sp.png" to
                    R.drawable.img_welcome_default_sp
        } else {
            "${Urls.welcomeImageBaseUrl}welcome_tab.png" to
                    R.drawable.img_welcome_default_tab
        }
        viewModel = ViewModelProvider(this).get(SplashViewModel::class.java)
        // Kept in a field because the start button later passes this same URL to
        // removeWelcomeImage.
        welcomeImageUrl = imageUrl
        val bitmap = viewModel.getWelcomeImage(welcomeImageUrl)
        // A null result from the view model selects the bundled drawable that was paired with the
        // URL above.
        if (bitmap != null) {
            binding.firstPageImage.setImageBitmap(bitmap)
        } else {
            binding.firstPageImage.setImageResource(cachedImage)
        }
        binding.firstPageImage.visibility = View.VISIBLE

        sendEventForMeasurement(MeasurementEvent.SV_TUTORIAL_TOP)
        sendScreenViewForMeasurement(MeasurementScreen.TUTORIAL_TOP)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // When the tutorial is already finished, TopFragment is added at once, yet this view is
        // still inflated and returned.
        if (AppPreferences.wasShownFirstPageTutorial) {
            goToTop()
        }
        activityInteraction?.expandToolbar(false)
        _binding = FragmentFirstPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so views are not held past the view's lifetime; any binding read after this
        // throws.
        _binding = null
    }

    private fun goToTop() {
        activityInteraction?.addFragment(TopFragment())
    }

    private fun onTutorialFinished() {
        // The Adjust event token comes from a string resource, and the preference is only set on
        // the start button path.
        Adjust.trackEvent(AdjustEvent(resources.getString(R.string.adjust_key_tutorial_comp)))
        AppPreferences.wasShownFirstPageTutorial = true
    }

    private fun removeImageUrl() = viewModel.removeWelcomeImage(welcomeImageUrl)

    /**
     * 下部のviewの高さを変更
     * 全体の高さの１－上部の画像viewの占める比率
     */
    private fun updateBottomViewHeight() {
        // Example: on a 1080x1920 phone the longest side is 1920, so the bottom view gets 1920 *
        // 0.4 = 768 px. Taking the max gives the same split in either orientation.
        val heightBottom =
            ((Math.max(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels))
                    * (1 - imageViewHeightRatio)).toInt()
        val layoutParams = binding.bottomContentView.layoutParams
        layoutParams.height = heightBottom
        binding.bottomContentView.layoutParams = layoutParams
    }

    /**
     * 上部のviewの高さを変更
     * 全体の高さの上部の画像viewの占める比率
     */
    private fun updateImageViewHeight() {
        // On that phone this gives 1920 * 0.6 = 1152 px, or 960 px at a tablet's 0.5 ratio.
        // Because toInt truncates, the two heights add up to the longest side or one pixel less.
        val height =
            ((Math.max(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels))
                    * imageViewHeightRatio).toInt()

        val layoutParams = binding.firstPageImage.layoutParams
        layoutParams.height = height
        binding.firstPageImage.layoutParams = layoutParams
    }
}
