/*
 * Draws a circle filled with a radial gradient from black at its centre to transparent at its
 * edge, for use as a draw lambda.
 */
package app.favorite.ui

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

object SecondaryGradientDrawer : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        drawScope.drawCircle(Brush.radialGradient(listOf(Color.Black, Color.Transparent)))
    }
}
