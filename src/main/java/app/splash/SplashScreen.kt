/*
 * Draws the launch screen: a full-size box in the splash background color with a logo in the upper
 * middle and two small bold text lines pinned to the bottom-right corner. The first line is the
 * fixed literal "2.6.0" and the second is the caller's majorMinorVersion string. The caller's
 * modifier applies only to the outer box.
 */
package app.splash

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.StyledText
import com.kodansha.kmanga.R

/** 起動画面 */
@Composable
fun splashScreen(majorMinorVersion: String, modifier: Modifier) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(
                color = colorResource(R.color.bgSplashEn),
                shape = RectangleShape,
            ),
    ) {
        Column(
            modifier = Modifier.align(Alignment.Center),
        ) {
            // The box gives the column a bounded height, so the two weighted spacers split
            // whatever height the logo leaves in a 45 to 55 ratio, putting the logo a little above
            // center. For example, 800dp of height and a 100dp logo give 315dp above and 385dp
            // below.
            Spacer(modifier = Modifier.weight(45f))
            // contentDescription is null, so accessibility services give the logo no spoken label.
            Image(
                painter = painterResource(R.drawable.logo_splash_2st),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .testTag("splash_screen_image_logo_tag"),
            )
            Spacer(modifier = Modifier.weight(55f))
        }

        // The 8dp end and bottom padding keeps the text off the screen edges.
        Column(
            modifier = Modifier
                .padding(end = 8.dp, bottom = 8.dp)
                .align(Alignment.BottomEnd),
            horizontalAlignment = Alignment.End,
        ) {
            StyledText(
                text = "2.6.0",
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(start = 64.dp)
                    .testTag("splash_screen_text_version_tag"),
                color = colorResource(R.color.defaultTextBlack),
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
            )
            // The 176dp start padding counts toward this text's measured width. It widens the
            // column and leaves less room for the string, which stays right-aligned if it wraps.
            StyledText(
                text = majorMinorVersion,
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(start = 176.dp)
                    .testTag("splash_screen_text_uuid_tag"),
                color = colorResource(R.color.defaultTextBlack),
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.End,
            )
        }
    }
}
