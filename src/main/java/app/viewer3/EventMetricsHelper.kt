/*
 * Serves either as a view binding whose root sits in buffer or as a Room DAO over the parameters
 * database that loads the comic detail rows of one title. The database constructor fills the four
 * untyped slots with the database, an insertion adapter built from this helper, a DateConverter
 * and a delete statement. The four-argument constructor stores whatever objects it is given.
 * findComicDetails casts buffer to the database while getRoot casts the same slot to a
 * ConstraintLayout, so an instance serves only the role its constructor set up.
 */
package app.viewer3

import android.database.Cursor
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as dbQuery
import androidx.viewbinding.ViewBinding
import app.util.date.DateConverter
import com.calvotor.mage2.model.sqlite.entity.ComicDetailEntity
import com.calvotor.mage2.model.sqlite.database.database.ParametersDatabase_Impl
import java.util.ArrayList
import java.util.Date

class EventMetricsHelper(val kind: Int) : ViewBinding {
    /**
     * Delegates to the primary constructor with kind 0, then fills every slot for the DAO role;
     * the insertion adapter receives this helper as well as the database.
     */
    constructor(database: ParametersDatabase_Impl): this(0) {
        lock = DateConverter()
        buffer = database
        holder = InsertionAdapter(this, database, 0)
        latch = RoomDeleteStatement(database, 1)
    }
    /**
     * These initializers run as part of the primary constructor, before either secondary
     * constructor body, so the assignments above are not overwritten by these nulls even though
     * they come first in the source.
     */
    var buffer : Any? = null
    var holder : Any? = null
    var lock : Any? = null
    var latch : Any? = null

    /**
     * Stores the four objects as given and passes kind to the primary constructor.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) : this(kind) {
        buffer = first
        holder = second
        lock = third
        latch = fourth
    }

    /**
     * Every branch, the else included, returns buffer cast to ConstraintLayout, so the result does
     * not depend on kind; on a DAO instance the cast throws.
     */
    override fun getRoot(): View = when(kind){
        3 -> (buffer as ConstraintLayout)
        4 -> (buffer as ConstraintLayout)
        5 -> (buffer as ConstraintLayout)
        6 -> (buffer as ConstraintLayout)
        else -> (buffer as ConstraintLayout)
    }

    /**
     * Returns every ComicDetail row whose title_id equals seriesId, one entity per row, in the
     * order the cursor yields them since the query has no ORDER BY. With no matches it returns an
     * empty list.
     */
    fun findComicDetails(seriesId: Int): ArrayList<ComicDetailEntity> {
        // The parentheses around the placeholder change nothing; there is still one argument,
        // bound at index 1.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM ComicDetail WHERE  title_id = (?)", 1)
        var _argIndex = 1
        _statement.bindLong(_argIndex, seriesId.toLong())
        val db: RoomDatabase = (buffer as ParametersDatabase_Impl)
        // Throws when called from inside a suspending transaction, because the query below blocks
        // the calling thread.
        db.assertNotSuspendingTransaction()
        val _cursor: Cursor = dbQuery(db, _statement, false)
        try {
            val _cursorIndexOfComicId: Int = getColumnIndexOrThrow(_cursor, "comic_id")
            val _cursorIndexOfTitleId: Int = getColumnIndexOrThrow(_cursor, "title_id")
            val _cursorIndexOfComicName: Int = getColumnIndexOrThrow(_cursor, "comic_name")
            val _cursorIndexOfVolume: Int = getColumnIndexOrThrow(_cursor, "volume")
            val _cursorIndexOfPublishedOrder: Int = getColumnIndexOrThrow(_cursor, "published_order")
            val _cursorIndexOfCoverImageUrl: Int = getColumnIndexOrThrow(_cursor, "cover_image_url")
            val _cursorIndexOfBadge: Int = getColumnIndexOrThrow(_cursor, "badge")
            val _cursorIndexOfPoint: Int = getColumnIndexOrThrow(_cursor, "point")
            val _cursorIndexOfIsTrialReading: Int = getColumnIndexOrThrow(_cursor, "is_trial_reading")
            val _cursorIndexOfIsViewed: Int = getColumnIndexOrThrow(_cursor, "is_viewed")
            val _cursorIndexOfViewingDirection: Int = getColumnIndexOrThrow(_cursor, "viewing_direction")
            val _cursorIndexOfVolumeDetailText: Int = getColumnIndexOrThrow(_cursor, "volume_detail_text")
            val _cursorIndexOfBonusOutlineText: Int = getColumnIndexOrThrow(_cursor, "bonus_outline_text")
            val _cursorIndexOfBonusDetailText: Int = getColumnIndexOrThrow(_cursor, "bonus_detail_text")
            val _cursorIndexOfContentsText: Int = getColumnIndexOrThrow(_cursor, "contents_text")
            val _cursorIndexOfDiscountPoint: Int = getColumnIndexOrThrow(_cursor, "discount_point")
            val _cursorIndexOfCampaignText: Int = getColumnIndexOrThrow(_cursor, "campaign_text")
            val _cursorIndexOfUpdateAt: Int = getColumnIndexOrThrow(_cursor, "update_at")
            // Presized to the row count: three matching rows give capacity 3, and the loop then
            // adds exactly three items.
            val _result: ArrayList<ComicDetailEntity> = ArrayList<ComicDetailEntity>(_cursor.count)
            // The cursor starts before the first row, so moveToNext visits each row once and skips
            // the body entirely on an empty result.
            while (_cursor.moveToNext()) {
                val _item: ComicDetailEntity
                val _tmpComicId: Int
                // Non-null integer columns are read directly; a NULL cell there would read as 0.
                _tmpComicId = _cursor.getInt(_cursorIndexOfComicId)
                val _tmpTitleId: Int
                _tmpTitleId = _cursor.getInt(_cursorIndexOfTitleId)
                val _tmpComicName: String?
                if (_cursor.isNull(_cursorIndexOfComicName)) {
                    _tmpComicName = null
                } else {
                    _tmpComicName = _cursor.getString(_cursorIndexOfComicName)
                }
                val _tmpVolume: String?
                if (_cursor.isNull(_cursorIndexOfVolume)) {
                    _tmpVolume = null
                } else {
                    _tmpVolume = _cursor.getString(_cursorIndexOfVolume)
                }
                val _tmpPublishedOrder: Int
                _tmpPublishedOrder = _cursor.getInt(_cursorIndexOfPublishedOrder)
                val _tmpCoverImageUrl: String?
                if (_cursor.isNull(_cursorIndexOfCoverImageUrl)) {
                    _tmpCoverImageUrl = null
                } else {
                    _tmpCoverImageUrl = _cursor.getString(_cursorIndexOfCoverImageUrl)
                }
                val _tmpBadge: Int
                _tmpBadge = _cursor.getInt(_cursorIndexOfBadge)
                val _tmpPoint: Int
                _tmpPoint = _cursor.getInt(_cursorIndexOfPoint)
                val _tmpIsTrialReading: Int
                // Unlike is_trial in the viewed-comic lookup, these flag columns stay Int, so
                // stored values such as 0 and 1 pass through unchanged.
                _tmpIsTrialReading = _cursor.getInt(_cursorIndexOfIsTrialReading)
                val _tmpIsViewed: Int
                _tmpIsViewed = _cursor.getInt(_cursorIndexOfIsViewed)
                val _tmpViewingDirection: Int
                _tmpViewingDirection = _cursor.getInt(_cursorIndexOfViewingDirection)
                val _tmpVolumeDetailText: String?
                if (_cursor.isNull(_cursorIndexOfVolumeDetailText)) {
                    _tmpVolumeDetailText = null
                } else {
                    _tmpVolumeDetailText = _cursor.getString(_cursorIndexOfVolumeDetailText)
                }
                val _tmpBonusOutlineText: String?
                if (_cursor.isNull(_cursorIndexOfBonusOutlineText)) {
                    _tmpBonusOutlineText = null
                } else {
                    _tmpBonusOutlineText = _cursor.getString(_cursorIndexOfBonusOutlineText)
                }
                val _tmpBonusDetailText: String?
                if (_cursor.isNull(_cursorIndexOfBonusDetailText)) {
                    _tmpBonusDetailText = null
                } else {
                    _tmpBonusDetailText = _cursor.getString(_cursorIndexOfBonusDetailText)
                }
                val _tmpContentsText: String?
                if (_cursor.isNull(_cursorIndexOfContentsText)) {
                    _tmpContentsText = null
                } else {
                    _tmpContentsText = _cursor.getString(_cursorIndexOfContentsText)
                }
                // discount_point is the only integer column here that keeps NULL as null instead
                // of 0.
                val _tmpDiscountPoint: Int?
                if (_cursor.isNull(_cursorIndexOfDiscountPoint)) {
                    _tmpDiscountPoint = null
                } else {
                    _tmpDiscountPoint = _cursor.getInt(_cursorIndexOfDiscountPoint)
                }
                val _tmpCampaignText: String?
                if (_cursor.isNull(_cursorIndexOfCampaignText)) {
                    _tmpCampaignText = null
                } else {
                    _tmpCampaignText = _cursor.getString(_cursorIndexOfCampaignText)
                }
                val _tmpUpdateAt: Date?
                val _tmp: String?
                if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
                    _tmp = null
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfUpdateAt)
                }
                // update_at is stored as text; the string, or null when the cell is NULL, is
                // handed to DateConverter.toDate on the class itself rather than to the instance
                // held in lock.
                _tmpUpdateAt = DateConverter.toDate(_tmp)
                // Arguments are positional and must follow ComicDetailEntity's parameter order;
                // swapping two Int or two String columns would still compile but put values in the
                // wrong fields.
                _item =
                    ComicDetailEntity(
                        _tmpComicId, _tmpTitleId, _tmpComicName,
                        _tmpVolume, _tmpPublishedOrder, _tmpCoverImageUrl, _tmpBadge, _tmpPoint,
                        _tmpIsTrialReading, _tmpIsViewed,
                        _tmpViewingDirection, _tmpVolumeDetailText, _tmpBonusOutlineText,
                        _tmpBonusDetailText,
                        _tmpContentsText, _tmpDiscountPoint, _tmpCampaignText, _tmpUpdateAt
                    )
                _result.add(_item)
            }
            return _result
        } finally {
            // Runs even when mapping throws, so the cursor is closed and the pooled statement
            // released on every path.
            _cursor.close()
            _statement.release()
        }
    }
}
