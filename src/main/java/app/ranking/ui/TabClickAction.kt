/*
 * Makes a click handler that reports the rankingId of the tab at the pager's current page. A null
 * callback makes it do nothing.
 */
package app.ranking.ui

import androidx.compose.foundation.pager.PagerState
import com.calvotor.mage2.generated.model.RankingTab

fun TabClickAction(
        tabs: List<RankingTab>,
        pagerState: PagerState,
        onTabSelected: ((Int) -> Unit)?
    ): () -> Unit = {
    val tab = tabs[pagerState.currentPage]
    onTabSelected?.invoke(tab.rankingId)
}
