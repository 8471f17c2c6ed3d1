/*
 * Returns the tab row indicator. It takes the position entry at the pager's current page and draws
 * a 2dp bar there in the ranking tab color, moved by animatedIndicator.
 */
package app.ranking.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.ui.scrolltabs.ComicDetailSection
import app.ui.scrolltabs.animatedIndicator
import com.kodansha.kmanga.R

fun TabIndicatorLambda(
        pagerState: PagerState
    ): @Composable (List<ComicDetailSection>) -> Unit = { tabPositions ->
    val currentTabPosition = tabPositions[pagerState.currentPage]
    TabRowDefaults.Indicator(
        modifier = Modifier.animatedIndicator(currentTabPosition),
        height = 2.dp,
        color = colorResource(R.color.topRankingTab)
    )
}
