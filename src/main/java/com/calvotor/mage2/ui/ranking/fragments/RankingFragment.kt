/*
 * Shows the ranking screen as a tab strip linked to a ViewPager2 of ranking pages. onCreate
 * obtains the view model. The view is bound in onCreateView and released in onDestroyView. In
 * onViewCreated, every emission of the ranking tabs rebuilds the tabs, pager adapter, mediator and
 * selection listener. It then selects the tab whose rankingId matches the id stored in the
 * arguments. Selecting a tab writes its id back into those arguments, and the deep link factory
 * seeds them from a URI.
 */
package com.calvotor.mage2.ui.ranking.fragments

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.viewer3.LiveDataExtensions
import com.kodansha.kmanga.R
import com.calvotor.mage2.databinding.FragmentRankingBinding
import com.calvotor.mage2.generated.model.RankingTab
import com.calvotor.mage2.ui.common.fragments.CommonFragmentBase
import com.calvotor.mage2.viewmodels.RankingTabViewModel

import app.enums.AnalyticsEvent as MeasurementEvent
import app.shared.core.measurement.MeasurementScreen
import mage.app.core.ui.activity.FragmentFactory
import base.app.core.ui.activity.ToolbarRightSideButtonType
import mage.app.core.ui.ranking.tab.RankingTabPageConfig

class RankingFragment : CommonFragmentBase() {

    companion object {
        /**
         * The same key is used by the deep link factory, by the initial-tab lookup and by the
         * selection listener.
         */
        private const val KEY_RANKING_ID = "rank_id"
    }

    // Use CommonFragmentBase's toolbar

    override val toolbarRightSideButtonType = ToolbarRightSideButtonType.TITLE_SEARCH
    override val onClickToolbarRightSideButton: () -> Unit = ::openTitleSearchFragment
    override val fragmentType = CommonFragmentBase.FragmentType.TOP_GROUP

    private lateinit var viewModel: RankingTabViewModel
    /**
     * The binding is non-null only between onCreateView and onDestroyView; getBinding throws
     * outside that window.
     */
    private var _binding: FragmentRankingBinding? = null
    private var tabLayoutMediator: TabLayoutMediator? = null
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null
    private fun getBinding() = _binding!!
    /**
     * Bundle.getInt returns 0 for a missing key, so -1 results only when there are no arguments at
     * all.
     */
    private fun getFirstShowRankingId(): Int {
        return this.arguments?.getInt(KEY_RANKING_ID) ?: -1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(
            this,
            RankingTabViewModel.Factory()
        ).get(RankingTabViewModel::class.java)

        viewModel.preserveToClearRanking()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentRankingBinding.inflate(inflater, container, false)

        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        activityInteraction?.unregisterRecyclerViewFromGoToHeadButton()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activityInteraction?.setToolbarTitle(resources.getString(R.string.toolbar_title_ranking))

        viewModel.getRankingTabs(true)
        // This block runs on every non-null emission for the view's lifetime, so each step below
        // must tolerate running again.
        LiveDataExtensions.observeNonNull(viewModel.rankingTabLiveData, viewLifecycleOwner) { rankingTabs: List<RankingTab> ->
            createTabs(rankingTabs.size)

            // ViewPagerとTabLayoutのセットアップ
            getBinding().rankingViewPager.apply {
                isFocusable = false
                // Keeps one page on each side of the current one alive.
                offscreenPageLimit = 1
                adapter = RankingPagerAdapter(
                    fm = childFragmentManager,
                    lifecycle = lifecycle,
                    dataSet = rankingTabs
                )
            }

            // タブレイアウトと ViewPager の連携
            tabLayoutMediator?.detach()
            tabLayoutMediator = TabLayoutMediator(
                getBinding().tabLayout,
                getBinding().rankingViewPager,
                RankingTabPageConfig(rankingTabs)
            ).also { it.attach() }

            // The previous listener is removed before adding a new one. Otherwise each emission
            // would stack another listener, and one tap would send the tab event several times.
            tabSelectedListener?.let { getBinding().tabLayout.removeOnTabSelectedListener(it) }
            setUpTabLayout()

            // With stored id 3 and tabs [1, 3, 5], the tab at index 1 is selected. With no match,
            // the pager stays on its current page.
            rankingTabs.withIndex()
                .find { it.value.rankingId == getFirstShowRankingId() }
                ?.let {
                    getBinding().tabLayout.getTabAt(it.index)?.select()
                }
        }

        // Screen measurement is sent once per view creation, not once per tab emission.
        sendScreenViewForMeasurement(MeasurementScreen.RANKING_TOP)
        sendEventForMeasurement(MeasurementEvent.SV_RANKING_TOP)
    }

    private fun createTabs(count: Int) {
        getBinding().tabLayout.apply {
            // Clearing first keeps the tab count equal to the new list size.
            removeAllTabs()

            for (i in 0 until count) {
                val tab = newTab()
                getBinding().tabLayout.addTab(tab)
            }
        }
    }

    private fun setUpTabLayout() = getBinding().tabLayout.addOnTabSelectedListener(
        object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                try {
                    // A null list leaves currentRankingTab null. A position beyond the list
                    // throws, which is caught below and only logged.
                    val currentRankingTab = viewModel.rankingTabLiveData.value?.get(tab.position)

                    currentRankingTab?.let {
                        // Storing the selection means a recreated view reselects this tab. When
                        // arguments is null, nothing is stored.
                        arguments?.putInt(KEY_RANKING_ID, it.rankingId)
                        sendEventForMeasurement(
                            MeasurementEvent.RANKING_TOP_SELECT_TAB,
                            mapOf("ranktab" to it.rankingId)
                        )
                    }
                } catch (e: IndexOutOfBoundsException) {
                    Log.e("RankingFragment", e.message.toString(), e)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        }.also { tabSelectedListener = it }
    )

    class RankingDeepLinkFactory : FragmentFactory {

        // Keeps the id from the most recent createFragment call; it stays -1 until one is made.
        var rankId = -1

        override fun createFragment(uri: Uri): CommonFragmentBase {

            // "?rank_id=12" gives 12, while a missing or non-numeric value such as "abc" gives -1.
            this.rankId = uri.getQueryParameter("rank_id")?.toIntOrNull() ?: -1

            val bundle = Bundle().apply { putInt(KEY_RANKING_ID, rankId) }

            return RankingFragment().apply {
                arguments = bundle
            }
        }
    }
}
