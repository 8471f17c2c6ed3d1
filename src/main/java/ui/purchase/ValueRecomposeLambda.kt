/*
 * Replays purchaseSummary with the four captured integers in the same order and the given
 * Composer. It sends the stored changedFlags with the lowest bit forced on, not the changed value
 * passed to invoke.
 */
package ui.purchase

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

class ValueRecomposeLambda(
    private val first: Int,
    private val second: Int,
    private val third: Int,
    private val fourth: Int,
    private val changedFlags: Int,
) :
    Lambda<Unit>(2), Function2<
        Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        purchaseSummary(
            first,
            second,
            third,
            fourth,
            composer,
            updateChangedFlags(changedFlags or 1)
        )
    }
}
