/*
 * Reads and writes TitleTicketStatus rows, reads pinned rows from FavoritePinTitle, and also
 * serves as a view binding for a layout with iconBg and iconImage children. Which of these works
 * depends on the constructor used, which sets kind and fills the untyped fields source, delegate
 * and extra with the objects that role needs. Each query casts source to a database, checks it is
 * not inside a suspending transaction, runs a pooled RoomSQLiteQuery, and maps each cursor row to
 * an entity. The cursor is closed and the statement released in a finally block. The view role
 * runs from bind, which builds a kind-2 instance whose getRoot returns the bound FrameLayout.
 */
package app.viewer3

import android.database.Cursor
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as dbQuery
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.kodansha.kmanga.R
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase_Impl
import app.util.date.DateConverter
import com.calvotor.mage2.model.sqlite.entity.FavoriteEntry
import com.calvotor.mage2.model.sqlite.entity.TitleTicketStatus
import app.storage.BadgeTypeMapper as EnumValues
import java.lang.reflect.Method
import entry.EntrySource

public class TicketStatusDao_Impl : ViewBinding, TicketStatusDao {
  // Selects which of the merged roles (DAO, view binding, method holder) this instance plays
  @JvmField
  public val kind: Int

  /**
   * Holds the database for the DAO forms, the root layout for the view form, or an IntRange for
   * kind 1; every method casts it, so a form that holds another type throws ClassCastException.
   */
  @JvmField
  public var source: Any? = null

  /**
   * Holds the insert adapter for kind 5, a FavoritePinAdapter for kind 0, the iconBg view for the
   * view form, or a Method array for kind 1.
   */
  @JvmField
  public var delegate: Any? = null

  /**
   * Holds an EntrySource for kind 0, a DateConverter for kind 5, the iconImage view for the view
   * form, or a single Method for kind 1.
   */
  @JvmField
  public var extra: Any? = null

  public constructor() {
    // Kind 4 leaves source, delegate and extra null, so any method that casts them fails on this
    // instance.
    kind = 4
  }

  /**
   * The kind argument decides what getRoot casts source to: bind passes 2 for a FrameLayout, and
   * any other value makes getRoot expect a ConstraintLayout.
   */
  public constructor(root: ViewGroup, view: View, otherView: View, kind: Int) {
    this.kind = kind
    source = root
    delegate = view
    extra = otherView
  }

  /**
   * Kind 0: only getPinnedFavorites works on this instance, because insert needs the
   * TicketStatusAdapter of the kind-5 form.
   */
  public constructor(db: PersistentDatabase_Impl) {
    kind = 0
    extra = EntrySource(29)
    source = db
    delegate = FavoritePinAdapter(this, db, 2)
    DaoStatement(db, 9)
  }

  /**
   * Kind 5 is the form that insert, getByTitleId and getAll expect; delegate must be the
   * TicketStatusAdapter that insert casts it to. Both PersistentDatabase classes hold the
   * TitleTicketStatus table.
   */
  public constructor(db: RoomDatabase) {
    kind = 5
    extra = DateConverter()
    source = db
    delegate = TicketStatusAdapter(this, db, 0)
    TicketStatusAdapter(this, db, 1)
    DaoStatement(db, 21)
  }

  /**
   * Kind 1 keeps an argument range and reflected methods in the public fields for callers to read;
   * none of the queries or getRoot work on this form.
   */
  public constructor(argumentRange: IntRange, methods: Array<Method?>?, method: Method?) {
    kind = 1
    source = argumentRange
    delegate = methods
    extra = method
  }

  public override fun insert(ticketStatus: TitleTicketStatus) {
    // Throws ClassCastException unless this instance came from the kind-5 constructor.
    val __db: RoomDatabase = source as RoomDatabase
    // Room rejects a blocking transaction started on a thread that is inside a suspending
    // transaction, so this check fails fast before beginTransaction.
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      (delegate as TicketStatusAdapter).insert(ticketStatus)
      // If the adapter insert throws, this line is skipped and endTransaction in the finally block
      // rolls the write back.
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Returns every row whose title_id equals id, in cursor order; when no row matches, the list is
   * empty rather than null.
   */
  public override fun getByTitleId(id: Int): ArrayList<TitleTicketStatus> {
    val _sql: String = "SELECT * FROM TitleTicketStatus WHERE title_id = ?"
    // The second argument is the number of ? placeholders; the statement comes from a pool, which
    // is why the finally block releases it.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, id.toLong())
    val __db: RoomDatabase = source as RoomDatabase
    __db.assertNotSuspendingTransaction()
    // false tells Room not to copy the cursor into memory, and null means no cancellation signal.
    val _cursor: Cursor = dbQuery(__db, _statement, false, null)
    try {
      // Column indexes are resolved once before the loop; a column missing from the table makes
      // getColumnIndexOrThrow throw before any row is read.
      val _cursorIndexOfTitleId: Int = getColumnIndexOrThrow(_cursor, "title_id")
      val _cursorIndexOfTicketCount: Int = getColumnIndexOrThrow(_cursor, "ticket_count")
      val _cursorIndexOfTicketType: Int = getColumnIndexOrThrow(_cursor, "ticket_type")
      val _cursorIndexOfLastShowDate: Int = getColumnIndexOrThrow(_cursor, "last_show_date")
      val _cursorIndexOfLastUsedDate: Int = getColumnIndexOrThrow(_cursor, "last_used_date")
      val _cursorIndexOfLocalNotificateStatus: Int = getColumnIndexOrThrow(_cursor, "local_notificate_status")
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _result: ArrayList<TitleTicketStatus> = ArrayList<TitleTicketStatus>(_cursor.count)
      while (_cursor.moveToNext()) {
        val _item: TitleTicketStatus = TitleTicketStatus()
        val _tmpTitleId: Int?
        if (_cursor.isNull(_cursorIndexOfTitleId)) {
          _tmpTitleId = null
        } else {
          _tmpTitleId = _cursor.getInt(_cursorIndexOfTitleId)
        }
        _item.titleId = _tmpTitleId
        val _tmpTicketCount: Int?
        if (_cursor.isNull(_cursorIndexOfTicketCount)) {
          _tmpTicketCount = null
        } else {
          _tmpTicketCount = _cursor.getInt(_cursorIndexOfTicketCount)
        }
        _item.ticketCount = _tmpTicketCount
        val _tmpTicketType: Int?
        if (_cursor.isNull(_cursorIndexOfTicketType)) {
          _tmpTicketType = null
        } else {
          _tmpTicketType = _cursor.getInt(_cursorIndexOfTicketType)
        }
        _item.ticketType = _tmpTicketType
        val _tmpLastShowDate: String?
        if (_cursor.isNull(_cursorIndexOfLastShowDate)) {
          _tmpLastShowDate = null
        } else {
          _tmpLastShowDate = _cursor.getString(_cursorIndexOfLastShowDate)
        }
        // A NULL last_show_date reaches toDate as null.
        _item.lastShowDate = DateConverter.toDate(_tmpLastShowDate)
        val _tmpLastUsedDate: String?
        if (_cursor.isNull(_cursorIndexOfLastUsedDate)) {
          _tmpLastUsedDate = null
        } else {
          _tmpLastUsedDate = _cursor.getString(_cursorIndexOfLastUsedDate)
        }
        _item.lastUsedDate = DateConverter.toDate(_tmpLastUsedDate)
        val _tmpLocalNotificateStatus: Int?
        if (_cursor.isNull(_cursorIndexOfLocalNotificateStatus)) {
          _tmpLocalNotificateStatus = null
        } else {
          _tmpLocalNotificateStatus = _cursor.getInt(_cursorIndexOfLocalNotificateStatus)
        }
        _item.localNotificateStatus = _tmpLocalNotificateStatus
        val _tmpId: Int
        // id is read without a NULL check, so it is always a plain Int.
        _tmpId = _cursor.getInt(_cursorIndexOfId)
        _item.id = _tmpId
        _result.add(_item)
      }
      return _result
    } finally {
      // This runs on both the normal return and an exception, so the cursor is closed and the
      // pooled statement returned in either case.
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Binds 1 to favorite_pin_state, so only rows stored with state 1 are returned; source must be a
   * PersistentDatabase_Impl, as set by the kind-0 constructor.
   */
  public fun getPinnedFavorites(): ArrayList<FavoriteEntry> {
    val _sql: String = "SELECT * FROM FavoritePinTitle WHERE favorite_pin_state = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    _statement.bindLong(1, 1L)
    val __db: RoomDatabase = source as PersistentDatabase_Impl
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = dbQuery(__db, _statement, false, null)
    try {
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfTitleId: Int = getColumnIndexOrThrow(_cursor, "title_id")
      val _cursorIndexOfFavoritePinState: Int = getColumnIndexOrThrow(_cursor, "favorite_pin_state")
      val _result: ArrayList<FavoriteEntry> = ArrayList<FavoriteEntry>(_cursor.count)
      while (_cursor.moveToNext()) {
        val _tmpId: Int = _cursor.getInt(_cursorIndexOfId)
        val _tmpTitleId: Int = _cursor.getInt(_cursorIndexOfTitleId)
        val _tmpStateValue: Int = _cursor.getInt(_cursorIndexOfFavoritePinState)
        // Look up the state entry whose stored code matches; 0 means no entry matched
        val _states: IntArray = EnumValues.all(2)
        var _tmpState: Int = 0
        for (_candidate in _states) {
          // The first candidate whose codeOf equals the stored value wins. For example, with a
          // stored value of 1, the loop stops at the first entry whose code is 1.
          if (EnumValues.codeOf(_candidate) == _tmpStateValue) {
            _tmpState = _candidate
            break
          }
        }
        if (_tmpState == 0) {
          // One row with an unmatched state aborts the whole read, and none of the rows already
          // mapped are returned; the finally block still closes the cursor.
          throw IllegalArgumentException("Unknown value: " + _tmpStateValue)
        }
        // The entry gets the matched candidate, not the raw stored code.
        _result.add(FavoriteEntry(_tmpId, _tmpTitleId, _tmpState))
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Uses the same row mapping as getByTitleId with no WHERE clause and zero bound arguments; an
   * empty table gives an empty list.
   */
  public override fun getAll(): ArrayList<TitleTicketStatus> {
    val _sql: String = "SELECT * FROM TitleTicketStatus"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val __db: RoomDatabase = source as RoomDatabase
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = dbQuery(__db, _statement, false, null)
    try {
      val _cursorIndexOfTitleId: Int = getColumnIndexOrThrow(_cursor, "title_id")
      val _cursorIndexOfTicketCount: Int = getColumnIndexOrThrow(_cursor, "ticket_count")
      val _cursorIndexOfTicketType: Int = getColumnIndexOrThrow(_cursor, "ticket_type")
      val _cursorIndexOfLastShowDate: Int = getColumnIndexOrThrow(_cursor, "last_show_date")
      val _cursorIndexOfLastUsedDate: Int = getColumnIndexOrThrow(_cursor, "last_used_date")
      val _cursorIndexOfLocalNotificateStatus: Int = getColumnIndexOrThrow(_cursor, "local_notificate_status")
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _result: ArrayList<TitleTicketStatus> = ArrayList<TitleTicketStatus>(_cursor.count)
      while (_cursor.moveToNext()) {
        val _item: TitleTicketStatus = TitleTicketStatus()
        val _tmpTitleId: Int?
        if (_cursor.isNull(_cursorIndexOfTitleId)) {
          _tmpTitleId = null
        } else {
          _tmpTitleId = _cursor.getInt(_cursorIndexOfTitleId)
        }
        _item.titleId = _tmpTitleId
        val _tmpTicketCount: Int?
        if (_cursor.isNull(_cursorIndexOfTicketCount)) {
          _tmpTicketCount = null
        } else {
          _tmpTicketCount = _cursor.getInt(_cursorIndexOfTicketCount)
        }
        _item.ticketCount = _tmpTicketCount
        val _tmpTicketType: Int?
        if (_cursor.isNull(_cursorIndexOfTicketType)) {
          _tmpTicketType = null
        } else {
          _tmpTicketType = _cursor.getInt(_cursorIndexOfTicketType)
        }
        _item.ticketType = _tmpTicketType
        val _tmpLastShowDate: String?
        if (_cursor.isNull(_cursorIndexOfLastShowDate)) {
          _tmpLastShowDate = null
        } else {
          _tmpLastShowDate = _cursor.getString(_cursorIndexOfLastShowDate)
        }
        _item.lastShowDate = DateConverter.toDate(_tmpLastShowDate)
        val _tmpLastUsedDate: String?
        if (_cursor.isNull(_cursorIndexOfLastUsedDate)) {
          _tmpLastUsedDate = null
        } else {
          _tmpLastUsedDate = _cursor.getString(_cursorIndexOfLastUsedDate)
        }
        _item.lastUsedDate = DateConverter.toDate(_tmpLastUsedDate)
        val _tmpLocalNotificateStatus: Int?
        if (_cursor.isNull(_cursorIndexOfLocalNotificateStatus)) {
          _tmpLocalNotificateStatus = null
        } else {
          _tmpLocalNotificateStatus = _cursor.getInt(_cursorIndexOfLocalNotificateStatus)
        }
        _item.localNotificateStatus = _tmpLocalNotificateStatus
        val _tmpId: Int
        _tmpId = _cursor.getInt(_cursorIndexOfId)
        _item.id = _tmpId
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  public override fun getRoot(): View {
    when (kind) {
      // Kind 2 is the form bind creates.
      2 -> return source as FrameLayout
      else -> return source as ConstraintLayout
    }
  }

  public companion object {
    @JvmStatic
    public fun bind(view: View): TicketStatusDao_Impl {
      // id tracks the view currently being looked up, so the exception names the first one
      // missing. For example, if iconBg is found but iconImage is not, the message names
      // iconImage.
      var id: Int = R.id.iconBg
      val iconBg: View? = ViewBindings.findChildViewById<View>(view, R.id.iconBg)
      if (iconBg != null) {
        id = R.id.iconImage
        val iconImage: ImageView? = ViewBindings.findChildViewById<ImageView>(view, R.id.iconImage)
        if (iconImage != null) {
          // view is cast to FrameLayout here, so a root of another type throws ClassCastException
          // even when both children exist.
          return TicketStatusDao_Impl(view as FrameLayout, iconBg, iconImage, 2)
        }
      }
      val resourceName: String = view.resources.getResourceName(id)
      throw NullPointerException("Missing required view with ID: " + resourceName)
    }
  }
}
