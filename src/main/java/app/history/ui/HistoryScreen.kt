/*
 * Builds the history screen as a column with the point info card on top, a tab bar below it, and
 * the tab pager under that. The pager state and lazy list state are created here and handed to
 * both TabBar and HistoryPager, so both work on one page position and one list scroll position.
 * The page count comes from EnumCountSupplier.countInstance, which gives one page per
 * UseHistoryTab entry.
 */
package app.history.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource

import com.kodansha.kmanga.R

import app.settings.DispatchInvoker
import app.settings.HistoryListObserverLambda
import app.viewmodel.ContentViewModel
import app.viewmodel.ReadingHistoryViewModel

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun HistoryScreen(
    useHistoryViewModel: ContentViewModel,
    readingHistoryViewModel: ReadingHistoryViewModel,
    onTabSelected: HistoryListObserverLambda,
    onLoadMore: HistoryListObserverLambda,
    onSaveAccountLinkClicked: DispatchInvoker,
    modifier: Modifier = Modifier
) {
    // The supplier returns the tab count boxed as Any; the page count lambda expects Int.
    @Suppress("UNCHECKED_CAST")
    val pagerState = rememberPagerState(pageCount = EnumCountSupplier.countInstance as () -> Int)
    val listState = rememberLazyListState()

    // The Unit key never changes, so this runs only when the screen first enters composition,
    // resetting the shared list to its top item.
    LaunchedEffect(Unit) {
        listState.scrollToItem(0)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                colorResource(R.color.commonDefaultBg),
                RectangleShape
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Children stack from top to bottom in this order, so the card and tab bar always sit
        // above the pager.
        PointInfoCard(readingHistoryViewModel)
        TabBar(
            pagerState = pagerState,
            lazyListState = listState,
            onTabSelected = onTabSelected
        )
        HistoryPager(
            useHistoryViewModel = useHistoryViewModel,
            pagerState = pagerState,
            listState = listState,
            onLoadMore = onLoadMore,
            onSaveAccountLinkClicked = onSaveAccountLinkClicked
        )
    }
}
