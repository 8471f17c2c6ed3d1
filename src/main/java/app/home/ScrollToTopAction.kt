package app.home

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Scrolls a lazy list back to its first item, animated, in the screen's coroutine scope. */
class ScrollToTopAction(
    private val scope: CoroutineScope,
    private val state: LazyListState,
    @Suppress("UNUSED_PARAMETER") kind: Int
) : () -> Unit {
    override fun invoke() {
        scope.launch { state.animateScrollToItem(0) }
    }
}
