/*
 * Picks between the full and the compact reservation dialog layouts. Both get the same data and
 * modifier, plus two click paths: one forwards its argument to the MultiActionHandler, and the
 * other runs the ComicReservationDataLambda.
 */
package reservation.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.callback2.MultiActionHandler
import com.calvotor.mage2.model.entity.ComicReservationDialogData

class ComicReservationDialogContent(
    private val variant: Int,
    private val callback: MultiActionHandler,
    private val handler: ComicReservationDataLambda,
    private val modifier: Modifier,
    private val data: ComicReservationDialogData
) {
    @Composable
    fun Content() {
        // Variant 0 draws ComicReservationDialog and returns early; every other value falls
        // through to the compact layout.
        when (variant) {
            0 -> {
                ComicReservationDialog(
                    data,
                    { callback(it) },
                    { handler() },
                    modifier
                )
                return
            }
        }
        ComicReservationCompactDialog(
            data,
            { callback(it) },
            { handler() },
            modifier
        )
    }
}
