package app.history.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.kodansha.kmanga.R

/** Draws the tab indicator under the tab of the pager's current page. */
class PagerTabRowContent(val pagerState: PagerState) {
    @Composable
    operator fun invoke(list: List<TabPosition>) {
        // The lookup list[pagerState.currentPage] runs before anything is drawn, so the current
        // page must be below list.size or this call throws.
        TabRowDefaults.Indicator(
            Modifier.tabIndicatorOffset(list[pagerState.currentPage]),
            color = colorResource(R.color.useHistoryTabSelected)
        )
    }
}
