/*
 * Paints the tutorial backdrop by filling the canvas with 85% black everywhere except a rounded
 * rectangle centred horizontally near the bottom edge.
 */
package app.tutorial

import android.util.TypedValue
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipPath

import com.applovin.impl.ViewHelpers

class RoundRectDrawer : (DrawScope) -> Unit {

    companion object {
        val instance = RoundRectDrawer()
    }

    override fun invoke(p1: DrawScope) {
        val canvasWidth = p1.size.width
        val canvasHeight = p1.size.height

        // Each size is requested in DIP units and truncated to a whole number by toInt.
        val arrowWidth = ViewHelpers.applyDimension(64, TypedValue.COMPLEX_UNIT_DIP).toInt().toFloat()
        val balloonHeight = ViewHelpers.applyDimension(47, TypedValue.COMPLEX_UNIT_DIP).toInt().toFloat()
        val arrowHeight = ViewHelpers.applyDimension(4, TypedValue.COMPLEX_UNIT_DIP).toInt()
        // The corner radius is used as raw pixels without unit conversion.
        val radius = 8f

        val arrowX = canvasWidth / 2f
        // The hole ends arrowHeight above the bottom and starts balloonHeight higher. For example,
        // a canvas 1000 high with results 94 and 8 gives y from 898 to 992.
        val arrowYTop = canvasHeight - balloonHeight - arrowHeight
        val arrowYBottom = canvasHeight - arrowHeight
        val trianglePath = Path().apply {
            addRoundRect(
                RoundRect(
                    arrowX - arrowWidth / 2f,
                    arrowYTop,
                    arrowX + arrowWidth / 2f,
                    arrowYBottom,
                    CornerRadius(radius, radius))
            )
        }

        // Dim the whole canvas except the rounded cut-out near the bottom edge
        p1.clipPath(trianglePath, ClipOp.Difference) {
            // A Difference clip limits drawing to outside the path, so the hole stays undimmed.
            drawRect(Color.Black.copy(alpha = 0.85f))
        }
    }
}
