package shelf

import com.calvotor.mage2.model.sqlite.entity.ReservationStatus
import java.util.Date

/** The bookshelf tabs' state: which stored comic reservations count as new on the purchased tab. */
class ShelfTabModel {
    val reservationFilter = ReservationFilter()

    /** Picks the reservations whose comic came out after the bookshelf was last shown. */
    class ReservationFilter {
        /**
         * The reservations (ComicReservation rows) whose start date is later than checkedAt (the
         * bookshelf's last display, in epoch milliseconds) and not in the future.
         */
        fun filter(checkedAt: Long, reservations: List<*>): List<ReservationStatus> {
            val now = Date()
            return reservations.filterIsInstance<ReservationStatus>().filter {
                val startDate = it.startDate
                startDate != null && startDate.time > checkedAt && !startDate.after(now)
            }
        }
    }
}
