package app.entry

import android.content.Context
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as dbQuery
import app.core.common.data.local.DatabaseProvider
import com.calvotor.mage2.model.sqlite.entity.AccountPaidTitleIdEntity

/**
 * The titles the account has paid for, as the boot response stores them in the AccountPaidTitleId
 * table of the persistent database. Title pushes are matched against them. initialize runs once at
 * start with the application context.
 */
class EntrySource {
    private var context: Context? = null

    /** Keeps the application context and opens the persistent database. */
    fun initialize(context: Context) {
        this.context = context
        DatabaseProvider.getInstance(context)
    }

    /** The paid-title rows among titleIds; ids the account has not paid for give no row. */
    fun convert(titleIds: List<Int>): List<AccountPaidTitleIdEntity> {
        if (titleIds.isEmpty()) {
            return emptyList()
        }
        val db = DatabaseProvider.getInstance(context).database
        val sql = StringBuilder("SELECT * FROM AccountPaidTitleId WHERE title_id IN (")
        appendPlaceholders(sql, titleIds.size)
        sql.append(")")
        val statement = RoomSQLiteQuery.acquire(sql.toString(), titleIds.size)
        titleIds.forEachIndexed { index, id -> statement.bindLong(index + 1, id.toLong()) }
        db.assertNotSuspendingTransaction()
        val cursor = dbQuery(db, statement, false)
        try {
            val titleIdIndex = getColumnIndexOrThrow(cursor, "title_id")
            val result = ArrayList<AccountPaidTitleIdEntity>(cursor.count)
            while (cursor.moveToNext()) {
                result.add(AccountPaidTitleIdEntity(cursor.getInt(titleIdIndex)))
            }
            return result
        } finally {
            cursor.close()
            statement.release()
        }
    }
}
