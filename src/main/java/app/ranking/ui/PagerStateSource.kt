/*
 * Builds a lambda that reads pager state each time it is invoked: the target page, whether the
 * pager is between pages, the current page, or a new int state holding it.
 */
package app.ranking.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.mutableIntStateOf

// mode selects which pager value the returned lambda reads
fun PagerStateSource(
        pagerState: PagerState,
        mode: Int
    ): () -> Any = {
    when (mode) {
        0 -> pagerState.targetPage
        1 -> pagerState.currentPageOffsetFraction != 0f
        2 -> pagerState.currentPage
        // Each call creates a fresh state seeded with the current page, and nothing keeps it.
        3 -> mutableIntStateOf(pagerState.currentPage)
        else -> pagerState.currentPage
    }
}
