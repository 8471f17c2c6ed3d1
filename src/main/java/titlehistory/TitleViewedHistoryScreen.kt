/*
 * Shows the view model's viewed-title history as a list inside a pull-to-refresh box. The history
 * LiveData is read as Compose state, cast to ViewedTitleEntity rows and wrapped as an ItemList for
 * TitleViewedHistoryList, which builds the rows through ComicListContent. The refreshing flag
 * lives only in this composable: a pull sets it and the caller clears it later.
 */
package titlehistory

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.collections.ItemList
import app.collections.toItemList
import app.comic.model.ViewedTitleEntity
import app.functions.ComicListContent
import app.ui.components.ScrollIndicators
import app.viewmodel.TicketHistoryViewModel
import bookcase.FavoriteListCallback

/**
 * The bookcase's viewed-history tab: the titles of the view model's history, newest first as the
 * loader gives them. Pulling down reloads the history; [onRefresh] gets the function that ends
 * the pull indicator once the reload has answered.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TitleViewedHistoryScreen(
    viewModel: TicketHistoryViewModel,
    onClickItem: FavoriteListCallback,
    onClickMenu: FavoriteListCallback,
    onRefresh: FavoriteListCallback,
    modifier: Modifier = Modifier,
) {
    // observeAsState gives null until the LiveData has a value, and the orEmpty below then turns
    // that null into an empty list.
    val history = viewModel.historyLive.observeAsState()
    // remember keeps the flag across recompositions, but not after the screen leaves the
    // composition.
    var refreshing by remember { mutableStateOf(false) }
    // The flag is set before onRefresh runs, so the indicator shows at once and keeps spinning
    // until the caller runs the lambda it was given.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = refreshing,
        onRefresh = {
            refreshing = true
            onRefresh.invoke({ refreshing = false })
        },
    )
    val listState = rememberLazyListState()
    // The cast is unchecked, so the element type is not verified at this point.
    @Suppress("UNCHECKED_CAST")
    val entries = (history.value as List<ViewedTitleEntity>?).orEmpty().toItemList()
    // pullRefresh on the Box lets drags that the list does not use reach pullRefreshState.
    Box(modifier.fillMaxSize().pullRefresh(pullRefreshState)) {
        TitleViewedHistoryList(entries, onClickItem, onClickMenu, listState)
        // Drawn after the list, so it sits above the rows at the top center.
        PullRefreshIndicator(refreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
    }
}

/** The viewed titles, one row each with its menu, and the list's scroll indicator. */
@Composable
fun TitleViewedHistoryList(
    entries: ItemList<ViewedTitleEntity>,
    onClickItem: FavoriteListCallback,
    onClickMenu: FavoriteListCallback,
    listState: LazyListState,
    modifier: Modifier = Modifier,
) {
    // listState is the same object as in drawLazyListIndicator below, so the indicator follows
    // this list's scroll position.
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        state = listState,
        content = ComicListContent(entries, onClickItem, onClickMenu, 0),
    )
    ScrollIndicators.drawLazyListIndicator(listState)
}
