/*
 * Shows a bookcase screen in one of two layouts: the purchased-titles list on its own, or a row of
 * tabs above a pager with one page per BookshelfTab entry. The starting page is read from the
 * count view model. The pager state and the selected tab are derived from that starting page.
 * Every click, sort, refresh and load-more action is passed on to the callbacks the caller
 * supplies, so this composable keeps no screen data of its own beyond its pager and list states.
 */
package bookcase

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.kodansha.kmanga.R
import app.comiclist.AppViewModel
import app.viewmodel.CountViewModel
import app.viewmodel.BookshelfTab
import app.viewmodel.TicketHistoryViewModel
import app.viewmodel.TitleListViewModel
import app.favorite.ui.FavoriteScreen
import app.functions.ComicListComposables
import titlehistory.TitleViewedHistoryScreen

@Composable
fun BookcaseScreen(
    // ViewModel 類
    bookcaseViewModel: CountViewModel,
    purchasedTopViewModel: AppViewModel,
    favoriteViewModel: TitleListViewModel,
    titleViewedHistoryViewModel: TicketHistoryViewModel,
    /** 購入作品表示中（true）かブックシェルフ表示（false）か */
    showPurchased: Boolean,
    // コールバック群
    onFavoriteRefresh: BookcaseCallback,
    onPurchaseTitleRefresh: BookcaseCallback,
    onTitleViewedHistoryRefresh: FavoriteListCallback,
    // お気に入り系コールバック
    onClickItem: FavoriteListCallback,
    onClickSupport: FavoriteListCallback,
    onClickMenu: FavoriteResultCallback,
    onLoadMoreFavorite: BookcaseCallback,
    // 購入済み系コールバック
    onClickPurchasedSort: BookcaseCallback,
    onClickPurchasedItem: FavoriteResultCallback,
    onLoadMorePurchased: BookcaseCallback,
    // 閲覧履歴系コールバック
    onClickTitleViewedItem: FavoriteListCallback,
    onClickTitleViewedMenu: FavoriteListCallback,
    // レイアウト用
    modifier: Modifier
) {
    // A null value falls back to page 0, so the pager starts on the first tab until the count
    // holds a number.
    val initialPage = bookcaseViewModel.countLiveData.value as Int? ?: 0
    // The same count is used to build the tabs and to map pager pages to tabs, so adding or
    // removing a BookshelfTab entry changes both.
    val tabCount = BookshelfTab.values().size
    val pagerState = rememberBookcasePagerState(initialPage)
    // ページャーの位置から選択中のタブを算出
    val selectedTab by remember {
        // Remember with no keys keeps one derived state for the life of this composable. It keeps
        // reading the pagerState and bookcaseViewModel it captured first, and it hands the
        // page-to-tab mapping to pageIndex together with tabCount.
        derivedStateOf { bookcaseViewModel.pageIndex(pagerState.currentPage, tabCount) }
    }
    // This list state is held here, outside the pager pages, so the favorite list's scroll
    // position is kept apart from whichever page is currently composed.
    val listState = rememberLazyListState()

    Column(
        modifier = modifier.background(colorResource(R.color.commonDefaultBg), RectangleShape)
    ) {
        // In the purchased layout no tabs or pager are drawn, although pagerState and listState
        // above are still created.
        if (showPurchased) {
            // 購入済み表示
            BookcaseHeader(Modifier.align(Alignment.CenterHorizontally))
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(R.color.commonDefaultBg), RectangleShape)
            ) {
                // The second argument is true here and false on the pager's purchased page, which
                // is the only difference between the two ComicList calls. The sort, click,
                // load-more and refresh callbacks are the same in both.
                ComicListComposables.ComicList(
                    purchasedTopViewModel,
                    true,
                    onSortClickListener = onClickPurchasedSort,
                    itemClickListener = onClickPurchasedItem,
                    loadMoreListener = onLoadMorePurchased,
                    refreshGridCallback = onPurchaseTitleRefresh,
                )
            }
        } else {
            // ブックシェルフ表示（タブ切り替え）
            // タブを上部に表示
            BookcaseTabs(
                pagerState,
                selectedTab,
                tabCount,
                showPurchased,
                bookcaseViewModel,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 42.dp)
            )

            // ページャーでタブごとに切り替え
            val tabs = BookshelfTab.values().toList()
            // The content lambda's second parameter is ignored; only the tab entry decides what is
            // shown.
            BookcasePager(
                tabs,
                selectedTab,
                pagerState
            ) { tabType, _ ->
                // 選択されたタブに応じてコンテンツを切り替え
                when (tabType.ordinal) {
                    // Pages are chosen by ordinal, not by entry name. Reordering BookshelfTab
                    // therefore changes which screen each tab shows. With three entries, ordinals
                    // 0, 1 and 2 show favorites, the purchased list and viewing history, and any
                    // ordinal above 2 draws an empty page.
                    0 -> Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(colorResource(R.color.commonDefaultBg), RectangleShape)
                    ) {
                        // Receives the hoisted listState, so its scroll position is owned by this
                        // screen rather than by the favorite page.
                        FavoriteScreen(
                            favoriteViewModel = favoriteViewModel,
                            lazyListState = listState,
                            onRefresh = onFavoriteRefresh,
                            onClickItem = onClickItem,
                            onClickSupport = onClickSupport,
                            onClickMenu = onClickMenu,
                            onLoadMoreFavorite = onLoadMoreFavorite,
                            modifier = Modifier,
                        )
                    }
                    1 -> Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(colorResource(R.color.commonDefaultBg), RectangleShape)
                    ) {
                        ComicListComposables.ComicList(
                            purchasedTopViewModel,
                            false,
                            onSortClickListener = onClickPurchasedSort,
                            itemClickListener = onClickPurchasedItem,
                            loadMoreListener = onLoadMorePurchased,
                            refreshGridCallback = onPurchaseTitleRefresh,
                        )
                    }
                    2 -> Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(colorResource(R.color.commonDefaultBg), RectangleShape)
                    ) {
                        // The arguments are positional: item click, menu click, then refresh.
                        // Swapping two callbacks of the same type would still compile.
                        TitleViewedHistoryScreen(
                            titleViewedHistoryViewModel,
                            onClickTitleViewedItem,
                            onClickTitleViewedMenu,
                            onTitleViewedHistoryRefresh
                        )
                    }
                    else -> {}
                }
            }
        }
    }
}
