/*
 * Draws the episode tab's label as a Compose row: a 16dp episode icon, a 6dp gap, then the
 * localized episode text. The class is itself a composable function value, so it can be passed
 * wherever a tab's content slot is expected. selectedTab is fixed at construction and decides the
 * styling: when it equals EPISODE, the icon tint and text color use the selected color resource
 * and the text is bold. Any other kind gets the unselected color and normal weight.
 */
package app.titledetail

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.comic.model.ContentKindAlt
import app.ui.theme.fontSizeOf as fontSize
import app.ui.components.StyledText
import com.kodansha.kmanga.R

class TabContentLambda(val selectedTab: ContentKindAlt) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Row(modifier = Modifier.height(22.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            val episodePainter = painterResource(R.drawable.icon_episode_blue_16px)
            val EPISODE = ContentKindAlt.EPISODE
            // The icon and the label read the same two color resources under the same EPISODE
            // test, so they always switch together.
            Image(modifier = Modifier.size(16.dp), painter = episodePainter, contentDescription = null, colorFilter = if (selectedTab == EPISODE) {
                ColorFilter.tint(colorResource(R.color.titleDetailTabTextSelected))
            } else {
                ColorFilter.tint(colorResource(R.color.titleDetailTabTextUnSelected))
            })
            // Start padding on an empty Spacer gives it a width of 6dp, which is the only gap
            // between icon and text.
            Spacer(modifier = Modifier.padding(start = 6.dp))
            val title_detail_tab_episode = stringResource(R.string.title_detail_tab_episode)
            val fontWeight = if (selectedTab == ContentKindAlt.EPISODE) FontWeight.Bold else FontWeight.Normal
            val textSize = fontSize(12)
            val textColor = if (selectedTab == ContentKindAlt.EPISODE) {
                colorResource(R.color.titleDetailTabTextSelected)
            } else {
                colorResource(R.color.titleDetailTabTextUnSelected)
            }
            StyledText(text = title_detail_tab_episode, color = textColor, fontSize = textSize, fontWeight = fontWeight)
        }
    }
}
