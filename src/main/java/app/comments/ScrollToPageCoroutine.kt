package app.comments

import androidx.compose.foundation.pager.PagerState

/**
 * Suspends while the pager animates to page, so it must be called from a coroutine.
 */
suspend fun ScrollToPageCoroutine(
    pagerState: PagerState,
    page: Int
) {
    pagerState.animateScrollToPage(page)
}
