package app.ranking.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.collections.ItemList
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.RankingTab
import kotlinx.coroutines.launch

/**
 * The ranking tabs above the ranking pager: one tab per [RankingTab], the current page's tab
 * underlined; a tap scrolls the pager to that tab's page.
 */
@Composable
fun RankingTabRow(
    tabs: ItemList<*>,
    pagerState: PagerState,
    modifier: Modifier = Modifier
) {
    // Tab clicks scroll in this scope; the scroll stops when the row leaves composition.
    val coroutineScope = rememberCoroutineScope()
    ScrollableTabRow(
        selectedTabIndex = pagerState.currentPage,
        modifier = modifier,
        backgroundColor = colorResource(R.color.commonDefaultBg),
        edgePadding = 0.dp,
        indicator = { tabPositions ->
            TabRowDefaults.Indicator(
                modifier = Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]),
                height = 2.dp,
                color = colorResource(R.color.topRankingTab)
            )
        },
    ) {
        tabs.forEachIndexed { index, tab ->
            Tab(
                selected = pagerState.currentPage == index,
                onClick = { coroutineScope.launch { pagerState.animateScrollToPage(index) } },
                text = TabTitleText(tab as RankingTab),
            )
        }
    }
}
