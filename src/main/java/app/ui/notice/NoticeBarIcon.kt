/*
 * Draws a small circular badge in the alert text color, showing a number when one is given and a
 * fixed string resource otherwise.
 */
package app.ui.notice

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.components.StyledText
import com.kodansha.kmanga.R

@Composable
fun NoticeBarIcon(modifier: Modifier, text: Int? = null) {
    // The clip to CircleShape comes before the background, so the RectangleShape fill is cut to a
    // circle.
    Box(
        modifier = modifier
            .clip(CircleShape)
            .background(colorResource(id = R.color.commonAlertText), shape = RectangleShape),
        contentAlignment = Alignment.TopStart
    ) {
        // A null count falls back to the resource string; any Int, zero included, is shown as its
        // decimal digits.
        StyledText(
            text = text?.toString() ?: stringResource(id = R.string.common_notice_bar_icon_exclamation),
            modifier = Modifier.align(Alignment.Center),
            color = Color.White,
            fontSize = 10.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
