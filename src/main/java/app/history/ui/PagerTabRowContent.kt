package app.history.ui

import androidx.compose.foundation.pager.PagerStateImpl
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.ColorResources_androidKt
import com.kodansha.kmanga.R

/** Draws the tab indicator under the tab of the pager's current page. */
class PagerTabRowContent(val pagerState: PagerStateImpl) : (List<TabPosition>, Composer, Int) -> Unit {
    override fun invoke(list: List<TabPosition>, composer: Composer, i: Int) {
        // The lookup list[pagerState.j()] runs before anything is drawn, so pagerState.j() must be
        // below list.size or this call throws.
        TabRowDefaults.a.b(
            TabRowDefaults.c(list[pagerState.j()]),
            0.0f,
            ColorResources_androidKt.a(R.color.useHistoryTabSelected, composer),
            composer,
            0,
            2
        )
    }
}
