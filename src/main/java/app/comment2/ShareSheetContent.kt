/*
 * Lays out the share sheet: an elevated lead bar, with a close icon and a round share button drawn
 * over it, inside a Box shifted down by the drag offset. The bar, the icon and the button each run
 * their own drag tracker on the one offsetState, so a drag on any of them slides the whole sheet
 * and past 40 calls onDismiss. Tapping the bar or the button calls onShare, and tapping the icon
 * calls onDismiss.
 */
package app.comment2

import android.content.res.Resources
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.components.StyledText
import app.ui.modifier.intervalClickable as appClickable
import app.ui.theme.fontSizeOf as textSizeOf
import com.kodansha.kmanga.R

/**
 * The Box offset divides the pixel value by the density from Resources.getSystem(): 100 px at
 * density 2.625 gives 38.09, cut to 38 dp.
 */
@Composable
fun AnimatedVisibilityScope.ShareSheetContent(
    modifier: Modifier,
    offsetState: androidx.compose.runtime.MutableState<Float>,
    onShare: () -> Any?,
    shareBarHeight: Int,
    onDismiss: () -> Any?
) {
    // The drag offset is kept in pixels and shifted down in dp
    Box(
        modifier = modifier.offset(y = (offsetState.value.toInt() / Resources.getSystem().displayMetrics.density).toInt().dp),
        contentAlignment = Alignment.BottomCenter
    ) {
        // Drawn first, so the Row below sits on top of the bar inside the bottom-centered Box.
        Surface(elevation = 4.dp, content = { ShareLeadTextContent(onShare, offsetState, onDismiss) })
        Row(
            verticalAlignment = Alignment.Top,
            modifier = Modifier
        ) {
            // The close icon is held at the top of the Row; a tap dismisses, and a drag moves the
            // offset through its own tracker.
            Image(
                painter = painterResource(id = R.drawable.icon_close_white_32px),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 12.dp, bottom = 8.dp)
                    .appClickable { onDismiss() }
                    .pointerInput(Unit) { DragTrackerCoroutineB(offsetState, onDismiss) }
            )
            // Takes the leftover width, pushing the share button to the end.
            Spacer(modifier = Modifier.weight(1f))
            // The outer 72 dp surface-colored circle around a 64 dp onSurface circle leaves a 4 dp
            // ring, and clip comes before background so the rectangle fill is cut round.
            // Alignment.Bottom overrides the Row's Top for this child only.
            Box(
                modifier = Modifier
                    .padding(bottom = 12.dp)
                    .size(72.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colors.surface, RectangleShape)
                    .align(Alignment.Bottom)
                    .appClickable { onShare() }
                    .pointerInput(Unit) { DragTrackerCoroutineC(offsetState, onDismiss) },
                contentAlignment = Alignment.Center
            ) {
                Column(
                    modifier = Modifier
                        .size(64.dp)
                        .clip(CircleShape)
                        .background(MaterialTheme.colors.onSurface, RectangleShape),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(painter = painterResource(id = R.drawable.icon_share_android_white_16px), contentDescription = null)
                    // Used as a 6 dp gap between the icon and the label.
                    Spacer(modifier = Modifier.padding(top = 6.dp))
                    StyledText(
                        text = stringResource(R.string.comment_share_button_text),
                        color = MaterialTheme.colors.surface,
                        fontSize = textSizeOf(10),
                        fontWeight = FontWeight.Bold
                    )
                }
            }
            // Keeps 12 dp between the share button and the end edge.
            Spacer(modifier = Modifier.padding(end = 12.dp))
        }
    }
}
