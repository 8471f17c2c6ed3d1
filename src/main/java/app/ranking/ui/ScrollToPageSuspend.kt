/*
 * Jumps the pager to the given page without animation and suspends until the jump is done.
 */
package app.ranking.ui

import androidx.compose.foundation.pager.PagerState

suspend fun scrollToPageSuspend(pagerState: PagerState, page: Int) {
    pagerState.scrollToPage(page)
}
