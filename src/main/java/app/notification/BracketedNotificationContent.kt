/*
 * Lays out a notification row with a book icon beside two lines of 11-size text. The first line is
 * a plain leading text, and the second is a bold text placed between two bracket string resources.
 * The width is shared so the bracket strings stay fully visible while the text between them is cut
 * with an ellipsis.
 */
package app.notification

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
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
internal fun BracketedNotificationContent(leadingText: String, bracketedText: String) {
    Row(
        modifier = Modifier.padding(
            horizontal = 12.dp,
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(id = R.drawable.icon_book_blue_16px),
            contentDescription = null
        )
        Spacer(Modifier.size(8.dp))
        Column(
            modifier = Modifier.padding(vertical = 6.dp),
        ) {
            StyledText(
                text = leadingText,
                color = colorResource(id = R.color.defaultTextBlack),
                fontSize = fontSizeOf(11),
            )
            // Takes whatever height the Column has beyond its two text lines and places it between
            // them.
            Spacer(Modifier.weight(1f))
            Row {
                // A Row measures unweighted children before weighted ones, so the opening and
                // closing bracket strings always get their full width.
                StyledText(
                    modifier = Modifier.wrapContentWidth(),
                    text = stringResource(id = R.string.slide_down_notification_text_double_branckets_start),
                    color = colorResource(id = R.color.defaultTextBlack),
                    fontSize = fontSizeOf(11),
                    fontWeight = FontWeight.Bold,
                )
                // With fill = false, the text takes only the width it needs, up to what the
                // brackets leave. A short text keeps the closing bracket right after it, and a
                // long one is cut to one line with an ellipsis.
                StyledText(
                    modifier = Modifier.weight(1f, fill = false),
                    text = bracketedText,
                    color = colorResource(id = R.color.defaultTextBlack),
                    fontSize = fontSizeOf(11),
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                StyledText(
                    modifier = Modifier.wrapContentWidth(),
                    text = stringResource(id = R.string.slide_down_notification_text_double_branckets_end),
                    color = colorResource(id = R.color.defaultTextBlack),
                    fontSize = fontSizeOf(11),
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}
