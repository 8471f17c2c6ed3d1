/*
 * Gives a Compose offset lambda its x position. The position interpolates between endValue and
 * startValue by the fraction's magnitude and is clamped to between -1 and maxRange, never below 0.
 * It is then scaled by itemHeight plus spacing.
 */
package bookcase

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import app.viewer3.LiveDataExtensions
import kotlin.math.abs

class ProgressOffset(
    private val startValue: Int,
    private val endValue: Int,
    private val maxRange: Int,
    private val itemHeight: Int,
    private val fraction: Float,
    private val spacing: Int
) : Function1<Density, IntOffset> {

    override fun invoke(density: Density): IntOffset {
        // For start 3, end 1 and fraction ±0.5, this gives 0.5 × 2 + 1 = 2.
        val interpolated = abs(fraction) * (startValue - endValue) + endValue
        val clamped = LiveDataExtensions.clamp(interpolated, -1f, maxRange.coerceAtLeast(0))
        return IntOffset(((itemHeight + spacing) * clamped).toInt(), 0)
    }
}
