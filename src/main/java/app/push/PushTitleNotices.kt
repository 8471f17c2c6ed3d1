package app.push

import app.content2.ReservationRepository
import com.calvotor.mage2.model.sqlite.entity.ReservationStatus
import kotlinx.coroutines.sync.Mutex

/** Posts a title push: the title id and the title's name. */
typealias TabSelectionHandler = (Int, String) -> Unit

/** Posts the notice that a reserved comic of the title (its id) was delivered. */
typealias PurchasedNotice = (Int) -> Unit

/** Keeps two title pushes that arrive together from reading and marking reservations at once. */
object TabLoadLock {
    val mutex = Mutex()
}

/**
 * Posts the reservation-start notice for reservationTitleId and the release-start notice for
 * releaseTitleId; -1 (no paid title in that list) and a title whose name is not stored post none.
 */
internal fun selectMax(
    reservationTitleId: Int,
    releaseTitleId: Int,
    onReservationStart: TabSelectionHandler,
    onReleaseStart: TabSelectionHandler
) {
    val repository = ReservationRepository()
    if (reservationTitleId != -1) {
        repository.findTitleName(reservationTitleId)?.titleName?.let { onReservationStart(reservationTitleId, it) }
    }
    if (releaseTitleId != -1) {
        repository.findTitleName(releaseTitleId)?.titleName?.let { onReleaseStart(releaseTitleId, it) }
    }
}

/** Posts one delivered notice per title of the reservations and marks each reservation notified. */
internal fun showReservations(reservations: List<ReservationStatus>, notifyPurchased: PurchasedNotice) {
    val repository = ReservationRepository()
    reservations.map { it.titleId }.distinct().forEach { notifyPurchased(it) }
    reservations.forEach { repository.deleteViewedToast(it.comicId) }
}
