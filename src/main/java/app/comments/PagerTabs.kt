/*
 * Builds a tabbed comment screen with a tab row stacked above a horizontal pager. Both are driven
 * by one PagerState, so the selected tab and the visible page stay in step. Each tab entry is a
 * SortOrder, and its page lists comments in that order.
 */
package app.comments

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.kodansha.kmanga.R
import app.callback2.MultiActionHandler
import app.comment.EpisodeScreenLambda
import com.calvotor.mage2.ui.comment.fragments.CommentFragmentBase.SortOrder
import app.collections.ItemList

@Composable
fun PagerTabLayout(
    tabs: ItemList<*>,
    pagerState: PagerState,
    title: String,
    onTabClick: MultiActionHandler,
    modifier: Modifier = Modifier
) = Column {
    TabRow(
        tabs = tabs,
        pagerState = pagerState
    )
    PagerContent(
        tabs = tabs,
        pagerState = pagerState,
        title = title,
        onTabClick = onTabClick
    )
}

@Composable
fun PagerContent(
    tabs: ItemList<*>,
    pagerState: PagerState,
    title: String,

    onTabClick: MultiActionHandler,
    modifier: Modifier = Modifier
) {
    // Page n shows the comment list for tabs[n], so every entry must be a SortOrder or the cast
    // fails.
    HorizontalPager(
        state = pagerState,
        modifier = Modifier.fillMaxSize(),
        pageContent = { page -> CommentList(tabs[page] as SortOrder, title, onTabClick) },
    )
}

@Composable
fun TabRow(
    tabs: ItemList<*>,
    pagerState: PagerState,
    modifier: Modifier = Modifier
) {
    // The scope is remembered with the composition and handed to the tab contents, which can
    // launch coroutines from it outside composition.
    val coroutineScope = rememberCoroutineScope()
     // These named arguments resolve to the material TabRow, not to this function. The indicator
     // sits under the tab at pagerState.currentPage.
     TabRow(
        modifier = Modifier.height(44.dp),
        selectedTabIndex = pagerState.currentPage,
        backgroundColor = colorResource(R.color.commonDefaultBg),
        indicator = { tabPositions ->
            TabRowDefaults.Indicator(
                modifier = Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]),
                color = colorResource(R.color.colorPrimary)
            )
        },
        tabs = { EpisodeScreenLambda(tabs, pagerState, coroutineScope, 1)() },
    )
}
