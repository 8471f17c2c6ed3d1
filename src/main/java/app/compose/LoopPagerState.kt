package app.compose

import androidx.compose.foundation.pager.PagerState

/**
 * A pager that loops: it holds far more pages than there are real ones, so the page it shows is
 * [currentPage] modulo the number of real pages.
 */
class LoopPagerState(val pagerState: PagerState) {
    fun currentPage(): Int = pagerState.currentPage
}
