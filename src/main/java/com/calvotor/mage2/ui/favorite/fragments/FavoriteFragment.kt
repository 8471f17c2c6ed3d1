/*
 * Hosts a two-tab pager of favorites and recommendations, keeps the selected tab index in the
 * fragment's arguments, and sends analytics screen views and events for the tab being shown.
 * onActivityCreated attaches FavoriteAdapter to the pager, links the tab layout, selects the
 * stored tab and sends one report. After that, each tab change updates tabId and reports again,
 * but only on a real change. On the favorites tab the report depends on the sort mode of the
 * FavoriteBodyFragment that the adapter returns. DeepLinkFragmentFactory builds the fragment from
 * a URI's tab_id query parameter.
 */
package com.calvotor.mage2.ui.favorite.fragments

import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentPagerAdapter
import app.enums.AnalyticsEvent as MeasurementEvent
import app.shared.core.measurement.MeasurementScreen
import mage.app.core.ui.activity.FragmentFactory
import base.app.core.ui.activity.ToolbarRightSideButtonType
import com.google.android.material.tabs.TabLayout
import com.kodansha.kmanga.R
import com.calvotor.mage2.databinding.FragmentFavoriteBinding
import com.calvotor.mage2.ui.common.fragments.CommonFragmentBase
import com.calvotor.mage2.ui.favorite.views.layouts.adapter.FavoriteAdapter
import com.calvotor.mage2.ui.favorite.views.layouts.adapter.FavoriteBodyRecyclerViewAdapter.SortMode

class FavoriteFragment : CommonFragmentBase() {

    companion object {
        /**
         * Pager positions, compared directly with TabLayout.Tab.position and used as the adapter
         * item index.
         */
        private const val FAVORITE_TAB = 0
        private const val RECOMMEND_TAB = 1
        private const val TAB_ID = "tab_id"
    }

    /**
     * Valid only between onCreateView and onDestroyView; at any other time _binding is null and
     * this throws.
     */
    private val binding: FragmentFavoriteBinding
        get() = _binding!!
    private var _binding: FragmentFavoriteBinding? = null

    override val fragmentType = CommonFragmentBase.FragmentType.TOP_GROUP
    override val toolbarRightSideButtonType = ToolbarRightSideButtonType.TITLE_SEARCH

    override val onClickToolbarRightSideButton: () -> Unit = ::openTitleSearchFragment

    /**
     * Kept in arguments so the selection survives recreation. With no arguments it falls back to
     * FAVORITE_TAB, and getInt on a bundle without the key also gives 0.
     */
    private var tabId: Int
        get() = arguments?.getInt(TAB_ID) ?: FAVORITE_TAB
        /**
         * Replaces the whole arguments bundle with one that holds only the tab id, so any other
         * arguments are dropped.
         */
        private set(value) {
            arguments = Bundle().apply {
                putInt(TAB_ID, value)
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        FragmentFavoriteBinding.inflate(inflater, container, false)
            .also { _binding = it }
            .root

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        activityInteraction?.setToolbarTitle(getString(R.string.toolbar_title_favorite))

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed
        // state.
        binding.favoriteViewPager.adapter =
            FavoriteAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)

        binding.favoriteTabLayout.getTabAt(tabId)?.select()
        binding.favoriteTabLayout.setupWithViewPager(binding.favoriteViewPager)

        binding.favoriteTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab ?: return
                // The favorites tab gets no elevation. Other tabs get 10dp converted with the
                // system display metrics and truncated to whole pixels; at density 2.0 that is
                // 20px.
                binding.favoriteTabLayout.elevation = if (tab.position == FAVORITE_TAB) 0f else
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        10f,
                        Resources.getSystem().displayMetrics
                    ).toInt().toFloat()
                // Selecting the tab that is already stored sends nothing, so a selection made from
                // code does not report twice.
                if (tab.position != tabId) {
                    tabId = tab.position
                    sendMeasurementInfo()
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
        })

        // setupWithViewPager rebuilds the tabs from the adapter, so selecting again moves the
        // pager to the stored tab. The listener then sees tab.position equal to tabId and skips
        // reporting, which leaves the one initial report to the call below.
        binding.favoriteTabLayout.getTabAt(tabId)?.select()
        sendMeasurementInfo()
    }

    private fun sendMeasurementInfo() {
        if (tabId == FAVORITE_TAB) {
            // Gets the favorites page from the adapter and reads its sort mode. If the adapter or
            // the page has another type, or the sort mode is null, the method returns and nothing
            // is sent.
            when ((binding.favoriteViewPager.adapter as? FavoriteAdapter)?.getItem(tabId)
                ?.let { it as? FavoriteBodyFragment }?.getCurrentSortMode() ?: return) {
                SortMode.ALL -> {
                    sendScreenViewForMeasurement(MeasurementScreen.FAV_ALL)
                    sendEventForMeasurement(MeasurementEvent.SV_FAV_ALL)
                }
                SortMode.FREE -> {
                    sendScreenViewForMeasurement(MeasurementScreen.FAV_FREE)
                    sendEventForMeasurement(MeasurementEvent.SV_FAV_FREE)
                }
                SortMode.CHARGED -> {
                    sendScreenViewForMeasurement(MeasurementScreen.FAV_CHARGED)
                    sendEventForMeasurement(MeasurementEvent.SV_FAV_CHARGED)
                }
                SortMode.PAID -> {
                    sendScreenViewForMeasurement(MeasurementScreen.FAV_PAID)
                    sendEventForMeasurement(MeasurementEvent.SV_FAV_PAID)
                }
            }
        } else {
            // Every tab other than FAVORITE_TAB is reported as the recommendation screen.
            sendScreenViewForMeasurement(MeasurementScreen.FAV_RECOMMEND)
            sendEventForMeasurement(MeasurementEvent.SV_FAV_RECOMMEND)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Child pages register their RecyclerView in onResume, as FavoriteRecommendFragment does;
        // this releases it when the host pauses.
        activityInteraction?.unregisterRecyclerViewFromGoToHeadButton()
    }

    class DeepLinkFragmentFactory: FragmentFactory {
        override fun createFragment(uri: Uri): CommonFragmentBase {
            // A missing or non-numeric tab_id gives 0, the favorites tab; tab_id=1 opens
            // recommendations.
            tabId = uri.getQueryParameter(TAB_ID)?.toIntOrNull() ?: 0
            return FavoriteFragment().apply {
                // The label is needed because inside FavoriteFragment().apply, a bare tabId would
                // resolve to the new fragment's own private property.
                arguments = Bundle().apply { putInt(TAB_ID, this@DeepLinkFragmentFactory.tabId) }
            }
        }

        var tabId: Int = 0
    }
}
