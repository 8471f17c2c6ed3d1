/*
 * Draws a tappable text label with a thin rounded outline in the primary colour and a transparent
 * fill. A click invokes the given NavigationActions through a throttled click modifier built on
 * the caller's modifier.
 */
package app.ui.components

import app.ui.components.StyledText as BadgeText
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.settings.NavigationActions
import app.ui.modifier.ClickableModifier
import com.kodansha.kmanga.R

@Composable
fun OutlinedLabel(
    text: String,
    state: NavigationActions,
    modifier: Modifier,
    borderWidth: Float,
    fontSize: TextUnit,
) {
    // state() calls NavigationActions as a function, so each click that gets through the throttle
    // runs it once.
    val clickBoxModifier = ClickableModifier.throttledClickable(
        modifier = modifier,
        onClick = { state() },
    )

    // Clip and border share the same 4dp corner shape, so the outline follows the clipped edge.
    // borderWidth is a plain Float turned into dp; for example, 1.5f gives a 1.5dp stroke.
    Box(
        modifier = clickBoxModifier
            .clip(RoundedCornerShape(4.dp))
            .border(borderWidth.dp, colorResource(R.color.colorPrimary), RoundedCornerShape(4.dp))
            .background(Color.Transparent, RectangleShape),
        contentAlignment = Alignment.Center,
    ) {
        // Text and outline share colorPrimary, and the text stays on one line with an ellipsis
        // inside 16dp side padding.
        BadgeText(
            text = text,
            modifier = Modifier.padding(horizontal = 16.dp),
            color = colorResource(R.color.colorPrimary),
            fontSize = fontSize,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
