package app.content2

import androidx.lifecycle.LiveData
import app.state.NetworkManager
import app.state.Resource
import com.calvotor.mage2.generated.api.ComicApi
import com.calvotor.mage2.generated.model.ComicReservationCancelResponse

/**
 * The requests of comic reservations: the reservation status that the reserve flow asks for
 * first (through [networkManager]), and cancelling a reservation.
 */
class ComicReservationRepository {
    val networkManager: NetworkManager
        get() = NetworkManager

    fun cancelReservation(comicId: Int): LiveData<Resource<Any>> =
        NetworkManager.request<ComicReservationCancelResponse>(
            { ComicApi().comicReservationCancel(comicId) },
            ResponseMapper2.COMIC_RESERVATION_CANCEL
        )
}
