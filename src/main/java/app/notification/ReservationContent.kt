/*
 * Chooses among three reservation composables by kind. It hands them untyped primary, secondary
 * and payload values, which each branch casts to the types it expects.
 */
package app.notification

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.callback2.MultiActionHandler
import app.comicdetail.ReservationBlock
import app.viewmodel.TitleDetailViewModel2
import com.kodansha.kmanga.R
import com.calvotor.mage2.model.entity.ComicReservationDialogData
import reservation.dialog.ComicReservationDataLambda
import reservation.dialog.ReservationDialogContent

/** Shows one of the reservation notification composables, chosen by [kind]. */
class ReservationContent(
    val kind: Int,
    val modifier: Modifier,
    val value: Int,
    val flags: Int,
    val primary: Any,
    val secondary: Any,
    val payload: Any,
) {
    /**
     * A slot holding the wrong type throws ClassCastException while that branch composes.
     */
    @Composable operator fun invoke() {
        when (kind) {
            // Kind 0: primary is the title name, secondary is the fixed text, value is passed as
            // width, and payload is the completion callback.
            0 -> AnimatedTitleBanner(primary as String, secondary as String, value, payload as () -> Unit, modifier)
            1 -> {
                val shape = RoundedCornerShape(4.dp)
                // Capped at 328dp, otherwise 48dp narrower than the given width
                val width = if (value > 328) 328 else value - 48
                Surface(
                    modifier = modifier.background(colorResource(R.color.commonDefaultBg), shape).width(width.dp),
                    shape = shape, elevation = 0.dp
                ) {
                    // The lambdas call primary and secondary only when the dialog content invokes
                    // them.
                    ReservationDialogContent({ (primary as ComicReservationDataLambda)() }, { (secondary as MultiActionHandler)(it) }, payload as ComicReservationDialogData)
                }
            }
            else -> ReservationBlock(payload as TitleDetailViewModel2, value, primary as String, secondary as String, modifier)
        }
    }
}
