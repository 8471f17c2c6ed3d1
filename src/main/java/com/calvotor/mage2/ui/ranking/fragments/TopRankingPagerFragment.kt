/*
 * Variant of the ranking list used inside the top ranking pager. It requests 10 titles first,
 * never binds the go-to-head button and disables the adapter's load-more. It logs title clicks
 * under its own event. After each title update it reports the view model's cached title count for
 * its ranking id to the enclosing TopRankingViewPager.
 */
package com.calvotor.mage2.ui.ranking.fragments

import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.ui.ranking.views.TopRankingViewPager

import app.enums.AnalyticsEvent as MeasurementEvent

class TopRankingPagerFragment : RankingPagerFragment() {
    override val firstLoadItemCount: Int = 10
    override val useGoToHeadButton: Boolean = false
    override val isEnableLoadMore: Boolean = false

    override fun onTitleItemAdded(titles: List<Title>) {
        super.onTitleItemAdded(titles)
        // The report is skipped when the view is gone or its parent is not a TopRankingViewPager.
        val cachedRankingTitlesCount = viewModel.getCachedRankingTitlesCount()
        (view?.parent as? TopRankingViewPager)?.updateTitleCount(
            rankingId, cachedRankingTitlesCount
        )
    }

    override fun sendClickTitleEventForMeasurement(titleId: Int) {
        sendEventForMeasurement(
            eventName = MeasurementEvent.TOP_RANK_CLICK_TITLE,
            properties = linkedMapOf<String, Any>(
                "title" to titleId
            )
        )
    }

    companion object
}
