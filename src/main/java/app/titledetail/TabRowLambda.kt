/*
 * Draws the tab row's indicator, colored from a resource, under the tab matching selectedTab.
 */
package app.titledetail

import androidx.compose.material.TabPosition
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import app.comic.model.ContentKindAlt
import com.kodansha.kmanga.R

class TabRowLambda(val selectedTab: ContentKindAlt) : @Composable (List<TabPosition>) -> Unit {

    @Composable
    override fun invoke(list: List<TabPosition>) {
        // The enum's ordinal indexes the tab positions, so tabs must be laid out in ContentKindAlt
        // order. An ordinal past the list's end throws.
        TabRowDefaults.Indicator(modifier = Modifier.tabIndicatorOffset(list[selectedTab.ordinal]), color = colorResource(R.color.titleDetailTabIndicator))
    }
}
