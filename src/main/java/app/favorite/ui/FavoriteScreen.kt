package app.favorite.ui

import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import components.drawLazyListIndicator
import kotlinx.coroutines.launch
import app.viewmodel.TitleListViewModel

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FavoriteScreen(
    favoriteViewModel: TitleListViewModel,
    lazyListState: LazyListState,
    onRefresh: () -> Unit,
    onClickItem: (TitleWithTickets) -> Unit,
    onClickSupport: (TitleWithTickets) -> Unit,
    onClickMenu: (TitleWithTickets, View) -> Unit,
    onLoadMoreFavorite: () -> Unit,
    modifier: Modifier
) {
    val coroutineScope = rememberCoroutineScope()

    // The flag is cleared only after the scroll to item 0 finishes, so it stays set until then.
    if (favoriteViewModel.scrollToTopRequested.value) {
        coroutineScope.launch {
            lazyListState.scrollToItem(0)
            favoriteViewModel.updateScrollTopRequested(false)
        }
    }

    // derivedStateOf restarts the effect below only when canScrollForward flips, not on every
    // scroll frame.
    val canScrollDown by remember { derivedStateOf { lazyListState.canScrollForward } }
    LaunchedEffect(canScrollDown) {
        // Index and size are read when the effect starts, not tracked while scrolling.
        val firstVisibleItemIndex = lazyListState.firstVisibleItemIndex
        val listSize = favoriteViewModel.getFavoriteTitles().size
        // The bottom flag is true only when the list is at item 0 and cannot scroll further,
        // meaning everything fits.
        if (firstVisibleItemIndex > 0 || canScrollDown) {
            favoriteViewModel.isBottomVisible.value = false
            // This loads more once the first visible index is within the last three items. For
            // example, with 10 titles, index 7 gives 11 > 10. An empty list never triggers it.
            if (listSize > 0 && firstVisibleItemIndex + 4 > listSize) {
                onLoadMoreFavorite()
            }
        } else {
            favoriteViewModel.isBottomVisible.value = true
        }
    }

    val pullRefreshState = rememberPullRefreshState(favoriteViewModel.isRefreshing.value, { onRefresh() })

    Box(modifier = Modifier.fillMaxSize().pullRefresh(pullRefreshState, true)) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = lazyListState,
            contentPadding = PaddingKt.a(7, 0.0f, 0.0f, 62)
        ) {
            if (favoriteViewModel.getFavoriteTitles().isEmpty()) {
                item { FavoriteEmptyView() } // Favorite empty view
            } else {
                val titles = favoriteViewModel.getFavoriteTitles()
                // Items are keyed by title id, so ids must be unique within the list.
                items(titles.size, null, { titles[it].title.id }) { index ->
                    FavoriteListItem(
                        titleWithTickets = titles[index],
                        favoriteViewModel = favoriteViewModel,
                        onClickItem = onClickItem,
                        onClickSupport = onClickSupport,
                        onClickMenu = onClickMenu
                    )
                }
            }
        }
        PullRefreshIndicator(
            refreshing = favoriteViewModel.isRefreshing.value,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
        // Drawn after the list so it sits on top of it.
        drawLazyListIndicator(lazyListState, null)
    }
}
