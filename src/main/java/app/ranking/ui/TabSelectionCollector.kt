/*
 * Follows the pager's target page. When the target is this page and its tab is not already
 * recorded as top, it stores that rankingId and reports it.
 */
package app.ranking.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshotFlow
import com.calvotor.mage2.generated.model.RankingTab

suspend fun collectTabSelection(pagerState: PagerState, page: Int, onTabSelected: ((Int) -> Unit)?, tab: RankingTab, topRankingTabId: MutableIntState) {
    snapshotFlow { pagerState.targetPage }
        .collect { targetPage ->
            if (page == targetPage && tab.rankingId != topRankingTabId.intValue) {
                topRankingTabId.intValue = tab.rankingId
                onTabSelected?.invoke(tab.rankingId)
            }
        }
}
