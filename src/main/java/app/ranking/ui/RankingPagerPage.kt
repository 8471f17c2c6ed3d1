/*
 * Builds the content lambda for each ranking page. The lambda sizes the page, starts tab-selection
 * tracking, gets a view model keyed by the tab, and renders RankingPage. It reads
 * pagerState.currentPage and shouldLoadNextPage, so changes to either recompose the height choice.
 */
package app.ranking.ui

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.data.DetailDataSource
import app.viewmodel.PagedViewModel
import app.viewmodel.PagedViewModelFactory
import com.calvotor.mage2.generated.model.RankingTab

fun RankingPagerPage(rankingTabs: List<RankingTab>, pagerState: PagerState, detailDataSource: DetailDataSource, viewModelStoreOwner: ViewModelStoreOwner, shouldLoadNextPage: State<Boolean>, onTabSelected: ((Int) -> Unit)?, topRankingTabId: MutableIntState): @Composable() (PagerScope.(Int) -> Unit) = { page ->
    val tab = rankingTabs[page]
    // pages other than the current one stay capped in height until the state allows full height
    val modifier = if (pagerState.currentPage != page && !shouldLoadNextPage.value) {
        Modifier.heightIn(max = 100.dp)
    } else {
        Modifier.wrapContentHeight()
    }
    LaunchedEffect(pagerState) {
        collectTabSelection(pagerState, page, onTabSelected, tab, topRankingTabId)
    }
    val key = PagedViewModel::class.java.simpleName + " - " + tab
    val pagedViewModel: PagedViewModel = viewModel(
        viewModelStoreOwner = viewModelStoreOwner,
        key = key,
        factory = PagedViewModelFactory(tab.rankingId)
    )
    RankingPage(tab, detailDataSource, pagedViewModel, modifier)
}
