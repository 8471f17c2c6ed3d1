package app.base

import androidx.lifecycle.MutableLiveData
import app.comic.model.ReservationType

/**
 * The reservation toast that the start's check chose (reservationToastCoroutine): the title name
 * and its type, for the main screen's slide-down banner (ComposeBlockLambda kind 0); null until
 * the boot's check has chosen it.
 */
object ReservationToastState {
    val reservationToast = MutableLiveData<Pair<String, ReservationType>?>()
}
