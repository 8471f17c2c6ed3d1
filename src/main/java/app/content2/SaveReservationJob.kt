package app.content2

import app.core.common.data.local.DatabaseProvider
import app.viewer3.InsertionAdapter
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase
import com.calvotor.mage2.model.sqlite.entity.ReservationStatus
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Stores a comic reservation in the ComicReservation table, so that its delivery start can be
 * announced later; a row already stored for the comic stays as it is.
 */
fun SaveReservationJob(reservation: ReservationStatus, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    val context = MageApplication.mageApplication.applicationContext
    val database = DatabaseProvider.getHolder(context).persistentDatabase as PersistentDatabase
    (database.viewerBinding().second as InsertionAdapter).insert(reservation)
}
