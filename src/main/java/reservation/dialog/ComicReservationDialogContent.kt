package reservation.dialog

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.ui.Modifier
import app.callback2.MultiActionHandler
import com.calvotor.mage2.model.entity.ComicReservationDialogData

/**
 * Variant 0 draws ComicReservationDialog, every other variant ComicReservationCompactDialog, both
 * with the same data, callback, close handler and modifier.
 */
class ComicReservationDialogContent(
    private val changedFlags: Int,
    private val variant: Int,
    private val callback: MultiActionHandler,
    private val handler: ComicReservationDataLambda,
    private val modifier: Modifier,
    private val data: ComicReservationDialogData
) : Function2<Any, Any, Any> {
    override fun invoke(p1: Any, p2: Any): Any {
        when (variant) {
            0 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // Flags passed on always have bit 0x1 set; p2 is cast but its value is unused.
                val `$changed` = RecomposeScopeImplKt.a(changedFlags or 0x00000001)
                ComicReservationDialog(
                    data,
                    callback,
                    handler,
                    modifier,
                    composer,
                    `$changed`
                )
                return Unit
            }
        }
        val composer = p1 as Composer
        (p2 as Number).toInt()
        val `$changed` = RecomposeScopeImplKt.a(changedFlags or 0x00000001)
        ComicReservationCompactDialog(
            data,
            callback,
            handler,
            modifier,
            composer,
            `$changed`
        )
        return Unit
    }
}
