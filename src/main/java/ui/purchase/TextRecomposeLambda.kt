/*
 * Replays a composable that takes three strings: mode 0 calls purchaseMessage and any other mode
 * calls episodeSummary. Both get the strings in the same order, then the stored flags with the
 * lowest bit set.
 */
package ui.purchase

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda
import ui.purchase.bulk.episodeSummary

class TextRecomposeLambda(
    private val changedFlags: Int,
    private val firstText: String,
    private val secondText: String,
    private val mode: Int,
    private val thirdText: String,
) :
    Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * The changed argument is ignored; the flags captured at construction drive the call.
     */
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        when (mode) {
            0 -> purchaseMessage(
                firstText,
                secondText,
                thirdText,
                composer,
                updateChangedFlags(changedFlags or 1)
            )

            else -> episodeSummary(
                firstText,
                secondText,
                thirdText,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
        }
    }
}
