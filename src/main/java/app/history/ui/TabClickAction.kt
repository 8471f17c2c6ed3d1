package app.history.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import app.settings.HistoryListObserverLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Reports the selected tab, then moves the pager to its page and the list back to the top. */
class TabClickAction(
    val onTabSelected: HistoryListObserverLambda,
    val page: Int,
    val scope: CoroutineScope,
    val pagerState: PagerState,
    val lazyListState: LazyListState
) : () -> Unit {
    override fun invoke() {
        // This runs outside the coroutine, so the listener is told of the page even if the
        // launched work is cancelled.
        onTabSelected.invoke(page)
        scope.launch {
            pagerState.scrollToPage(page)
            // Both calls share one coroutine, so this one starts only after the pager call
            // returns.
            lazyListState.scrollToItem(0)
        }
    }
}
