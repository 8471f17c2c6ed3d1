package ui.purchase

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda
import ui.purchase.bulk.evdaNorButtons

/**
 * Reruns one of two button composables with the captured arguments. Mode 0 picks purchaseButtons
 * and any other value picks evdaNorButtons.
 */
class ContentRecomposeLambda(
    private val arg1: Int,
    private val arg2: Int,
    private val content1: () -> Unit,
    private val content2: () -> Unit,
    private val changedFlags: Int,
    private val mode: Int
) :
    Lambda<Unit>(2), Function2<
        Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (mode) {
            // The flags passed on are the captured ones with the low bit set, whatever `changed`
            // holds.
            0 -> purchaseButtons(
                arg1, arg2, content1, content2, composer, updateChangedFlags(changedFlags or 1)
            )

            else -> evdaNorButtons(
                arg1, arg2, content1, content2, composer, updateChangedFlags(changedFlags or 1)
            )
        }
    }
}
