/*
 * Gives an x offset made of maxRange whole steps of offsetBase + itemSize, plus a partial step.
 * The partial step is scale times the fraction's magnitude, clamped to between -1 and maxRange,
 * never below 0.
 */
package bookcase

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import app.viewer3.LiveDataExtensions
import kotlin.math.abs

class ScaledOffset(
    private val scale: Int,
    private val fraction: Float,
    private val maxRange: Int,
    private val offsetBase: Int,
    private val itemSize: Int
) : Function1<Density, IntOffset> {

    override fun invoke(density: Density): IntOffset {
        val clamped = LiveDataExtensions.clamp(scale * abs(fraction), -1f, maxRange.coerceAtLeast(0))
        val total = offsetBase + itemSize
        // With maxRange 2, a step of 50 and a clamped value of 0.5, this gives 100 + 25 = 125.
        return IntOffset(maxRange * total + (total * clamped).toInt(), 0)
    }
}
