/*
 * Gives an x offset of one step (offsetBase + itemSize) times the clamped fraction, shifted back
 * by one whole step.
 */
package bookcase

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import app.viewer3.LiveDataExtensions
import kotlin.math.abs
import kotlin.math.sign

class SignedOffset(
    private val range: Int,
    private val fraction: Float,
    private val offsetBase: Int,
    private val itemSize: Int
) : Function1<Density, IntOffset> {

    override fun invoke(density: Density): IntOffset {
        // The sign times the magnitude gives the fraction back, so 0.4 stays 0.4 and -0.4 stays
        // -0.4.
        val clamped = LiveDataExtensions.clamp(
            sign(fraction).toInt() * abs(fraction),
            -1f,
            range.coerceAtLeast(0)
        )
        val total = offsetBase + itemSize
        // With a step of 50 and a clamped value of 0.5, this gives 25 - 50 = -25.
        return IntOffset(
            (total * clamped).toInt() - total,
            0
        )
    }
}
