package app.favorite.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import app.viewmodel.TitleListViewModel

suspend fun ScrollChangeEffect(
    listState: LazyListState,
    scrollState: TitleListViewModel,
    onScrollChanged: () -> Unit,
    isVisibleState: State<Boolean>
) {
    val currentIndex = listState.layoutInfo.totalItemsCount
    // The callback runs only while visible and only when the computed index differs from the
    // selected tab.
    if (isVisibleState.value && currentIndex != scrollState.selectedTab.intValue) {
        onScrollChanged()
    }
}
