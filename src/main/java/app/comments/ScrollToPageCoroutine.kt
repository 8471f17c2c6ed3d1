package app.comments

import androidx.compose.foundation.pager.PagerStateImpl

/**
 * Suspends while pagerState.g runs with page, so it must be called from a coroutine.
 */
suspend fun ScrollToPageCoroutine(
    pagerState: PagerStateImpl,
    page: Int
) {
    pagerState.g(page)
}
