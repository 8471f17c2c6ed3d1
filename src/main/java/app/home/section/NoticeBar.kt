/*
 * Shows a one-line notice with an info icon above a divider and reports taps through onItemClick.
 * A blank notice shrinks the row to zero height rather than removing the bar from the composition.
 */
package app.home.section

import app.ui.components.StyledText
import app.ui.unit.toTextUnit
import app.ui.modifier.intervalClickable as customClickable

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.kodansha.kmanga.R

@Composable
fun NoticeBar(
    noticeData: String,
    onItemClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The bar collapses to zero height when there is nothing to show.
    val height = if (noticeData.isBlank()) 0.dp else 32.dp

    // The background is set on the Column, so it covers both the row and the divider.
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        modifier = modifier
            .background(color = colorResource(id = R.color.topUnreadNoticeBg)),
    ) {
        // Padding comes before the clickable modifier, so the 16dp side margins do not respond to
        // taps.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .height(height)
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .customClickable(onClick = onItemClick),
        ) {
            // A null contentDescription marks the icon as decorative for accessibility services.
            Image(
                painter = painterResource(id = R.drawable.icon_info_badge_14px_android),
                contentDescription = null,
            )
            Spacer(modifier = Modifier.size(8.dp))
            // Long notices are cut to one line that ends in an ellipsis.
            StyledText(
                text = noticeData,
                fontSize = 10.toTextUnit(),
                color = colorResource(id = R.color.defaultTextBlack),
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        // Lies outside the sized Row, so it stays visible when a blank notice sets the row height
        // to 0dp.
        Divider()
    }
}
