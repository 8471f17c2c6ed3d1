/*
 * Shows a one-line notification row with an attention book icon and the bold reserved-comic
 * message in 11-size text.
 */
package app.notification

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.ui.components.StyledText
import app.ui.theme.fontSizeOf

import com.kodansha.kmanga.R

@Composable
internal fun ReservedNotificationContent() {
    // Unlike the bracketed content, this row has its own vertical padding of 8 dp.
    Row(
        modifier = Modifier.padding(
            horizontal = 12.dp,
            vertical = 8.dp
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(id = R.drawable.icon_book_blue_attention),
            contentDescription = null
        )
        Spacer(Modifier.size(8.dp))
        // Weight 1 gives the text all the width left after the icon and the 8 dp spacer, so a long
        // message is cut to one line with an ellipsis instead of widening the row.
        StyledText(
            modifier = Modifier.weight(1f),
            text = stringResource(id = R.string.slide_down_notification_reserved_comic),
            color = colorResource(id = R.color.defaultTextBlack),
            fontSize = fontSizeOf(11),
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
