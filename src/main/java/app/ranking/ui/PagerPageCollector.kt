/*
 * Watches the pager's current page and sets selectedTab to true on each value that the J_2 flow,
 * built with 3, emits.
 */
package app.ranking.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collectLatest
import R8.J_2

suspend fun collectPagerPage(pagerState: PagerState, selectedTab: MutableState<Boolean>) {
    J_2(snapshotFlow { pagerState.currentPage }, 3).collectLatest {
        selectedTab.value = true
    }
}
