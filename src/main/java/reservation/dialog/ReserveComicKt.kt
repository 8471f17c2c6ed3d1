/*
 * Starts a reservation-status request for one title and episode and feeds the returned LiveData to
 * two consumers. One is the observer registry, which gets it wrapped as a status; the other is a
 * response observer built from the volume, caller screen and dialog host.
 */
package reservation.dialog

import app.bookshelf.ui.DialogHost
import app.callback2.ShopPointActionLambda
import app.capi.LiveDataUtils
import app.content2.ComicReservationRepository
import app.content2.ComicReservationStatus
import app.content2.AutoObserverRegistry
import app.content2.ResponseMapper2
import com.calvotor.mage2.app.MageApplication

/**
 * Both lazies are top-level, so each is created on the first reserveComic call and reused
 * afterwards.
 */
val repository: Lazy<ComicReservationRepository> = lazy { ComicReservationRepository() }
val useCase: Lazy<AutoObserverRegistry> = lazy { MageApplication.getInstance().notifier.observerRegistry }

fun reserveComic(
    dialogHost: DialogHost,
    titleId: Int,
    episodeId: Int,
    volume: String,
    callerScreen: Int,
) {
    val liveData = repository.value.networkManager
        .request(
            ComicReservationStatus(titleId, episodeId, null),
            ResponseMapper2.COMIC_RESERVATION_STATUS
        )
    useCase.value.observe(LiveDataUtils.asStatus(liveData))
    LiveDataUtils.observeResponse(liveData, ShopPointActionLambda(volume, callerScreen, dialogHost))
}
