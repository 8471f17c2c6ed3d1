/*
 * Draws the share prompt bar, a 64 dp high, full-width strip on the surface color with bold
 * centered text. A tap calls onShare through intervalClickable. A drag feeds DragTrackerCoroutine,
 * which moves the caller's offsetState and calls onDismissRequest once the offset passes 40.
 * ShareSheetContent passes this bar the same offset state as its other drag targets, so a drag
 * here moves the whole sheet.
 */
package app.comment2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.components.StyledText
import app.ui.modifier.intervalClickable as appClickable
import app.ui.theme.fontSizeOf as textSizeOf
import com.kodansha.kmanga.R

@Composable
fun ShareLeadTextContent(
    onShare: () -> Any?,
    offsetState: androidx.compose.runtime.MutableState<Float>,
    onDismissRequest: () -> Any?
) {
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .background(MaterialTheme.colors.surface, RectangleShape)
            .height(64.dp)
            .fillMaxWidth(fraction = 1.0f)
            .appClickable { onShare() }
            .pointerInput(Unit) {
                // Keyed on Unit, so recomposing this bar does not restart the drag detector.
                DragTrackerCoroutine(offsetState, onDismissRequest)
            }
    ) {
        StyledText(
            text = stringResource(R.string.comment_share_lead_text),
            color = MaterialTheme.colors.onSurface,
            fontSize = textSizeOf(14),
            fontWeight = FontWeight.Bold
        )
    }
}
