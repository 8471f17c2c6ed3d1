package app.favorite.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.purchase.list.ScrollStateCheck
import app.ui.components.ScrollIndicators
import app.viewmodel.TitleListViewModel
import com.calvotor.mage2.generated.model.FavoriteTitle
import com.calvotor.mage2.generated.model.Title

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FavoriteScreen(
    favoriteViewModel: TitleListViewModel,
    lazyListState: LazyListState,
    onRefresh: () -> Unit,
    onClickItem: (Title) -> Unit,
    onClickSupport: (Title) -> Unit,
    onClickMenu: (Title, FavoriteTitle?) -> Unit,
    onLoadMoreFavorite: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The request flag is cleared only after the scroll to item 0 finishes, so it stays set until
    // then.
    val scrollToTopRequested = favoriteViewModel.scrollToTopRequested.value
    LaunchedEffect(scrollToTopRequested) {
        if (scrollToTopRequested) ScrollToTopEffect(lazyListState, favoriteViewModel)
    }

    // derivedStateOf restarts the effect below only when the end of the list comes into view or
    // leaves it, not on every scroll frame. More favorites are asked for while the list holds
    // fewer rows than the favorites count of the last response.
    val isBottomVisible = remember(lazyListState) { derivedStateOf(ScrollStateCheck(lazyListState, 2)) }
    LaunchedEffect(isBottomVisible.value) {
        ScrollChangeEffect(lazyListState, favoriteViewModel, onLoadMoreFavorite, isBottomVisible)
    }

    val refreshing = favoriteViewModel.refreshing.value
    val pullRefreshState = rememberPullRefreshState(refreshing, onRefresh)
    val favoriteTitles = favoriteViewModel.favoriteTitles

    Box(modifier = modifier.fillMaxSize().pullRefresh(pullRefreshState, true)) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = lazyListState,
            contentPadding = PaddingValues(start = 7.dp, bottom = 62.dp)
        ) {
            if (favoriteTitles.isEmpty()) {
                item(content = FavoriteNotFoundContent.Instance)
            } else {
                // A row is drawn only once its title is among the loaded titles.
                @Suppress("UNCHECKED_CAST")
                items(favoriteTitles.size) { index ->
                    FavoriteListItems(
                        favoriteTitles,
                        favoriteViewModel,
                        onClickItem as (Any) -> Unit,
                        onClickSupport as (Any) -> Unit,
                        onClickMenu as (Any, Any) -> Unit,
                        0
                    )(this, index)
                }
            }
        }
        PullRefreshIndicator(
            refreshing = refreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
        // Drawn after the list so it sits on top of it.
        ScrollIndicators.drawLazyListIndicator(lazyListState)
    }
}
