package app.ranking.ui

import androidx.compose.foundation.pager.PagerState
import app.top.TopFragment
import com.calvotor.mage2.ui.top.views.ranking.TopRankingViewCompose

class RankingPageCollector(private val pagerState: PagerState, private val rankingView: TopRankingViewCompose) {
    // Stores the current page in the view model once the initial scroll has been restored
    fun onPageChanged() {
        // Pages reported before the restore scroll finishes would overwrite the saved page with
        // the pager's starting page.
        if (rankingView.initialScrollDone) {
            (rankingView.fragment as TopFragment).viewModel.pendingRequests = pagerState.currentPage
        }
    }
}
