/*
 * Watches the pager's current page through snapshotFlow, and for each distinct value lets a
 * RankingPageCollector write it to the view model once the restore step has finished.
 */
package app.ranking.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import com.calvotor.mage2.ui.top.views.ranking.TopRankingViewCompose
import kotlinx.coroutines.flow.collectLatest

class RankingPageSync(private val pagerState: PagerState, private val rankingView: TopRankingViewCompose) {
    suspend fun sync() {
        val collector = RankingPageCollector(pagerState, rankingView)
        snapshotFlow { pagerState.currentPage }.collectLatest { collector.onPageChanged() }
    }
}
