/*
 * Lays out one horizontal pager page per history tab. Each page's content comes from
 * EpisodeTabLambda.HistoryPage, which gets the page index together with the view model, the tab
 * list, the load-more callback, the shared list state, the observed history data and the
 * account-link callback.
 */
package app.history.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import app.evdanor.EpisodeTabLambda
import app.settings.DispatchInvoker
import app.settings.HistoryListObserverLambda
import app.viewmodel.ContentViewModel
import app.viewmodel.UseHistoryTab

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun HistoryPager(
    useHistoryViewModel: ContentViewModel,
    pagerState: PagerState,
    listState: LazyListState,
    onLoadMore: HistoryListObserverLambda,
    onSaveAccountLinkClicked: DispatchInvoker,
    modifier: Modifier = Modifier
) {
    val tabs = UseHistoryTab.values()
    // The State starts at the LiveData's current value, which may be null, and updates each time
    // historyData emits, recomposing the pages that read it.
    val page2ChannelState = useHistoryViewModel.historyData.observeAsState()

    // User swiping is turned off, so the visible page changes only when pagerState is scrolled
    // from code.
    HorizontalPager(
        state = pagerState,
        modifier = Modifier.fillMaxSize(),
        verticalAlignment = Alignment.Top,
        userScrollEnabled = false,
        pageContent = { page ->
            EpisodeTabLambda.HistoryPage(
                page,
                useHistoryViewModel,
                tabs,
                onLoadMore,
                listState,
                page2ChannelState,
                onSaveAccountLinkClicked
            )
        }
    )
}
