/*
 * Holds three untyped slots whose meaning depends on the constructor that filled them and the
 * method later called. As a view binding, database is the root ConstraintLayout. As a Room DAO,
 * database is the persistent database, viewedComicDao an insert adapter and listener an update
 * adapter. As a billing callback, database is the BillingManager, viewedComicDao a
 * Continuation<Boolean> and listener a product type string. Each method casts the slots to the
 * types it needs, so calling a method on an instance set up for another role throws
 * ClassCastException.
 */
package app.viewer3

import android.database.Cursor
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as dbQuery
import androidx.viewbinding.ViewBinding
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.calvotor.mage2.model.sqlite.entity.EpisodeItem
import app.log.Logger
import app.purchase.BillingManager
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase_Impl
import kotlin.coroutines.Continuation

class ComicDataBinding : ViewBinding {
    val listener: Any?
    val database: Any?
    val viewedComicDao: Any?

    constructor(database: Any?, viewedComicDao: Any?, listener: Any?) {
        this.database = database
        this.viewedComicDao = viewedComicDao
        this.listener = listener
    }

    /**
     * Sets up the DAO role: the database serves queries and transactions, viewedComicDao gets the
     * adapter used by insertViewedComic, and listener gets the adapter used by updateViewedComic.
     */
    constructor(persistentDatabaseImpl: PersistentDatabase_Impl) {
        database = persistentDatabaseImpl
        viewedComicDao = RoomInsertAdapter(persistentDatabaseImpl, 10)
        listener = UpdateAdapter(persistentDatabaseImpl, 1)
        RoomDeleteStatement(persistentDatabaseImpl, 22)
    }

    /**
     * Works only when database holds the root layout; on an instance built for the DAO role this
     * cast throws.
     */
    override fun getRoot(): View = database as ConstraintLayout

    /**
     * Returns the ViewedComic row whose comic_id matches, mapped to an EpisodeItem, or null when
     * no row matches. If several rows share the id, only the first one the cursor yields is read.
     */
    fun findViewedComic(comicId: Int): EpisodeItem? {
        var result: EpisodeItem?
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM ViewedComic WHERE comic_id = ?", 1)
        var _argIndex = 1
        // Room bind indexes start at 1, matching the single ? placeholder.
        _statement.bindLong(_argIndex, comicId.toLong())
        val _cursorIndexOfComicId: Int
        val _cursorIndexOfTitleId: Int
        val _cursorIndexOfLastReadPage: Int
        val _cursorIndexOfLastPageViewed: Int
        val _cursorIndexOfLastReadTimeMills: Int
        val _cursorIndexOfIsTrial: Int
        val _cursorIndexOfId: Int
        val db: RoomDatabase = database as PersistentDatabase_Impl
        // Room throws here when the call comes from inside a suspending transaction, where this
        // blocking query must not run.
        db.assertNotSuspendingTransaction()
        val _cursor: Cursor = dbQuery(db, _statement, false)
        try {
            // Each lookup throws if the result lacks that column name, so a renamed column fails
            // here instead of yielding shifted data.
            _cursorIndexOfComicId = getColumnIndexOrThrow(_cursor, "comic_id")
            _cursorIndexOfTitleId = getColumnIndexOrThrow(_cursor, "title_id")
            _cursorIndexOfLastReadPage = getColumnIndexOrThrow(_cursor, "last_read_page")
            _cursorIndexOfLastPageViewed = getColumnIndexOrThrow(_cursor, "last_page_viewed")
            _cursorIndexOfLastReadTimeMills = getColumnIndexOrThrow(_cursor, "last_read_time_mills")
            _cursorIndexOfIsTrial = getColumnIndexOrThrow(_cursor, "is_trial")
            _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id")
            if (_cursor.moveToFirst()) {
                val _tmpComicId: Int?
                if (_cursor.isNull(_cursorIndexOfComicId)) {
                    _tmpComicId = null
                } else {
                    _tmpComicId = _cursor.getInt(_cursorIndexOfComicId)
                }
                val _tmpTitleId: Int?
                if (_cursor.isNull(_cursorIndexOfTitleId)) {
                    _tmpTitleId = null
                } else {
                    _tmpTitleId = _cursor.getInt(_cursorIndexOfTitleId)
                }
                val _tmpLastReadPage: Int?
                if (_cursor.isNull(_cursorIndexOfLastReadPage)) {
                    _tmpLastReadPage = null
                } else {
                    _tmpLastReadPage = _cursor.getInt(_cursorIndexOfLastReadPage)
                }
                val _tmpLastPageViewed: Int?
                if (_cursor.isNull(_cursorIndexOfLastPageViewed)) {
                    _tmpLastPageViewed = null
                } else {
                    _tmpLastPageViewed = _cursor.getInt(_cursorIndexOfLastPageViewed)
                }
                val _tmpLastReadTimeMills: Long?
                if (_cursor.isNull(_cursorIndexOfLastReadTimeMills)) {
                    _tmpLastReadTimeMills = null
                } else {
                    _tmpLastReadTimeMills = _cursor.getLong(_cursorIndexOfLastReadTimeMills)
                }
                val _tmpIsTrial: Boolean
                val _tmp: Int
                // No null check: any nonzero value becomes true (1 gives true, 0 gives false), and
                // a NULL cell reads as 0, so it gives false.
                _tmp = _cursor.getInt(_cursorIndexOfIsTrial)
                _tmpIsTrial = _tmp != 0
                result = EpisodeItem()
                result.comicId = _tmpComicId
                result.titleId = _tmpTitleId
                result.lastReadPage = _tmpLastReadPage
                result.lastPageViewed = _tmpLastPageViewed
                result.lastReadTimeMills = _tmpLastReadTimeMills
                result.isTrial = _tmpIsTrial
                result.id = _cursor.getInt(_cursorIndexOfId)
            } else {
                result = null
            }
            return result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Handles a billing product query. On response code 0 it appends each returned product to the
     * manager's in-app list when listener is "inapp", otherwise to its subscription list. It then
     * logs both lists and resumes the waiting coroutine with true. On any other code it logs the
     * debug message and resumes with false.
     */
    fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>?) {
        val continuation = (viewedComicDao as Continuation<Boolean>)
        if (billingResult.responseCode == 0) {
            // A success response needs a non-null list; !! throws before the continuation is
            // resumed.
            for (productDetails in productDetailsList!!) {
                // The type comes from the slot, not from the product, so every product of one
                // response goes to the same list.
                if (((listener) as String) == "inapp") {
                    (database as BillingManager).inAppProducts.add(productDetails)
                } else {
                    (database as BillingManager).subscriptionProducts.add(productDetails)
                }
            }
            Logger.log(3, "productInAppDetailsList for " + (database as BillingManager).inAppProducts, "BillingManager")
            Logger.log(3, "productSubsDetailsList for " + (database as BillingManager).subscriptionProducts, "BillingManager")
            continuation.resumeWith(Result.success(true))
        } else {
            Log.e("BillingManager", "${billingResult.debugMessage} ")
            continuation.resumeWith(Result.success(false))
        }
    }

    fun insertViewedComic(viewedComic: EpisodeItem?) {
        val db: RoomDatabase = database as PersistentDatabase_Impl
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        // Runs the insert and db.setTransactionSuccessful() between db.beginTransaction() and db.endTransaction(). The finally block makes db.endTransaction() run
        // even when the insert throws.
        try {
            (viewedComicDao as RoomInsertAdapter).insert(viewedComic)
            // Reached only when the insert returns normally; endTransaction then commits,
            // otherwise it rolls the insert back.
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /** Writes a viewed-comic row back by its id. */
    fun updateViewedComic(viewedComic: EpisodeItem) {
        val db: RoomDatabase = database as PersistentDatabase_Impl
        // Same guard as the read: a blocking write from inside a suspending transaction throws.
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            (listener as UpdateAdapter).handle(viewedComic)
            // Marking success before endTransaction commits the update; if handle throws, this
            // line is skipped and the change is rolled back.
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
