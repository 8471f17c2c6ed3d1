package app.comicdetail

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.comic.model.PossibilityState
import app.comic.model.PurchaseState

/**
 * Calls ReservationContent with the captured arguments and the Composer it receives; arg2 is
 * ignored.
 */
internal class ActionRowContentLambda(
    @JvmField
    val onTitleClick: VolumeActionLambda,
    @JvmField
    val onStatusClick: CarouselCallbackLambda,
    @JvmField
    val onActionClick: VolumeActionLambda,
    @JvmField
    val flags: Int,
    @JvmField
    val rank: Int?,
    @JvmField
    val count: Int?,
    @JvmField
    val status: PurchaseState,
    @JvmField
    val trialState: PossibilityState,
    @JvmField
    val label: String,
    @JvmField
    val isFree: Boolean,
    @JvmField
    val changed: Int,
    @JvmField
    val changed1: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        arg1: Composer,
        arg2: Int
    ) {
        // The force bit (1) is set on changed so the call runs instead of being skipped; changed1
        // is passed on without it.
        ReservationContent(
            onTitleClick,
            onStatusClick,
            onActionClick,
            flags,
            rank,
            count,
            status,
            trialState,
            label,
            isFree,
            arg1,
            updateChangedFlags(changed or 1),
            updateChangedFlags(changed1),
        )
    }
}
