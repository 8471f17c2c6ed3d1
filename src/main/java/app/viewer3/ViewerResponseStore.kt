/*
 * Caches viewer responses in the GetViewerResponse table of a ParametersDatabase_Impl, one row per
 * episode. The constructor stores the database in first, the insert adapter in second and a
 * DaoStatement in third. getByEpisodeId queries by episode_id and maps at most one row into a
 * GetViewerResponse2. insert writes through the adapter inside a transaction.
 */
package app.viewer3

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as dbQuery
import com.calvotor.mage2.model.sqlite.database.database.ParametersDatabase_Impl
import com.calvotor.mage2.model.sqlite.entity.GetViewerResponse2

public class ViewerResponseStore {
  /**
   * Both methods cast first to ParametersDatabase_Impl.
   */
  @JvmField
  public val first: Any?

  @JvmField
  public val second: Any?

  @JvmField
  public val third: Any?

  public constructor(db: ParametersDatabase_Impl) {
    first = db
    second = ViewerResponseAdapter(db, 4)
    third = DaoStatement(db, 10)
  }

  /**
   * Returns null when no row has this episode_id; if several do, only the first row the cursor
   * yields is read.
   */
  public fun getByEpisodeId(episodeId: Int): GetViewerResponse2? {
    val _sql: String = "SELECT * FROM GetViewerResponse WHERE episode_id = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    _statement.bindLong(1, episodeId.toLong())
    val __db: RoomDatabase = first as ParametersDatabase_Impl
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = dbQuery(__db, _statement, false, null)
    try {
      // Every listed column must exist or getColumnIndexOrThrow throws before any data is read.
      val _cursorIndexOfEpisodeId: Int = getColumnIndexOrThrow(_cursor, "episode_id")
      val _cursorIndexOfErrorMessage: Int = getColumnIndexOrThrow(_cursor, "error_message")
      val _cursorIndexOfResponseCode: Int = getColumnIndexOrThrow(_cursor, "response_code")
      val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
      val _cursorIndexOfAdvertisementList: Int = getColumnIndexOrThrow(_cursor, "advertisement_list")
      val _cursorIndexOfMagazineId: Int = getColumnIndexOrThrow(_cursor, "magazine_id")
      val _cursorIndexOfNextEpisodeId: Int = getColumnIndexOrThrow(_cursor, "next_episode_id")
      val _cursorIndexOfSupportStatus: Int = getColumnIndexOrThrow(_cursor, "support_status")
      val _cursorIndexOfEnablePageSlider: Int = getColumnIndexOrThrow(_cursor, "enable_page_slider")
      val _cursorIndexOfHasBlankPage: Int = getColumnIndexOrThrow(_cursor, "has_blank_page")
      val _cursorIndexOfPageList: Int = getColumnIndexOrThrow(_cursor, "page_list")
      val _cursorIndexOfPrevEpisodeId: Int = getColumnIndexOrThrow(_cursor, "prev_episode_id")
      val _cursorIndexOfEpisodeList: Int = getColumnIndexOrThrow(_cursor, "episode_list")
      val _cursorIndexOfMagazineList: Int = getColumnIndexOrThrow(_cursor, "magazine_list")
      val _cursorIndexOfTitleName: Int = getColumnIndexOrThrow(_cursor, "title_name")
      val _cursorIndexOfIsPayingUser: Int = getColumnIndexOrThrow(_cursor, "is_paying_user")
      val _cursorIndexOfScrambleSeed: Int = getColumnIndexOrThrow(_cursor, "scramble_seed")
      var _result: GetViewerResponse2? = null
      // moveToFirst returns false on an empty result, leaving _result null.
      if (_cursor.moveToFirst()) {
        // Columns read with getInt and no isNull check turn a NULL cell into 0.
        val _tmpEpisodeId: Int = _cursor.getInt(_cursorIndexOfEpisodeId)
        val _tmpErrorMessage: String? =
            if (_cursor.isNull(_cursorIndexOfErrorMessage)) null else _cursor.getString(_cursorIndexOfErrorMessage)
        val _tmpResponseCode: Int = _cursor.getInt(_cursorIndexOfResponseCode)
        val _tmpStatus: String? =
            if (_cursor.isNull(_cursorIndexOfStatus)) null else _cursor.getString(_cursorIndexOfStatus)
        val _tmpAdvertisementList: String? =
            if (_cursor.isNull(_cursorIndexOfAdvertisementList)) null else _cursor.getString(_cursorIndexOfAdvertisementList)
        // magazine_id and prev_episode_id are the only integer columns kept nullable;
        // next_episode_id, by contrast, comes back as 0 when NULL.
        val _tmpMagazineId: Int? =
            if (_cursor.isNull(_cursorIndexOfMagazineId)) null else _cursor.getInt(_cursorIndexOfMagazineId)
        val _tmpNextEpisodeId: Int = _cursor.getInt(_cursorIndexOfNextEpisodeId)
        val _tmpSupportStatus: Int = _cursor.getInt(_cursorIndexOfSupportStatus)
        // enable_page_slider and has_blank_page are passed on as raw ints, and so is
        // is_paying_user below; they are not converted to Boolean here.
        val _tmpEnablePageSlider: Int = _cursor.getInt(_cursorIndexOfEnablePageSlider)
        val _tmpHasBlankPage: Int = _cursor.getInt(_cursorIndexOfHasBlankPage)
        val _tmpPageList: String? =
            if (_cursor.isNull(_cursorIndexOfPageList)) null else _cursor.getString(_cursorIndexOfPageList)
        val _tmpPrevEpisodeId: Int? =
            if (_cursor.isNull(_cursorIndexOfPrevEpisodeId)) null else _cursor.getInt(_cursorIndexOfPrevEpisodeId)
        val _tmpEpisodeList: String? =
            if (_cursor.isNull(_cursorIndexOfEpisodeList)) null else _cursor.getString(_cursorIndexOfEpisodeList)
        val _tmpMagazineList: String?
        if (_cursor.isNull(_cursorIndexOfMagazineList)) {
          _tmpMagazineList = null
        } else {
          _tmpMagazineList = _cursor.getString(_cursorIndexOfMagazineList)
        }
        val _tmpTitleName: String?
        if (_cursor.isNull(_cursorIndexOfTitleName)) {
          _tmpTitleName = null
        } else {
          _tmpTitleName = _cursor.getString(_cursorIndexOfTitleName)
        }
        val _tmpIsPayingUser: Int = _cursor.getInt(_cursorIndexOfIsPayingUser)
        // scramble_seed is read with getLong, so values beyond the Int range survive; a NULL cell
        // gives null.
        val _tmpScrambleSeed: Long? =
            if (!_cursor.isNull(_cursorIndexOfScrambleSeed)) _cursor.getLong(_cursorIndexOfScrambleSeed) else null
        // The arguments are positional and several neighbours share a type, so reordering
        // GetViewerResponse2's parameters would still compile but swap values silently.
        _result = GetViewerResponse2(_tmpEpisodeId, _tmpErrorMessage, _tmpResponseCode, _tmpStatus,
            _tmpAdvertisementList, _tmpMagazineId, _tmpNextEpisodeId, _tmpSupportStatus,
            _tmpEnablePageSlider, _tmpHasBlankPage, _tmpPageList, _tmpPrevEpisodeId, _tmpEpisodeList,
            _tmpMagazineList, _tmpTitleName, _tmpIsPayingUser, _tmpScrambleSeed)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Writes through the adapter stored in second, inside a transaction.
   */
  public fun insert(response: GetViewerResponse2) {
    val __db: RoomDatabase = first as ParametersDatabase_Impl
    // This fails fast if the thread is already inside a suspending Room transaction, before the
    // blocking beginTransaction.
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      (second as ViewerResponseAdapter).insert(response)
      // Skipped when the adapter throws, so endTransaction in the finally block rolls the insert
      // back.
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }
}
