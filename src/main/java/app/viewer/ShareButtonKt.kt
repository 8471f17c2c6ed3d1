/*
 * Draws a 228x44dp share button whose look and behaviour depend on isDark. When isDark is true, it
 * uses the "on" background and text colour and calls onClick when tapped. Otherwise it uses the
 * "off" background and the default button text colour, and it has no click handler. One colour id
 * tints both the icon and the label, so the two always match.
 */
package app.viewer

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.StyledText
import app.ui.modifier.intervalClickable as throttledClickable
import com.kodansha.kmanga.R

@Composable
fun ShareButton(isDark: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Kotlin checks that each branch assigns both vals exactly once, so neither can be read before
    // it is set.
    val colorId: Int
    val bgModifier: Modifier
    if (isDark) {
        colorId = R.color.viewerLastPageButtonOnText
        bgModifier = Modifier
            .width(228.dp)
            .height(44.dp)
            .background(
                color = colorResource(R.color.viewerLastPageButtonOnBg),
                shape = RoundedCornerShape(4.dp)
            )
            .throttledClickable { onClick() }
    } else {
        // Not clickable in this state
        bgModifier = Modifier
            .width(228.dp)
            .height(44.dp)
            .background(
                color = colorResource(R.color.viewerLastPageButtonOffBg),
                shape = RoundedCornerShape(4.dp)
            )
        colorId = R.color.commonDefaultButtonText
    }
    // The icon, 8dp gap and label form one group centred both ways inside the 228x44dp background.
    Row(
        bgModifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // ColorFilter.tint repaints the drawable in the colour chosen above, so one icon serves
        // both states.
        Image(
            modifier = Modifier.size(16.dp),
            painter = painterResource(R.drawable.icon_viewer_share_blue),
            contentDescription = null,
            colorFilter = ColorFilter.tint(colorResource(colorId))
        )
        Spacer(Modifier.width(8.dp))
        // The label takes the same colorId as the icon tint, so text and icon change colour
        // together when isDark flips.
        StyledText(
            text = stringResource(R.string.viewer_text_share),
            color = colorResource(colorId),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}
