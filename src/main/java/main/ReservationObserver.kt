package main

import android.os.Bundle
import app.state.LoadState
import app.state.Resource
import com.calvotor.mage2.generated.model.ComicReservationResponse
import com.calvotor.mage2.model.entity.ComicReservationDialogData
import reservation.dialog.ComicReservationDialogFragment
import reservation.dialog.ReservationResultFragment
import java.util.Date

/**
 * The result of a comic reservation sent from the reservation dialog ([kind] 2): a successful
 * reservation shows the completion dialog, and response code 8105 (the reservation period is
 * over) shows the out-of-time dialog. The dialog host is taken when the request starts, since the
 * reservation dialog closes right after. [startDate] is the volume's release start.
 */
class ReservationObserver(
    private val kind: Int,
    fragment: ComicReservationDialogFragment,
    private val data: ComicReservationDialogData,
    private val startDate: Date,
) : (Any?) -> Unit {
    private val hostRef = fragment.dialogHostReference()

    override fun invoke(result: Any?) {
        val resource = result as Resource<*>? ?: return
        if (resource.state == LoadState.LOADING) return
        val response = resource.data as ComicReservationResponse?
        val dialogType = when {
            response?.status == "success" -> "reservation_complete"
            response?.responseCode == 8105 -> "reservation_out_of_time_error"
            else -> return
        }
        val dialog = ReservationResultFragment()
        dialog.arguments = Bundle().apply {
            putString("dialog_type", dialogType)
            putInt("comic_id", data.comicId)
            putInt("title_id", data.titleId)
            putInt("reservation_point", data.point)
        }
        hostRef.get()?.enqueueDialog(dialog)
    }
}
