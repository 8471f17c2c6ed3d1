/*
 * A single-line notice text sits in a rounded, tinted box. A downward tip image is drawn centred
 * under the box, forming a speech balloon. The caller's modifier goes on the outer Column, so the
 * caller sets the balloon's position and width. The Box fills that width, and the tip is centred
 * by the Column's horizontal alignment.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.kodansha.kmanga.R

import app.ui.theme.fontSizeOf

object NoticeBalloon {

    /**
     * testTagsAsResourceId is an experimental Compose UI API, so this opt-in is required to use it
     * below.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    fun showNoticeBalloon(text: String, modifier: Modifier) {
        Column(modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally) {
            // The 2.dp y-offset moves the box down without changing layout, so it overlaps the top
            // 2.dp of the tip, which is drawn after it. RoundedCornerShape(10) rounds the corners
            // by 10 percent of the shorter side. Padding comes after the background, so the
            // padding area is tinted too.
            Box(
                modifier = Modifier
                    .offset(y = 2.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(10))
                    .background(colorResource(R.color.myPageTopNoticeBalloonBg))
                    .padding(horizontal = 8.dp, vertical = 2.dp),
                contentAlignment = Alignment.Center
            ) {
                // Long notices are cut to one line with an ellipsis. The semantics flag lets test
                // tags be exposed as resource IDs to UI automation.
                StyledText(
                    text = text,
                    modifier = Modifier.semantics { testTagsAsResourceId = true },
                    color = colorResource(R.color.myPageTopNoticeBalloonText),
                    fontSize = fontSizeOf(10),
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            // The tip is decorative, so it has no content description.
            Image(
                painter = painterResource(R.drawable.notice_baloon_tip_down),
                contentDescription = null
            )
        }
    }

}
