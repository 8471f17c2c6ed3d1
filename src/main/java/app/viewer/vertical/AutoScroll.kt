/*
 * Aligns the vertical viewer on scrollTargetPosition by retrying the alignment several times with
 * short pauses. It suspends, so it must run in a coroutine. Each pass either scrolls by the exact
 * offset needed or, if the target view is not laid out yet, jumps to the position so a later pass
 * can fine-tune it.
 */
package app.viewer.vertical

import android.view.View
import com.calvotor.mage2.ui.viewer.vertical.views.VerticalViewerRecyclerView
import kotlinx.coroutines.delay

suspend fun VerticalViewerRecyclerView.autoScroll() {
    /**
     * 行う回数
     */
    val loop = 4
    /**
     * 待ち時間
     */
    val delay = 30L

    for (i: Int in 0 until loop) {
        // The pause comes before each attempt, so the first scroll happens after 30 ms and the
        // whole run takes at least 120 ms.
        delay(delay)
        val view: View? = layoutManager?.findViewByPosition(scrollTargetPosition)
        if (view != null) {
            // スクロール位置を合わせる
            scrollBy(0, (view.top - paddingTop - (view.measuredHeight * scrollOffsetRatio)).toInt())
        } else {
            // Only brings the item into layout; its exact offset is set by the next pass if one
            // remains.
            scrollToPosition(scrollTargetPosition)
        }
    }
}
