/*
 * While the given coroutine scope stays active, posts batches of twelve DispatchTask instances to
 * the view's handler, 16 ms apart, then suspends for 192 ms before the next batch; with no handler
 * nothing is posted, but the loop continues.
 */
package app.autoscroll

import app.dispatch5.DispatchTask
import app.scroll.ScrollCallback
import com.calvotor.mage2.ui.top.views.AutoScrollRecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class AutoScrollTicker(
    private val recyclerView: AutoScrollRecyclerView,
    private val callback: ScrollCallback,
) {
    suspend fun tick(coroutineScope: CoroutineScope) {
        while (coroutineScope.isActive) {
            repeat(12) { index ->
                recyclerView.handler?.postDelayed(
                    DispatchTask(
                        11,
                        this.recyclerView,
                        this.callback,
                    ),
                    (index * 16).toLong(),
                )
            }
            // 192 is 12 posts times 16 ms, so each batch starts as the previous one ends.
            delay(192L)
        }
    }
}
