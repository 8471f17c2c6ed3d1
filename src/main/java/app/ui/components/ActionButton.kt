/*
 * Draws a rounded, bordered button with centred bold text and an optional arrow at its right end.
 * The caller's modifier comes first, then one of two throttled click modifiers, then clip, border
 * and a white background in that order. The textColor parameter is a TextUnit and sets the font
 * size.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.ui.modifier.throttledClickable
import app.ui.modifier.throttledClickableNoRipple
import com.kodansha.kmanga.R

@Composable
fun ActionButton(
    clickable: Boolean,
    onClick: () -> Unit,
    text: String,
    textColor: TextUnit,
    showArrow: Boolean,
    modifier: Modifier = Modifier,
) {
    // The flag only selects which of the two click modifiers handles the tap.
    val clickModifier =
        if (clickable) {
            // remember keyed on onClick keeps the same wrapper lambda across recompositions until
            // a new onClick instance arrives. Each branch is its own call site, so changing
            // clickable drops one wrapper and builds the other.
            val handleClick = remember(onClick) { { onClick() } }
            modifier.throttledClickable(
                onClick = handleClick,
            )
        } else {
            val handleClick = remember(onClick) { { onClick() } }
            modifier.throttledClickableNoRipple(
                onClick = handleClick,
            )
        }
    // Clip comes before background, so the white RectangleShape fill is still cut to the 4.dp
    // rounded corners. The border uses the same shape, so its outline follows the clipped edge.
    Box(
        modifier =
            clickModifier
                .clip(RoundedCornerShape(4.dp))
                .border(
                    width = 1.dp,
                    color = colorResource(R.color.colorPrimary),
                    shape = RoundedCornerShape(4.dp),
                ).background(color = Color.White, shape = RectangleShape),
        contentAlignment = Alignment.Center,
    ) {
        // The text and the border share colorPrimary.
        StyledText(
            text = text,
            color = colorResource(R.color.colorPrimary),
            fontSize = textColor,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        // Box stacks its children, so the arrow is drawn over the right end, 8.dp in from the
        // edge, without moving the centred text. A long text can run under it. A null
        // contentDescription keeps the icon out of accessibility announcements.
        if (showArrow) {
            Image(
                painter = painterResource(id = R.drawable.icon_arrow_blue_right_14px),
                contentDescription = null,
                modifier =
                    Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = 8.dp),
            )
        }
    }
}
