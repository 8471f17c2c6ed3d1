/*
 * Scrolls the pager to the page stored in the fragment view model's pendingRequests, then sets
 * initialScrollDone so later page changes get recorded.
 */
package app.ranking.ui

import androidx.compose.foundation.pager.PagerState
import app.top.TopFragment
import com.calvotor.mage2.ui.top.views.ranking.TopRankingViewCompose

class RankingPageRestorer(private val pagerState: PagerState, private val rankingView: TopRankingViewCompose) {
    suspend fun restore() {
        pagerState.scrollToPage((rankingView.fragment as TopFragment).viewModel.pendingRequests)
        rankingView.initialScrollDone = true
    }
}
