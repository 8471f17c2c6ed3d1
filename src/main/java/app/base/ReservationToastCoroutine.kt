/*
 * Decides which reservation toast to show and posts it as a title and ReservationType pair. Type-1
 * records come from reservation infos and type-2 records from released comics. Both keep only
 * titles in downloadIds whose comic has no viewed toast of that type, and each new record is saved
 * in the background. Stored reservations that have started, are unnotified and belong to released
 * comics have their viewed toasts deleted. They outrank new toasts; otherwise the earliest new
 * toast supplies the title.
 */
package app.base

import android.content.Context
import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as dbQuery
import app.comic.model.ReservationType
import app.content2.ReservationRepository
import app.content2.saveReservation
import app.core.common.data.local.DatabaseProvider
import com.calvotor.mage2.model.sqlite.entity.ReservationStatus as ComicReservation
import com.calvotor.mage2.model.sqlite.entity.ViewedComicReservationToast
import app.imageload.DateUtility.parseDate as dateString
import app.util.date.DateConverter
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.LatestReleaseComic
import com.calvotor.mage2.generated.model.LatestReservationComic
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date
import java.util.TimeZone

fun CoroutineScope.reservationToastCoroutine(
    flatComics: List<LatestReleaseComic>?,
    reservationInfos: List<LatestReservationComic>?,
    downloadIds: List<Int>?
) {

    // A date that fails to parse drops the whole batch of toasts
    val startReservationToasts: List<ViewedComicReservationToast> = run toasts@{
        // A null or empty list on either side yields no start toasts.
        if (!reservationInfos.isNullOrEmpty() && !downloadIds.isNullOrEmpty()) {
            val startReservationIds = reservationInfos
                .filter { downloadIds.contains(it.titleId) }

            if (startReservationIds.isNotEmpty()) {
                // Viewed toasts are looked up by title id and type 1 but matched by comic id, so
                // an already shown comic is skipped.
                val displayedComicIds = reservationRepository().findViewedToasts(
                    1, startReservationIds.map { it.titleId }
                ).map { it.comicId }
                val newReservations = startReservationIds
                    .filter { displayedComicIds.contains(it.comicId).not() }
                if (newReservations.isNotEmpty()) {
                    return@toasts newReservations.map {
                        // Dates are read as yyyy-MM-dd in a fixed GMT-0500 zone, not the device
                        // zone.
                        val startDate = dateString(
                            it.reservationStartDate, "yyyy-MM-dd", timeZone = TimeZone.getTimeZone("GMT-0500")
                        ) ?: return@toasts emptyList()
                        ViewedComicReservationToast(it.comicId, 1, it.titleId, startDate)
                    }
                }
            }
        }
        emptyList()
    }

    val releaseReservationInfo: List<ViewedComicReservationToast> = run toasts@{
        if (!flatComics.isNullOrEmpty() && !downloadIds.isNullOrEmpty()) {
            val flatComicIds = flatComics.filter {
                downloadIds.contains(it.titleId)
            }

            if (flatComicIds.isNotEmpty()) {
                val displayedComicIds = reservationRepository().findViewedToasts(
                    2, flatComicIds.map { it.titleId }
                ).map { it.comicId }

                val newReleases = flatComicIds.filter {
                    displayedComicIds.contains(it.comicId).not()
                }
                if (newReleases.isNotEmpty()) {
                    return@toasts newReleases.map {
                        val startDate = dateString(
                            it.releaseDate, "yyyy-MM-dd", timeZone = TimeZone.getTimeZone("GMT-0500")
                        ) ?: return@toasts emptyList()
                        ViewedComicReservationToast(it.comicId, 2, it.titleId, startDate)
                    }
                }
            }
        }
        emptyList()
    }

    // Stored reservations that have started, belong to the released comics and were not notified yet
    val startList: List<ComicReservation> = if (!flatComics.isNullOrEmpty()) {
        val applicationContext: Context = MageApplication.mageApplication.applicationContext
        val dao = (DatabaseProvider.getHolder(applicationContext).persistentDatabase as PersistentDatabase)
            .viewerBinding()
        val now = Date()
        // The bound value comes from the same DateConverter used to read start_date back. If it
        // converts to null, NULL is bound, and a comparison with NULL matches no row in SQL.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM ComicReservation WHERE start_date <= ?", 1)
        val startDateText = DateConverter.dateToString(now)
        if (startDateText == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, startDateText)
        }
        val db: RoomDatabase = dao.primary as RoomDatabase
        // The read blocks the calling thread; Room's assertion throws if this runs inside a
        // suspending transaction.
        db.assertNotSuspendingTransaction()
        val cursor: Cursor = dbQuery(db, query, false)
        val reservations = try {
            val comicIdIndex = getColumnIndexOrThrow(cursor, "comic_id")
            val titleIdIndex = getColumnIndexOrThrow(cursor, "title_id")
            val startDateIndex = getColumnIndexOrThrow(cursor, "start_date")
            val isNotifiedIndex = getColumnIndexOrThrow(cursor, "is_notified")
            val result = ArrayList<ComicReservation>(cursor.count)
            while (cursor.moveToNext()) {
                val comicId = cursor.getInt(comicIdIndex)
                val titleId = cursor.getInt(titleIdIndex)
                val startDate = DateConverter.stringToDate(
                    if (cursor.isNull(startDateIndex)) null else cursor.getString(startDateIndex)
                )
                val isNotified = cursor.getInt(isNotifiedIndex) != 0
                result.add(ComicReservation(comicId, titleId, startDate, isNotified))
            }
            result
        } finally {
            cursor.close()
            query.release()
        }

        // A reservation survives only if its comic id is among flatComics and its is_notified
        // column is 0.
        reservations.filter { reservation ->
            flatComics.map { it.comicId }.contains(reservation.comicId)
        }.filter { it.isNotified.not() }
    } else {
        emptyList()
    }

    val repo = reservationRepository()
    // Saves go to the application scope on the IO dispatcher, not to the receiver scope, so they
    // outlive this caller.
    startReservationToasts.forEach { saveNewComicReservationCoroutine(it) }
    releaseReservationInfo.forEach { saveNewComicReservationCoroutine(it) }

    // Each started reservation clears the viewed-toast record for its comic id, whatever the toast
    // type.
    startList.forEach {
        repo.deleteViewedToast(it.comicId)
    }

    // Any started reservation outranks new toasts and carries an empty title.
    val pair = if (startList.isNotEmpty()) {
        Pair("", ReservationType.RESERVED_TITLE_DELIVERY_START)
    } else if (startReservationToasts.isEmpty() && releaseReservationInfo.isEmpty()) {
        Pair("", ReservationType.NONE)
    } else {
        val list = releaseReservationInfo
            .toMutableList()
            .apply {
                addAll(startReservationToasts)
            }

        // Sorts by earliest start date, then type, then title id, then comic id. A start toast and
        // a release toast on the same date resolve to the start toast, type 1.
        val firstSorted = list.sortedWith(
            compareBy<ViewedComicReservationToast> { it.startDate }
                .thenBy { it.type }
                .thenBy { it.titleId }
                .thenBy { it.comicId }
        ).first()

        // A missing title name falls back to NONE even though the toasts were already queued for
        // saving.
        val title = repo.findTitleName(firstSorted.titleId)?.titleName
        if (title == null) {
            Pair("", ReservationType.NONE)
        } else {
            // Records are only ever built with type 1 or 2 above, so the else branch is not
            // reached from this function.
            val type: ReservationType = when (firstSorted.type) {
                1 -> ReservationType.PURCHASED_HISTORY_TITLE_RESERVATION_START
                2 -> ReservationType.PURCHASED_HISTORY_TITLE_DELIVERY_START
                else -> throw NoWhenBranchMatchedException()
            }
            Pair(title, type)
        }
    }

    //Store result
    ReservationToastState.reservationToast.postValue(pair)
}

private fun reservationRepository() = ReservationRepository()

private fun CoroutineScope.saveNewComicReservationCoroutine(comicReservation: ViewedComicReservationToast) {
    val appScope = MageApplication.mageApplication.appScope
    val dispatcher = Dispatchers.IO
    // Returns before the save runs, so the job is not ordered against the deletes or the posted
    // result.
    appScope.launch(dispatcher) { saveReservation(comicReservation) }
}
