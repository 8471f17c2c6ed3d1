/*
 * Reads every row of the ComicReservation table into ReservationStatus objects through a LiveData
 * built by Room's invalidation tracker. The query runs again after each change to that table, and
 * its cursor and statement are released after every read.
 */
package app.database

import androidx.lifecycle.LiveData
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as dbQuery
import app.core.common.data.local.DatabaseProvider
import app.util.date.DateConverter
import com.calvotor.mage2.model.sqlite.entity.ReservationStatus
import com.calvotor.mage2.app.MageApplication

/**
 * The comic reservations kept on the device (the ComicReservation table), as the bookcase screen
 * reads them.
 */
class BookcaseRepository {

    /** Every stored reservation; Room emits the list again whenever the table changes. */
    fun loadAll(): LiveData<List<ReservationStatus>> {
        val db = DatabaseProvider.getPersistentDatabase(MageApplication.getInstance().applicationContext).database
        // The false means the query does not run inside a transaction; the block runs each time
        // the table is invalidated while the LiveData is active.
        return db.invalidationTracker.createLiveData(arrayOf("ComicReservation"), false) {
            val stmt = RoomSQLiteQuery.acquire("SELECT * FROM ComicReservation", 0)
            val cursor = dbQuery(db, stmt, false, null)
            try {
                // Column indexes are looked up by name once per query; a missing column throws.
                val cComicId = getColumnIndexOrThrow(cursor, "comic_id")
                val cTitleId = getColumnIndexOrThrow(cursor, "title_id")
                val cStartDate = getColumnIndexOrThrow(cursor, "start_date")
                val cIsNotified = getColumnIndexOrThrow(cursor, "is_notified")
                val result = ArrayList<ReservationStatus>(cursor.count)
                while (cursor.moveToNext()) {
                    // A NULL start_date is handed to DateConverter as null rather than read as a
                    // string.
                    val startDate = DateConverter.stringToDate(if (cursor.isNull(cStartDate)) null else cursor.getString(cStartDate))
                    // is_notified is stored as an integer, and any nonzero value counts as true.
                    result.add(ReservationStatus(cursor.getInt(cComicId), cursor.getInt(cTitleId), startDate, cursor.getInt(cIsNotified) != 0))
                }
                result
            } finally {
                // This runs even when a column lookup throws, so the cursor is closed and the
                // statement goes back to Room's pool.
                cursor.close()
                stmt.release()
            }
        }
    }
}
