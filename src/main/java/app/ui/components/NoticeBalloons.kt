/*
 * Draws speech-balloon notices made of a rounded, coloured box of small centred text and a small
 * tip image. The tip sits below the box and points down, or sits above it and points up. Both
 * variants give the box at least the given width in dp and either clip or ellipsize text past
 * maxLines. Opposing 2dp offsets make the box and the tip overlap. Only the downward variant tags
 * its text for UI tests.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.kodansha.kmanga.R
import app.testtag.TestTagDelegate
import app.ui.theme.fontSizeOf

/**
 * This test tag is attached only to the text of the downward balloon.
 */
val noticeBalloonTextTestTag: String by TestTagDelegate

/**
 * Balloon whose tip hangs below the box. width is only a minimum, so longer text widens the box
 * unless the parent limits it. maxLines defaults to unlimited, so ellipsize only shows when lines
 * or width are limited.
 */
@Composable
fun noticeBalloon(
    balloonText: String,
    modifier: Modifier = Modifier,
    width: Int = 110,
    ellipsize: Boolean = false,
    maxLines: Int = Int.MAX_VALUE
) {
    // The whole column is shifted 2dp down. Together with the tip's 2dp upward offset, this makes
    // the tip overlap the box's bottom edge.
    Column (
        modifier.wrapContentHeight().offset(y = 2.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box (
            modifier = Modifier
                .widthIn(min = width.dp)
                .background(color = colorResource(id = R.color.dialogComicPurchaseBalloonBg), shape = RoundedCornerShape(10.dp)),
            contentAlignment = Alignment.Center
        ) {
            // The padding keeps the text off the rounded edges, and the test tag lets UI tests
            // find this text.
            StyledText(
                balloonText,
                modifier = Modifier
                    .padding(horizontal = 8.dp, vertical = 2.dp)
                    .testTag(noticeBalloonTextTestTag),
                color = colorResource(
                    id = R.color.dialogComicPurchaseBalloonText
                ),
                fontSize = fontSizeOf(10),
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                overflow = if (ellipsize) TextOverflow.Ellipsis else TextOverflow.Clip,
                maxLines = maxLines
            )
        }
        // The tip is 10x8dp and raised 2dp so it covers the seam with the box instead of leaving a
        // gap.
        Image(
            painterResource(id = R.drawable.notice_baloon_tip_down),
            null,
            modifier = Modifier.width(10.dp).height(8.dp).offset(y = (-2).dp)
        )
    }
}

/**
 * Mirror of noticeBalloon with the tip above the box. Here modifier has no default, and the text
 * carries no test tag.
 */
@Composable
fun noticeBalloonTop(
    balloonText: String,
    modifier: Modifier,
    width: Int = 110,
    ellipsize: Boolean = false,
    maxLines: Int = Int.MAX_VALUE
) {
    Column(
        modifier.wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painterResource(id = R.drawable.notice_baloon_tip_up), null, modifier = Modifier.width(10.dp).height(8.dp))
        // The box is raised 2dp to overlap the tip's lower edge. Unlike in noticeBalloon, the
        // column itself is not shifted.
        Box (
            modifier = Modifier
                .offset(y = (-2).dp)
                .widthIn(min = width.dp)
                .background(color = colorResource(id = R.color.dialogComicPurchaseBalloonBg), shape = RoundedCornerShape(10.dp)),
            contentAlignment = Alignment.Center
        ) {
            StyledText(
                balloonText,
                modifier = Modifier
                    .padding(horizontal = 8.dp, vertical = 2.dp),
                color = colorResource(
                    id = R.color.dialogComicPurchaseBalloonText
                ),
                fontSize = fontSizeOf(10),
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                overflow = if (ellipsize) TextOverflow.Ellipsis else TextOverflow.Clip,
                maxLines = maxLines
            )
        }
    }
}
