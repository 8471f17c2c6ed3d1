@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.comicdetail

import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.runtime.Composable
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
        // The force bit (1) is set on changed so the call runs instead of being skipped; the
        // content's own call works out the flags of the later arguments (changed1).
        (content as (Composer, Int) -> Unit).invoke(arg1, updateChangedFlags(changed or 1))
    }

    // ReservationContent draws in its caller's Box; BoxScopeInstance is that scope.
    private val content: @Composable () -> Unit = {
        with(BoxScopeInstance) {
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
            )
        }
    }
}
