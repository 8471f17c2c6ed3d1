package app.ranking.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import app.collections.ItemList
import app.data.DetailDataSource
import app.ui.components.StyledText
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.RankingTab

/**
 * The top screen's ranking: the ranking tabs over a pager with one ranking page per tab, then a
 * link to the whole ranking of the current tab. Each page's view model lives in [fragment]'s
 * store. Settling on a tab reports its ranking id to [onRankingTabClick]; the link hands it to
 * [onRankingButtonClick].
 */
@Composable
fun TopRankingSection(
    pagerState: PagerState,
    tabs: List<Any?>,
    fragment: Fragment,
    detailDataSource: DetailDataSource,
    onRankingButtonClick: ((Int) -> Unit)?,
    onRankingTabClick: ((Int) -> Unit)?,
    modifier: Modifier? = null,
) {
    @Suppress("UNCHECKED_CAST")
    val rankingTabs = tabs as List<RankingTab>
    // Pages other than the current one stay short, unless the pager is between two pages.
    val isScrolling = remember(pagerState) { derivedStateOf { PagerStateSource(pagerState, 1)() as Boolean } }
    val topRankingTabId = remember { mutableIntStateOf(-1) }
    Column(modifier = modifier ?: Modifier) {
        RankingTabRow(ItemList(rankingTabs), pagerState)
        HorizontalPager(
            state = pagerState,
            verticalAlignment = Alignment.Top,
            pageContent = RankingPagerPage(rankingTabs, pagerState, detailDataSource, fragment, isScrolling, onRankingTabClick, topRankingTabId),
        )
        if (rankingTabs.isNotEmpty()) {
            DividerComposable()
            StyledText(
                text = stringResource(R.string.top_ranking_show_all),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = TabClickAction(rankingTabs, pagerState, onRankingButtonClick))
                    .padding(vertical = 12.dp),
                color = colorResource(R.color.topRankingTab),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
}
