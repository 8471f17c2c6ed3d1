/*
 * Captures the arguments of a ReservationSurface call, with the click handlers held as separate
 * objects, and replays that call when invoked with a Composer. The incoming Int is not used; the
 * stored changed value, with bit 1 set, is passed in its place.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.comicdetail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.comic.model.PossibilityState
import app.comic.model.PurchaseState

internal class StatusRowLambda(
    @JvmField
    val flags: Int,
    @JvmField
    val changed: Int,
    @JvmField
    val status: PurchaseState,
    @JvmField
    val trialState: PossibilityState,
    @JvmField
    val count: Int?,
    @JvmField
    val number: Int?,
    @JvmField
    val onTitleClick: VolumeActionLambda,
    @JvmField
    val onClick: VolumeActionLambda,
    @JvmField
    val onStatusClick: CarouselCallbackLambda,
    @JvmField
    val isFree: Boolean
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        arg1: Composer,
        arg2: Int
    ) {
        (content as (Composer, Int) -> Unit).invoke(arg1, updateChangedFlags(changed or 1))
    }

    /**
     * The call order differs from the field order, with onStatusClick placed before onClick and
     * flags after the handlers.
     */
    private val content: @Composable () -> Unit = {
        ReservationSurface(onTitleClick, onStatusClick, onClick, flags, count, number, status, trialState, isFree)
    }
}
