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
    // The favourite rows only: the empty list's placeholder row is no favourite, and counting it
    // asked for more while the first page was still loading, which then came twice.
    val currentIndex = if (scrollState.favoriteTitles.isEmpty()) 0 else listState.layoutInfo.totalItemsCount
    // The callback runs only while visible and only when the row count differs from the
    // favourites count of the last response (selectedTab).
    if (isVisibleState.value && currentIndex != scrollState.selectedTab.intValue) {
        onScrollChanged()
    }
}
