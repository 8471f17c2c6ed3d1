/*
 * Captures every ThumbnailCovering argument, defaults already resolved, so the thumbnail can be
 * stored and drawn later by invoking the object.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

class ThumbnailCoveringLambda(
    private val url: String,
    private val width: Dp,
    private val height: Dp,
    private val modifier: Modifier,
    private val cornerRadius: Dp,
    private val imageCornerRadius: Dp,
    private val borderColor: Color,
    private val backgroundColor: Color,
    private val contentDescription: String?,
    private val logoId: Int,
    private val logo: SpacingPreset?,
) {
    @Composable
    operator fun invoke() {
        // All eleven values are passed by position, so their order must match ThumbnailCovering's
        // parameter list.
        ThumbnailCovering(
            url, width, height, modifier, cornerRadius,
            imageCornerRadius, borderColor, backgroundColor,
            contentDescription, logoId, logo,
        )
    }
}
