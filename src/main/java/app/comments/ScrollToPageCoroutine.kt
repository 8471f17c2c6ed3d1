package app.comments

import androidx.compose.foundation.pager.PagerStateImpl

/**
 * Suspends while the pager animates to page, so it must be called from a coroutine.
 */
suspend fun ScrollToPageCoroutine(
    pagerState: PagerStateImpl,
    page: Int
) {
    pagerState.animateScrollToPage(page)
}
