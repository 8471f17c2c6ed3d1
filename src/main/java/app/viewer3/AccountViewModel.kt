/*
 * Wraps five public slots and an integer kind so that one class can act either as a view binding
 * or as a Room-backed reader and writer for the Title table, depending on which constructor filled
 * the slots. The five-argument constructor stores whatever the caller passes, and getRoot later
 * casts source to a view type chosen by kind. The database constructor puts a
 * ParametersDatabase_Impl in source, an InsertionAdapter in helper and a RoomDeleteStatement in
 * extra, and insertTitle and getTitlesOrderedByUpdate cast those slots back, so they work only on
 * an instance built that way or filled the same way by hand. Writes wrap the adapter call in an
 * explicit transaction. Reads run a fixed SELECT over every Title column, map each row into a
 * TitleEntity, and close the cursor and release the query before the list reaches the caller.
 */
package app.viewer3

import android.database.Cursor
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as dbQuery
import androidx.viewbinding.ViewBinding
import app.storage.BadgeTypeMapper as SortTypeUtil
import com.calvotor.mage2.model.sqlite.entity.TitleEntity
import app.util.date.DateConverter
import com.calvotor.mage2.model.sqlite.database.database.ParametersDatabase_Impl
import java.util.Date

// Shared holder whose role (view binding, DAO, message queue, lookups) depends on [kind].
class AccountViewModel : ViewBinding {
    @JvmField
    var kind: Int = 0
    /**
     * Holds a new DateConverter when the instance is built from a database. It holds the caller's
     * value when built with five arguments, and null after the no-argument constructor.
     */
    @JvmField
    var store: Any? = null
    /**
     * Overloaded slot: getRoot casts it to a view, and both database methods cast it to
     * ParametersDatabase_Impl. One instance can therefore serve only one of those roles, and a
     * mismatch throws at the call that casts, not when the instance is constructed.
     */
    @JvmField
    var source: Any? = null
    /**
     * In the database form this is the InsertionAdapter that insertTitle casts and calls. It is
     * created with this instance and the same database reference that source holds.
     */
    @JvmField
    var helper: Any? = null
    /**
     * The database constructor stores a RoomDeleteStatement built on the same database here. Other
     * constructors leave it null or take the caller's value.
     */
    @JvmField
    var extra: Any? = null

    /**
     * The kind field starts at 0 from its initializer, and this body overrides it to 2. All four
     * object slots stay null, so every method here fails on its cast until a caller assigns the
     * public fields.
     */
    constructor() {
        this.kind = 2
    }

    /**
     * Stores the four slots exactly as given, with no type checks. The parameter order (source,
     * helper, store, extra) differs from the field declaration order, so callers must follow this
     * parameter list, not the field list. The value of kind alone decides which cast getRoot
     * applies to source.
     */
    constructor(source: Any?, helper: Any?, store: Any?, extra: Any?, kind: Int) {
        this.kind = kind
        this.source = source
        this.helper = helper
        this.store = store
        this.extra = extra
    }

    /**
     * Builds the database-backed form. The parameter is nullable, but insertTitle and
     * getTitlesOrderedByUpdate cast source to a non-null ParametersDatabase_Impl, so a null
     * database is accepted here and only fails later, at the first read or write.
     */
    constructor(database: ParametersDatabase_Impl?) {
        this.kind = 0
        this.store = DateConverter()
        this.source = database
        // The adapter receives this while extra is still null, because extra is assigned on the
        // next line. The adapter therefore must not read extra during its own construction.
        this.helper = InsertionAdapter(this, database, 5)
        this.extra = RoomDeleteStatement(database, 17)
    }

    /**
     * Implements ViewBinding by casting source according to kind. The actual view is not checked:
     * kind 3 with a ConstraintLayout in source throws ClassCastException, and so does a
     * database-built instance (kind 0), because its source is the database, not a view.
     */
    public override fun getRoot(): View {
        when (this.kind) {
            3 -> return (this.source as NestedScrollView)
            4 -> return (this.source as NestedScrollView)
            5 -> return (this.source as ConstraintLayout)
            else -> {return (this.source as ConstraintLayout)}
        }
    }
    /**
     * Writes one TitleEntity through the adapter in helper inside an explicit transaction. The
     * title is passed on unchanged, and the method returns nothing. Whatever the adapter does with
     * it decides the result.
     */
    public final fun insertTitle(title: TitleEntity?) {
        // This cast succeeds only when source holds the database, that is, after the database
        // constructor or a manual assignment.
        var _db = this.source as ParametersDatabase_Impl
        // This is Room's guard against running this blocking write inside a suspending
        // transaction. It runs before beginTransaction, so a misuse throws without leaving a
        // transaction open.
        _db.assertNotSuspendingTransaction()
        _db.beginTransaction()
        // If insert throws, control skips setTransactionSuccessful and goes straight to finally.
        // The transaction then ends unmarked, SQLite rolls the write back, and the exception
        // reaches the caller.
        try {
            (this.helper as InsertionAdapter).insert(title)
            // Success is marked only after insert has returned. Any statement added to this try
            // must come before this line, or an exception from it would be committed instead of
            // rolled back.
            _db.setTransactionSuccessful()
        } finally {
            // endTransaction commits if the transaction was marked successful and rolls back
            // otherwise. Because it sits in finally, the transaction is closed on both paths, and
            // later transactions on this database are not blocked by one left open.
            _db.endTransaction()
        }
    }
    /**
     * Returns every Title row as a TitleEntity, ordered by update_at in one of two directions. The
     * sort value goes through SortTypeUtil.ordinal, and that result indexes
     * TitleSortMappings.order. The two branches differ only in the ORDER BY direction, so any
     * change to the column list or the row mapping has to be made in both.
     */
    public final fun getTitlesOrderedByUpdate(sort: Int): ArrayList<TitleEntity?> {
        // Only a mapped value of 1 is matched. Every other value falls through to the ascending
        // query, including any new ordering added to the mapping. For example, if the lookup
        // yields 1 the rows come newest-first by update_at, and if it yields 0 or 2 they come
        // oldest-first.
        when (TitleSortMappings.order[SortTypeUtil.ordinal(sort)]) {
            1 -> {
                // The second argument to acquire is the number of bind arguments, 0 here because
                // the SQL has no placeholders. SELECT * makes the result follow the table's
                // current columns, which is why each column is then found by name rather than by
                // position.
                val _rawStmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM Title ORDER BY update_at DESC", 0)
                val _db: ParametersDatabase_Impl = this.source as ParametersDatabase_Impl
                // Same guard as in insertTitle. It runs before the cursor exists, so a failing
                // check leaves no cursor to close.
                _db.assertNotSuspendingTransaction()
                // Runs the query through Room's query helper with false as the third argument. The
                // cursor is opened before the try, so the try and finally below cover only the
                // reading of rows.
                val _cursor2: Cursor = dbQuery(_db, _rawStmt, false)

                try {
                    // All column indexes are resolved once, before the loop. getColumnIndexOrThrow
                    // throws IllegalArgumentException when a name is absent, so a table missing
                    // any of these 31 columns fails before any row is read, and the finally block
                    // still closes the cursor.
                    val _cursorIndexOfTitleId: Int = getColumnIndexOrThrow(_cursor2, "title_id")
                    val _cursorIndexOfAuthorText: Int = getColumnIndexOrThrow(_cursor2, "author_text")
                    val _cursorIndexOfBannerImageUrl: Int = getColumnIndexOrThrow(_cursor2, "banner_image_url")
                    val _cursorIndexOfCampaignText: Int = getColumnIndexOrThrow(_cursor2, "campaign_text")
                    val _cursorIndexOfCommunityId: Int = getColumnIndexOrThrow(_cursor2, "community_id")
                    val _cursorIndexOfEpisodeFreeUpdated: Int =
                        getColumnIndexOrThrow(_cursor2, "episode_free_updated")
                    val _cursorIndexOfEpisodeIdList: Int = getColumnIndexOrThrow(_cursor2, "episode_id_list")
                    val _cursorIndexOfEpisodeOrder: Int = getColumnIndexOrThrow(_cursor2, "episode_order")
                    val _cursorIndexOfFavoriteDisplay: Int =
                        getColumnIndexOrThrow(_cursor2, "favorite_display")
                    val _cursorIndexOfFavoriteScore: Int = getColumnIndexOrThrow(_cursor2, "favorite_score")
                    val _cursorIndexOfFavoriteStatus: Int = getColumnIndexOrThrow(_cursor2, "favorite_status")
                    val _cursorIndexOfFeatureImageUrl: Int =
                        getColumnIndexOrThrow(_cursor2, "feature_image_url")
                    val _cursorIndexOfFirstEpisodeId: Int =
                        getColumnIndexOrThrow(_cursor2, "first_episode_id")
                    val _cursorIndexOfFreeEpisodeCount: Int =
                        getColumnIndexOrThrow(_cursor2, "free_episode_count")
                    val _cursorIndexOfFreeEpisodeUpdateCycleText: Int =
                        getColumnIndexOrThrow(_cursor2, "free_episode_update_cycle_text")
                    val _cursorIndexOfGenreIdList: Int = getColumnIndexOrThrow(_cursor2, "genre_id_list")
                    val _cursorIndexOfIntroductionText: Int =
                        getColumnIndexOrThrow(_cursor2, "introduction_text")
                    val _cursorIndexOfShortIntroductionText: Int =
                        getColumnIndexOrThrow(_cursor2, "short_introduction_text")
                    val _cursorIndexOfLastReadEpisodeId: Int =
                        getColumnIndexOrThrow(_cursor2, "last_read_episode_id")
                    val _cursorIndexOfMagazineCategory: Int =
                        getColumnIndexOrThrow(_cursor2, "magazine_category")
                    val _cursorIndexOfNewEpisodeUpdateCycleText: Int =
                        getColumnIndexOrThrow(_cursor2, "new_episode_update_cycle_text")
                    val _cursorIndexOfNoticeText: Int = getColumnIndexOrThrow(_cursor2, "notice_text")
                    val _cursorIndexOfPublishCategory: Int =
                        getColumnIndexOrThrow(_cursor2, "publish_category")
                    val _cursorIndexOfSupportDisplay: Int =
                        getColumnIndexOrThrow(_cursor2, "support_display")
                    val _cursorIndexOfSupportScore: Int = getColumnIndexOrThrow(_cursor2, "support_score")
                    val _cursorIndexOfSupportStatus: Int = getColumnIndexOrThrow(_cursor2, "support_status")
                    val _cursorIndexOfThumbnailImageUrl: Int =
                        getColumnIndexOrThrow(_cursor2, "thumbnail_image_url")
                    val _cursorIndexOfThumbnailRectImageUrl: Int =
                        getColumnIndexOrThrow(_cursor2, "thumbnail_rect_image_url")
                    val _cursorIndexOfTitleName: Int = getColumnIndexOrThrow(_cursor2, "title_name")
                    val _cursorIndexOfTitleTicketEnabled: Int =
                        getColumnIndexOrThrow(_cursor2, "title_ticket_enabled")
                    val _cursorIndexOfUpdateAt: Int = getColumnIndexOrThrow(_cursor2, "update_at")
                    // Sized to the cursor's row count, so the list never grows during the loop. An
                    // empty Title table returns an empty list, never null. The element type is
                    // nullable, but the loop only ever adds constructed entities.
                    val _result: ArrayList<TitleEntity?> =
                        ArrayList<TitleEntity?>(_cursor2.count)
                    // moveToNext starts before the first row and returns false after the last one.
                    // Each row is therefore visited exactly once, in the order SQLite produced.
                    while (_cursor2.moveToNext()) {
                        val _item: TitleEntity
                        val _tmpTitleId: Int
                        // Integer columns like this one are read with getInt and no isNull check,
                        // so the matching entity fields are non-null Ints. last_read_episode_id
                        // below is the only integer column that keeps SQL NULL.
                        _tmpTitleId = _cursor2.getInt(_cursorIndexOfTitleId)
                        // Text columns are checked with isNull first, so a SQL NULL becomes a
                        // Kotlin null instead of going through getString. The same shape repeats
                        // for every String? column below.
                        val _tmpAuthorText: String?
                        if (_cursor2.isNull(_cursorIndexOfAuthorText)) {
                            _tmpAuthorText = null
                        } else {
                            _tmpAuthorText = _cursor2.getString(_cursorIndexOfAuthorText)
                        }
                        val _tmpBannerImageUrl: String?
                        if (_cursor2.isNull(_cursorIndexOfBannerImageUrl)) {
                            _tmpBannerImageUrl = null
                        } else {
                            _tmpBannerImageUrl = _cursor2.getString(_cursorIndexOfBannerImageUrl)
                        }
                        val _tmpCampaignText: String?
                        if (_cursor2.isNull(_cursorIndexOfCampaignText)) {
                            _tmpCampaignText = null
                        } else {
                            _tmpCampaignText = _cursor2.getString(_cursorIndexOfCampaignText)
                        }
                        val _tmpCommunityId: Int
                        _tmpCommunityId = _cursor2.getInt(_cursorIndexOfCommunityId)
                        val _tmpEpisodeFreeUpdated: String?
                        if (_cursor2.isNull(_cursorIndexOfEpisodeFreeUpdated)) {
                            _tmpEpisodeFreeUpdated = null
                        } else {
                            _tmpEpisodeFreeUpdated = _cursor2.getString(_cursorIndexOfEpisodeFreeUpdated)
                        }
                        val _tmpEpisodeIdList: String?
                        if (_cursor2.isNull(_cursorIndexOfEpisodeIdList)) {
                            _tmpEpisodeIdList = null
                        } else {
                            _tmpEpisodeIdList = _cursor2.getString(_cursorIndexOfEpisodeIdList)
                        }
                        val _tmpEpisodeOrder: Int
                        _tmpEpisodeOrder = _cursor2.getInt(_cursorIndexOfEpisodeOrder)
                        val _tmpFavoriteDisplay: Int
                        _tmpFavoriteDisplay = _cursor2.getInt(_cursorIndexOfFavoriteDisplay)
                        val _tmpFavoriteScore: Int
                        _tmpFavoriteScore = _cursor2.getInt(_cursorIndexOfFavoriteScore)
                        val _tmpFavoriteStatus: Int
                        _tmpFavoriteStatus = _cursor2.getInt(_cursorIndexOfFavoriteStatus)
                        val _tmpFeatureImageUrl: String?
                        if (_cursor2.isNull(_cursorIndexOfFeatureImageUrl)) {
                            _tmpFeatureImageUrl = null
                        } else {
                            _tmpFeatureImageUrl = _cursor2.getString(_cursorIndexOfFeatureImageUrl)
                        }
                        val _tmpFirstEpisodeId: Int
                        _tmpFirstEpisodeId = _cursor2.getInt(_cursorIndexOfFirstEpisodeId)
                        val _tmpFreeEpisodeCount: Int
                        _tmpFreeEpisodeCount = _cursor2.getInt(_cursorIndexOfFreeEpisodeCount)
                        val _tmpFreeEpisodeUpdateCycleText: String?
                        if (_cursor2.isNull(_cursorIndexOfFreeEpisodeUpdateCycleText)) {
                            _tmpFreeEpisodeUpdateCycleText = null
                        } else {
                            _tmpFreeEpisodeUpdateCycleText = _cursor2.getString(_cursorIndexOfFreeEpisodeUpdateCycleText)
                        }
                        val _tmpGenreIdList: String?
                        if (_cursor2.isNull(_cursorIndexOfGenreIdList)) {
                            _tmpGenreIdList = null
                        } else {
                            _tmpGenreIdList = _cursor2.getString(_cursorIndexOfGenreIdList)
                        }
                        val _tmpIntroductionText: String?
                        if (_cursor2.isNull(_cursorIndexOfIntroductionText)) {
                            _tmpIntroductionText = null
                        } else {
                            _tmpIntroductionText = _cursor2.getString(_cursorIndexOfIntroductionText)
                        }
                        val _tmpShortIntroductionText: String?
                        if (_cursor2.isNull(_cursorIndexOfShortIntroductionText)) {
                            _tmpShortIntroductionText = null
                        } else {
                            _tmpShortIntroductionText = _cursor2.getString(_cursorIndexOfShortIntroductionText)
                        }
                        // This is the one integer column mapped to a nullable Int. The isNull
                        // check keeps a missing value as null, so TitleEntity can tell "no
                        // last-read episode" apart from any stored number.
                        val _tmpLastReadEpisodeId: Int?
                        if (_cursor2.isNull(_cursorIndexOfLastReadEpisodeId)) {
                            _tmpLastReadEpisodeId = null
                        } else {
                            _tmpLastReadEpisodeId = _cursor2.getInt(_cursorIndexOfLastReadEpisodeId)
                        }
                        val _tmpMagazineCategory: Int
                        _tmpMagazineCategory = _cursor2.getInt(_cursorIndexOfMagazineCategory)
                        val _tmpNewEpisodeUpdateCycleText: String?
                        if (_cursor2.isNull(_cursorIndexOfNewEpisodeUpdateCycleText)) {
                            _tmpNewEpisodeUpdateCycleText = null
                        } else {
                            _tmpNewEpisodeUpdateCycleText = _cursor2.getString(_cursorIndexOfNewEpisodeUpdateCycleText)
                        }
                        val _tmpNoticeText: String?
                        if (_cursor2.isNull(_cursorIndexOfNoticeText)) {
                            _tmpNoticeText = null
                        } else {
                            _tmpNoticeText = _cursor2.getString(_cursorIndexOfNoticeText)
                        }
                        val _tmpPublishCategory: Int
                        _tmpPublishCategory = _cursor2.getInt(_cursorIndexOfPublishCategory)
                        val _tmpSupportDisplay: Int
                        _tmpSupportDisplay = _cursor2.getInt(_cursorIndexOfSupportDisplay)
                        val _tmpSupportScore: Int
                        _tmpSupportScore = _cursor2.getInt(_cursorIndexOfSupportScore)
                        val _tmpSupportStatus: Int
                        _tmpSupportStatus = _cursor2.getInt(_cursorIndexOfSupportStatus)
                        val _tmpThumbnailImageUrl: String?
                        if (_cursor2.isNull(_cursorIndexOfThumbnailImageUrl)) {
                            _tmpThumbnailImageUrl = null
                        } else {
                            _tmpThumbnailImageUrl = _cursor2.getString(_cursorIndexOfThumbnailImageUrl)
                        }
                        val _tmpThumbnailRectImageUrl: String?
                        if (_cursor2.isNull(_cursorIndexOfThumbnailRectImageUrl)) {
                            _tmpThumbnailRectImageUrl = null
                        } else {
                            _tmpThumbnailRectImageUrl = _cursor2.getString(_cursorIndexOfThumbnailRectImageUrl)
                        }
                        val _tmpTitleName: String?
                        if (_cursor2.isNull(_cursorIndexOfTitleName)) {
                            _tmpTitleName = null
                        } else {
                            _tmpTitleName = _cursor2.getString(_cursorIndexOfTitleName)
                        }
                        val _tmpTitleTicketEnabled: Int
                        _tmpTitleTicketEnabled = _cursor2.getInt(_cursorIndexOfTitleTicketEnabled)
                        // update_at is read as nullable text and turned into a Date by
                        // DateConverter.toDate, which is called on the class rather than through
                        // the instance in store. A NULL column reaches toDate as null, and toDate
                        // decides what comes back for that case.
                        val _tmpUpdateAt: Date?
                        val _tmp: String?
                        if (_cursor2.isNull(_cursorIndexOfUpdateAt)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor2.getString(_cursorIndexOfUpdateAt)
                        }
                        _tmpUpdateAt = DateConverter.toDate(_tmp)
                        // The arguments are positional and must follow TitleEntity's constructor
                        // order exactly. Many neighbouring parameters share a type, such as
                        // favorite_display, favorite_score and favorite_status, which are all Int.
                        // Swapping two of them would still compile and would put values into the
                        // wrong fields without any error.
                        _item = TitleEntity(
                            _tmpTitleId,
                            _tmpAuthorText,
                            _tmpBannerImageUrl,
                            _tmpCampaignText,
                            _tmpCommunityId,
                            _tmpEpisodeFreeUpdated,
                            _tmpEpisodeIdList,
                            _tmpEpisodeOrder,
                            _tmpFavoriteDisplay,
                            _tmpFavoriteScore,
                            _tmpFavoriteStatus,
                            _tmpFeatureImageUrl,
                            _tmpFirstEpisodeId,
                            _tmpFreeEpisodeCount,
                            _tmpFreeEpisodeUpdateCycleText,
                            _tmpGenreIdList,
                            _tmpIntroductionText,
                            _tmpShortIntroductionText,
                            _tmpLastReadEpisodeId,
                            _tmpMagazineCategory,
                            _tmpNewEpisodeUpdateCycleText,
                            _tmpNoticeText,
                            _tmpPublishCategory,
                            _tmpSupportDisplay,
                            _tmpSupportScore,
                            _tmpSupportStatus,
                            _tmpThumbnailImageUrl,
                            _tmpThumbnailRectImageUrl,
                            _tmpTitleName,
                            _tmpTitleTicketEnabled,
                            _tmpUpdateAt,
                        )
                        // Rows are appended in cursor order, so the list keeps the descending
                        // update_at order. Rows with equal update_at values keep whatever relative
                        // order SQLite returns.
                        _result.add(_item)
                    }
                    // The list holds entities whose values were already read out of the cursor. It
                    // stays usable after the finally block closes the cursor and releases the
                    // query.
                    return _result
                } finally {
                    // Runs after the return and on exceptions, so the cursor is closed and release() is
                    // called on every path.
                    _cursor2.close()
                    _rawStmt.release()
                }
            }

            else -> {
                // This is the ascending branch, so the oldest update_at comes first. Every index
                // lookup, null check and constructor argument below mirrors the descending branch
                // and must be kept in step with it.
                val _rawStmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM Title ORDER BY update_at ASC", 0)
                val _db: ParametersDatabase_Impl = this.source as ParametersDatabase_Impl
                // Same guard as in the descending branch, checked before any cursor is opened.
                _db.assertNotSuspendingTransaction()
                // Opened outside the try, as in the other branch. From this point the finally
                // block is responsible for closing it.
                val _cursor2: Cursor = dbQuery(_db, _rawStmt, false)

                try {
                    // The lookups are repeated rather than shared because each branch owns its own
                    // cursor. Their order does not matter, since each index is fetched by column
                    // name. A missing column still throws before any row is read.
                    val _cursorIndexOfTitleId: Int = getColumnIndexOrThrow(_cursor2, "title_id")
                    val _cursorIndexOfAuthorText: Int = getColumnIndexOrThrow(_cursor2, "author_text")
                    val _cursorIndexOfBannerImageUrl: Int = getColumnIndexOrThrow(_cursor2, "banner_image_url")
                    val _cursorIndexOfCampaignText: Int = getColumnIndexOrThrow(_cursor2, "campaign_text")
                    val _cursorIndexOfCommunityId: Int = getColumnIndexOrThrow(_cursor2, "community_id")
                    val _cursorIndexOfEpisodeFreeUpdated: Int = getColumnIndexOrThrow(_cursor2, "episode_free_updated")
                    val _cursorIndexOfEpisodeIdList: Int = getColumnIndexOrThrow(_cursor2, "episode_id_list")
                    val _cursorIndexOfEpisodeOrder: Int = getColumnIndexOrThrow(_cursor2, "episode_order")
                    val _cursorIndexOfFavoriteDisplay: Int = getColumnIndexOrThrow(_cursor2, "favorite_display")
                    val _cursorIndexOfFavoriteScore: Int = getColumnIndexOrThrow(_cursor2, "favorite_score")
                    val _cursorIndexOfFavoriteStatus: Int = getColumnIndexOrThrow(_cursor2, "favorite_status")
                    val _cursorIndexOfFeatureImageUrl: Int = getColumnIndexOrThrow(_cursor2, "feature_image_url")
                    val _cursorIndexOfFirstEpisodeId: Int = getColumnIndexOrThrow(_cursor2, "first_episode_id")
                    val _cursorIndexOfFreeEpisodeCount: Int = getColumnIndexOrThrow(_cursor2, "free_episode_count")
                    val _cursorIndexOfFreeEpisodeUpdateCycleText: Int = getColumnIndexOrThrow(_cursor2, "free_episode_update_cycle_text")
                    val _cursorIndexOfGenreIdList: Int = getColumnIndexOrThrow(_cursor2, "genre_id_list")
                    val _cursorIndexOfIntroductionText: Int = getColumnIndexOrThrow(_cursor2, "introduction_text")
                    val _cursorIndexOfShortIntroductionText: Int = getColumnIndexOrThrow(_cursor2, "short_introduction_text")
                    val _cursorIndexOfLastReadEpisodeId: Int = getColumnIndexOrThrow(_cursor2, "last_read_episode_id")
                    val _cursorIndexOfMagazineCategory: Int = getColumnIndexOrThrow(_cursor2, "magazine_category")
                    val _cursorIndexOfNewEpisodeUpdateCycleText: Int = getColumnIndexOrThrow(_cursor2, "new_episode_update_cycle_text")
                    val _cursorIndexOfNoticeText: Int = getColumnIndexOrThrow(_cursor2, "notice_text")
                    val _cursorIndexOfPublishCategory: Int = getColumnIndexOrThrow(_cursor2, "publish_category")
                    val _cursorIndexOfSupportDisplay: Int = getColumnIndexOrThrow(_cursor2, "support_display")
                    val _cursorIndexOfSupportScore: Int = getColumnIndexOrThrow(_cursor2, "support_score")
                    val _cursorIndexOfSupportStatus: Int = getColumnIndexOrThrow(_cursor2, "support_status")
                    val _cursorIndexOfThumbnailImageUrl: Int = getColumnIndexOrThrow(_cursor2, "thumbnail_image_url")
                    val _cursorIndexOfThumbnailRectImageUrl: Int = getColumnIndexOrThrow(_cursor2, "thumbnail_rect_image_url")
                    val _cursorIndexOfTitleName: Int = getColumnIndexOrThrow(_cursor2, "title_name")
                    val _cursorIndexOfTitleTicketEnabled: Int = getColumnIndexOrThrow(_cursor2, "title_ticket_enabled")
                    val _cursorIndexOfUpdateAt: Int = getColumnIndexOrThrow(_cursor2, "update_at")
                    // Sized to the row count, as in the descending branch, so an empty table
                    // yields an empty list rather than null.
                    val _result: ArrayList<TitleEntity?> = ArrayList<TitleEntity?>(_cursor2.count)
                    // Each row is visited once, in the ascending order SQLite returned.
                    while (_cursor2.moveToNext()) {
                        val _item: TitleEntity
                        val _tmpTitleId: Int
                        // Integer columns are again read without null checks, matching the
                        // descending branch field for field.
                        _tmpTitleId = _cursor2.getInt(_cursorIndexOfTitleId)
                        // Text columns use the same isNull-then-getString pattern as the
                        // descending branch, mapping SQL NULL to a Kotlin null.
                        val _tmpAuthorText: String?
                        if (_cursor2.isNull(_cursorIndexOfAuthorText)) {
                            _tmpAuthorText = null
                        } else {
                            _tmpAuthorText = _cursor2.getString(_cursorIndexOfAuthorText)
                        }
                        val _tmpBannerImageUrl: String?
                        if (_cursor2.isNull(_cursorIndexOfBannerImageUrl)) {
                            _tmpBannerImageUrl = null
                        } else {
                            _tmpBannerImageUrl = _cursor2.getString(_cursorIndexOfBannerImageUrl)
                        }
                        val _tmpCampaignText: String?
                        if (_cursor2.isNull(_cursorIndexOfCampaignText)) {
                            _tmpCampaignText = null
                        } else {
                            _tmpCampaignText = _cursor2.getString(_cursorIndexOfCampaignText)
                        }
                        val _tmpCommunityId: Int
                        _tmpCommunityId = _cursor2.getInt(_cursorIndexOfCommunityId)
                        val _tmpEpisodeFreeUpdated: String?
                        if (_cursor2.isNull(_cursorIndexOfEpisodeFreeUpdated)) {
                            _tmpEpisodeFreeUpdated = null
                        } else {
                            _tmpEpisodeFreeUpdated = _cursor2.getString(_cursorIndexOfEpisodeFreeUpdated)
                        }
                        val _tmpEpisodeIdList: String?
                        if (_cursor2.isNull(_cursorIndexOfEpisodeIdList)) {
                            _tmpEpisodeIdList = null
                        } else {
                            _tmpEpisodeIdList = _cursor2.getString(_cursorIndexOfEpisodeIdList)
                        }
                        val _tmpEpisodeOrder: Int
                        _tmpEpisodeOrder = _cursor2.getInt(_cursorIndexOfEpisodeOrder)
                        val _tmpFavoriteDisplay: Int
                        _tmpFavoriteDisplay = _cursor2.getInt(_cursorIndexOfFavoriteDisplay)
                        val _tmpFavoriteScore: Int
                        _tmpFavoriteScore = _cursor2.getInt(_cursorIndexOfFavoriteScore)
                        val _tmpFavoriteStatus: Int
                        _tmpFavoriteStatus = _cursor2.getInt(_cursorIndexOfFavoriteStatus)
                        val _tmpFeatureImageUrl: String?
                        if (_cursor2.isNull(_cursorIndexOfFeatureImageUrl)) {
                            _tmpFeatureImageUrl = null
                        } else {
                            _tmpFeatureImageUrl = _cursor2.getString(_cursorIndexOfFeatureImageUrl)
                        }
                        val _tmpFirstEpisodeId: Int
                        _tmpFirstEpisodeId = _cursor2.getInt(_cursorIndexOfFirstEpisodeId)
                        val _tmpFreeEpisodeCount: Int
                        _tmpFreeEpisodeCount = _cursor2.getInt(_cursorIndexOfFreeEpisodeCount)
                        val _tmpFreeEpisodeUpdateCycleText: String?
                        if (_cursor2.isNull(_cursorIndexOfFreeEpisodeUpdateCycleText)) {
                            _tmpFreeEpisodeUpdateCycleText = null
                        } else {
                            _tmpFreeEpisodeUpdateCycleText = _cursor2.getString(_cursorIndexOfFreeEpisodeUpdateCycleText)
                        }
                        val _tmpGenreIdList: String?
                        if (_cursor2.isNull(_cursorIndexOfGenreIdList)) {
                            _tmpGenreIdList = null
                        } else {
                            _tmpGenreIdList = _cursor2.getString(_cursorIndexOfGenreIdList)
                        }
                        val _tmpIntroductionText: String?
                        if (_cursor2.isNull(_cursorIndexOfIntroductionText)) {
                            _tmpIntroductionText = null
                        } else {
                            _tmpIntroductionText = _cursor2.getString(_cursorIndexOfIntroductionText)
                        }
                        val _tmpShortIntroductionText: String?
                        if (_cursor2.isNull(_cursorIndexOfShortIntroductionText)) {
                            _tmpShortIntroductionText = null
                        } else {
                            _tmpShortIntroductionText = _cursor2.getString(_cursorIndexOfShortIntroductionText)
                        }
                        // As in the descending branch, this is the only integer column that stays
                        // nullable.
                        val _tmpLastReadEpisodeId: Int?
                        if (_cursor2.isNull(_cursorIndexOfLastReadEpisodeId)) {
                            _tmpLastReadEpisodeId = null
                        } else {
                            _tmpLastReadEpisodeId = _cursor2.getInt(_cursorIndexOfLastReadEpisodeId)
                        }
                        val _tmpMagazineCategory: Int
                        _tmpMagazineCategory = _cursor2.getInt(_cursorIndexOfMagazineCategory)
                        val _tmpNewEpisodeUpdateCycleText: String?
                        if (_cursor2.isNull(_cursorIndexOfNewEpisodeUpdateCycleText)) {
                            _tmpNewEpisodeUpdateCycleText = null
                        } else {
                            _tmpNewEpisodeUpdateCycleText = _cursor2.getString(_cursorIndexOfNewEpisodeUpdateCycleText)
                        }
                        val _tmpNoticeText: String?
                        if (_cursor2.isNull(_cursorIndexOfNoticeText)) {
                            _tmpNoticeText = null
                        } else {
                            _tmpNoticeText = _cursor2.getString(_cursorIndexOfNoticeText)
                        }
                        val _tmpPublishCategory: Int
                        _tmpPublishCategory = _cursor2.getInt(_cursorIndexOfPublishCategory)
                        val _tmpSupportDisplay: Int
                        _tmpSupportDisplay = _cursor2.getInt(_cursorIndexOfSupportDisplay)
                        val _tmpSupportScore: Int
                        _tmpSupportScore = _cursor2.getInt(_cursorIndexOfSupportScore)
                        val _tmpSupportStatus: Int
                        _tmpSupportStatus = _cursor2.getInt(_cursorIndexOfSupportStatus)
                        val _tmpThumbnailImageUrl: String?
                        if (_cursor2.isNull(_cursorIndexOfThumbnailImageUrl)) {
                            _tmpThumbnailImageUrl = null
                        } else {
                            _tmpThumbnailImageUrl = _cursor2.getString(_cursorIndexOfThumbnailImageUrl)
                        }
                        val _tmpThumbnailRectImageUrl: String?
                        if (_cursor2.isNull(_cursorIndexOfThumbnailRectImageUrl)) {
                            _tmpThumbnailRectImageUrl = null
                        } else {
                            _tmpThumbnailRectImageUrl = _cursor2.getString(_cursorIndexOfThumbnailRectImageUrl)
                        }
                        val _tmpTitleName: String?
                        if (_cursor2.isNull(_cursorIndexOfTitleName)) {
                            _tmpTitleName = null
                        } else {
                            _tmpTitleName = _cursor2.getString(_cursorIndexOfTitleName)
                        }
                        val _tmpTitleTicketEnabled: Int
                        _tmpTitleTicketEnabled = _cursor2.getInt(_cursorIndexOfTitleTicketEnabled)
                        // update_at is again read as nullable text and converted by
                        // DateConverter.toDate, so both branches produce the same Date values for
                        // the same row.
                        val _tmpUpdateAt: Date?
                        val _tmp: String?
                        if (_cursor2.isNull(_cursorIndexOfUpdateAt)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor2.getString(_cursorIndexOfUpdateAt)
                        }
                        _tmpUpdateAt = DateConverter.toDate(_tmp)
                        // The same 31 positional arguments in the same order as the descending
                        // branch. If TitleEntity's constructor changes, both calls must change
                        // together, or one ordering will build entities with shifted fields.
                        _item = TitleEntity(
                            _tmpTitleId,
                            _tmpAuthorText,
                            _tmpBannerImageUrl,
                            _tmpCampaignText,
                            _tmpCommunityId,
                            _tmpEpisodeFreeUpdated,
                            _tmpEpisodeIdList,
                            _tmpEpisodeOrder,
                            _tmpFavoriteDisplay,
                            _tmpFavoriteScore,
                            _tmpFavoriteStatus,
                            _tmpFeatureImageUrl,
                            _tmpFirstEpisodeId,
                            _tmpFreeEpisodeCount,
                            _tmpFreeEpisodeUpdateCycleText,
                            _tmpGenreIdList,
                            _tmpIntroductionText,
                            _tmpShortIntroductionText,
                            _tmpLastReadEpisodeId,
                            _tmpMagazineCategory,
                            _tmpNewEpisodeUpdateCycleText,
                            _tmpNoticeText,
                            _tmpPublishCategory,
                            _tmpSupportDisplay,
                            _tmpSupportScore,
                            _tmpSupportStatus,
                            _tmpThumbnailImageUrl,
                            _tmpThumbnailRectImageUrl,
                            _tmpTitleName,
                            _tmpTitleTicketEnabled,
                            _tmpUpdateAt,
                        )
                        // Appending in cursor order keeps the ascending sequence that the query
                        // produced.
                        _result.add(_item)
                    }
                    // The list is complete before the finally block runs, so closing the cursor
                    // afterwards does not affect the entities the caller receives.
                    return _result
                } finally {
                    // As in the DESC branch, the cursor is closed and release() is called on every path,
                    // including the return.
                    _cursor2.close()
                    _rawStmt.release()
                }
            }
        }
    }
}
