/*
 * Holds the arguments of one ReservationStatusLabel call so that it can be replayed later as a
 * (Composer, Int) function. invoke ignores the Int it receives and passes the stored changed
 * value, with bit 1 set, to content.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.comicdetail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.comic.model.PossibilityState
import app.comic.model.PurchaseState

internal class StatusLabelLambda(
    @JvmField
    val status: PurchaseState,
    @JvmField
    val isFree: Boolean,
    @JvmField
    val label: String,
    @JvmField
    val trialState: PossibilityState,
    @JvmField
    val modifier: Modifier,
    @JvmField
    val changed: Int,
    // Selects the variant; every variant makes the same call.
    @JvmField
    val variant: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        arg1: Composer,
        arg2: Int
    ) {
        (content as (Composer, Int) -> Unit).invoke(arg1, updateChangedFlags(changed or 1))
    }

    /**
     * The cast in invoke depends on a composable lambda taking a Composer and an Int of flags when
     * it runs.
     */
    private val content: @Composable () -> Unit = {
        ReservationStatusLabel(status, isFree, label, trialState, modifier)
    }
}
