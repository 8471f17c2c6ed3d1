/*
 * Runs hand-built Room queries against PersistentDatabase for comic reservations, title names and
 * viewed-reservation toasts, and also provides a delete and a push-notice entry point. Each query
 * method gets the database through DatabaseProvider from the application context and builds a
 * RoomSQLiteQuery with numbered placeholders bound from 1 upward. It runs the query synchronously
 * on the calling thread after assertNotSuspendingTransaction, maps the cursor columns to entity
 * objects, and closes the cursor and releases the statement in finally. loadPushTitles hands
 * findTitleName and string-resource lookups to loadTabs as the callbacks that build notices.
 */
package app.content2

import app.comic.model.BundleFactory
import app.entry.EntrySource
import app.push.loadTabs
import com.calvotor.mage2.R
import app.core.common.data.local.DatabaseProvider
import com.calvotor.mage2.model.sqlite.entity.ReservationStatus
import com.calvotor.mage2.model.sqlite.entity.TitleName
import com.calvotor.mage2.model.sqlite.entity.ViewedComicReservationToast
import app.storage.BadgeTypeMapper
import app.util.date.DateConverter
import app.viewer3.RoomDeleteStatement
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase_Impl
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as dbQuery
import androidx.room.util.appendPlaceholders
import java.util.Date

class ReservationRepository {

    /**
     * Finds reservations whose start_date is at or before now, whose title is in
     * releaseStartIdList, and whose is_notified is 0. Placeholder 1 holds the date and
     * placeholders 2 to n+1 hold the ids. For example, ids [7, 8] give "IN (?,?)" bound at 2 and
     * 3, with 3 arguments acquired.
     */
    fun findUnnotifiedReservations(releaseStartIdList: List<Int>): ArrayList<ReservationStatus> {
        val ctx = MageApplication.getInstance().applicationContext
        val db = DatabaseProvider.getHolder(ctx).persistentDatabase as PersistentDatabase
        val dao = db.viewerBinding()

        val dbServer = Date()
        val builder = StringBuilder("SELECT * FROM ComicReservation WHERE start_date <= ? AND title_id IN (")
        val _argCount = releaseStartIdList.size
        appendPlaceholders(builder, _argCount)
        builder.append(") AND is_notified = 0")
        val _stmt = RoomSQLiteQuery.acquire(builder.toString(), _argCount + 1)

        // start_date is compared as text against this converted string of the current time.
        val dateStr = DateConverter.dateToString(dbServer)
        if (dateStr == null) _stmt.bindNull(1) else _stmt.bindString(1, dateStr)

        var _idx = 2
        for (id in releaseStartIdList) {
            if (id == null) _stmt.bindNull(_idx) else _stmt.bindLong(_idx, id.toLong())
            _idx++
        }

        val _db = dao.primary as PersistentDatabase_Impl
        _db.assertNotSuspendingTransaction()
        val _cursor = dbQuery(_db, _stmt, false)
        try {
            val _cComicId = getColumnIndexOrThrow(_cursor, "comic_id")
            val _cTitleId = getColumnIndexOrThrow(_cursor, "title_id")
            val _cStartDate = getColumnIndexOrThrow(_cursor, "start_date")
            val _cIsNotified = getColumnIndexOrThrow(_cursor, "is_notified")
            // The list's initial capacity is sized to the cursor's row count.
            val result = ArrayList<ReservationStatus>(_cursor.count)
            while (_cursor.moveToNext()) {
                val comicId = _cursor.getInt(_cComicId)
                val titleId = _cursor.getInt(_cTitleId)
                val tmp = if (_cursor.isNull(_cStartDate)) null else _cursor.getString(_cStartDate)
                val startDate = DateConverter.stringToDate(tmp)
                // is_notified is stored as an integer, and any nonzero value reads as true.
                val isNotified = _cursor.getInt(_cIsNotified) != 0
                result.add(ReservationStatus(comicId, titleId, startDate, isNotified))
            }
            return result
        } finally {
            _cursor.close()
            _stmt.release()
        }
    }

    /**
     * Returns the first matching row, or null when none matches. title_name may itself be null.
     */
    fun findTitleName(titleId: Int): TitleName? {
        val ctx = MageApplication.getInstance().applicationContext
        val db = DatabaseProvider.getHolder(ctx).persistentDatabase as PersistentDatabase
        val dao = db.rankingTitleListBinding()

        val _stmt = RoomSQLiteQuery.acquire("SELECT * FROM TitleName WHERE title_id = ?", 1)
        _stmt.bindLong(1, titleId.toLong())
        val _db = dao.db as PersistentDatabase_Impl
        _db.assertNotSuspendingTransaction()
        val _cursor = dbQuery(_db, _stmt, false)
        return try {
            val _cTitleId = getColumnIndexOrThrow(_cursor, "title_id")
            val _cTitleName = getColumnIndexOrThrow(_cursor, "title_name")
            if (_cursor.moveToFirst()) {
                val tid = _cursor.getInt(_cTitleId)
                val name = if (_cursor.isNull(_cTitleName)) null else _cursor.getString(_cTitleName)
                TitleName(tid, name)
            } else {
                null
            }
        } finally {
            _cursor.close()
            _stmt.release()
        }
    }

    /**
     * Titles are bound at placeholders 1 to n and the converted type at n+1. For example,
     * titleIdList [3] gives "IN (?) AND type = ?" with the id at 1 and the type at 2.
     */
    fun findViewedToasts(shownDate: Int, titleIdList: List<Int>): ArrayList<ViewedComicReservationToast> {
        val ctx = MageApplication.getInstance().applicationContext
        val db = DatabaseProvider.getHolder(ctx).persistentDatabase as PersistentDatabase
        val dao = db.serviceProvider()

        val builder = StringBuilder()
        builder.append("SELECT * FROM ViewedComicReservationToast WHERE title_id IN (")
        val _inputSize = titleIdList.size
        appendPlaceholders(builder, _inputSize)
        builder.append(") AND type = ").append("?")
        val _stmt = RoomSQLiteQuery.acquire(builder.toString(), _inputSize + 1)

        var _argIdx = 1
        for (tid in titleIdList) {
            if (tid == null) _stmt.bindNull(_argIdx) else _stmt.bindLong(_argIdx, tid.toLong())
            _argIdx++
        }
        // Stored converted (BundleFactory.toDbValue), so the type is bound as the rows hold it.
        _stmt.bindLong(_argIdx, BundleFactory.toDbValue(shownDate).toLong())

        val _db = dao.first as PersistentDatabase_Impl
        _db.assertNotSuspendingTransaction()
        val _cursor = dbQuery(_db, _stmt, false)
        return try {
            val _cComicId = getColumnIndexOrThrow(_cursor, "comic_id")
            val _cType = getColumnIndexOrThrow(_cursor, "type")
            val _cTitleId = getColumnIndexOrThrow(_cursor, "title_id")
            val _cStartDate = getColumnIndexOrThrow(_cursor, "start_date")
            val result = ArrayList<ViewedComicReservationToast>(_cursor.count)
            while (_cursor.moveToNext()) {
                val comicId = _cursor.getInt(_cComicId)
                val typeVal = _cursor.getInt(_cType)
                // The stored integer is mapped back by searching BadgeTypeMapper.values(2) for the
                // entry whose toDbValue equals it. An unmatched value throws
                // IllegalArgumentException, which aborts the whole query after the finally block
                // cleans up.
                val typeCode = BadgeTypeMapper.values(2).find { BundleFactory.toDbValue(it) == typeVal }
                    ?: throw IllegalArgumentException("Unknown value: $typeVal")
                val titleId = _cursor.getInt(_cTitleId)
                val tmp = if (_cursor.isNull(_cStartDate)) null else _cursor.getString(_cStartDate)
                val startDate = DateConverter.stringToDate(tmp)
                result.add(ViewedComicReservationToast(comicId, typeCode, titleId, startDate))
            }
            result
        } finally {
            _cursor.close()
            _stmt.release()
        }
    }

    /**
     * Runs the DAO's prepared delete statement (dao.extra) with comicId bound at 1 inside a
     * transaction. The statement is handed back with release in finally.
     */
    fun deleteViewedToast(comicId: Int) {
        val ctx = MageApplication.getInstance().applicationContext
        val db = DatabaseProvider.getHolder(ctx).persistentDatabase as PersistentDatabase
        val dao = db.viewerBinding()

        val _db = dao.primary as PersistentDatabase_Impl
        _db.assertNotSuspendingTransaction()
        val _deleteStmt = dao.extra as RoomDeleteStatement
        val _stmt = _deleteStmt.acquire()
        _stmt.bindLong(1, comicId.toLong())
        _db.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            // Without this call, endTransaction rolls the delete back. If executeUpdateDelete
            // throws, this line is skipped.
            _db.setTransactionSuccessful()
        } finally {
            _db.endTransaction()
            _deleteStmt.release(_stmt)
        }
    }

    /**
     * Posts the notices of a title push: a delivered notice for each reserved comic of the
     * release-start titles not yet notified, else the reservation-start and release-start notices of
     * the titles the account has paid for. getString reads the notices' string resources.
     */
    suspend fun loadPushTitles(
        releaseStartIds: List<Int>,
        getString: (Int) -> String,
        dataSource: EntrySource,
        reservationStartIds: List<Int>,
        onReservationStart: (Int, String, String) -> Unit,
        onReleaseStart: (Int, String, String) -> Unit
    ) {
        // notice turns a post callback plus two resource ids into a (titleId, titleName) callback.
        // That callback posts the title resource and the message resource, with titleName
        // substituted by String.format.
        val notice = { post: (Int, String, String) -> Unit, titleRes: Int, messageRes: Int ->
            { titleId: Int, titleName: String -> post(titleId, getString(titleRes), String.format(getString(messageRes), titleName)) }
        }
        loadTabs(
            this,
            ArrayList(releaseStartIds),
            { titleId -> onReleaseStart(titleId, findTitleName(titleId)?.titleName.orEmpty(), getString(R.string.remote_push_purchased_message)) },
            dataSource,
            ArrayList(reservationStartIds),
            notice(onReservationStart, R.string.remote_push_reservation_title, R.string.remote_push_reservation_message),
            notice(onReleaseStart, R.string.remote_push_release_title, R.string.remote_push_release_message)
        )
    }
}
