/*
 * A no-argument check on a LazyListState, with the test picked by kind. Kind 1 tests whether the
 * list is at the top. Kind 2 tests whether the visible items reach the end. Every other kind calls
 * AppUtils.isLastItemVisible with 1 or 20.
 */
package app.purchase.list

import androidx.compose.foundation.lazy.LazyListState
import app.util.helpers.AppUtils

class ScrollStateCheck(
    private val listState: LazyListState,
    private val kind: Int,
) : Function0<Boolean> {

    override fun invoke(): Boolean = when (kind) {
        0 -> AppUtils.isLastItemVisible(listState, 1)
        1 -> {
            val first = listState.firstVisibleItemIndex
            first == 0
        }
        2 -> {
            val first = listState.firstVisibleItemIndex
            val info = listState.layoutInfo
            // For example, with the first visible index 8, 5 visible items and 13 items in total,
            // 8 + 5 = 13, so the result is true.
            info.visibleItemsInfo.size + first == info.totalItemsCount
        }
        3 -> AppUtils.isLastItemVisible(listState, 20)
        4 -> AppUtils.isLastItemVisible(listState, 20)
        5 -> AppUtils.isLastItemVisible(listState, 20)
        else -> AppUtils.isLastItemVisible(listState, 1)
    }
}
