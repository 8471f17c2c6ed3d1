package app.dispatch5

import androidx.recyclerview.widget.RecyclerView
import androidx.room.util.appendPlaceholders
import androidx.sqlite.db.SupportSQLiteStatement

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase_Impl
import com.calvotor.mage2.ui.top.views.AutoScrollRecyclerView

import app.board.GridBoard
import com.calvotor.mage2.model.sqlite.entity.PermanentImageCacheMeta as ImageCacheMetaEntity
import app.viewer3.InsertionAdapter
import app.viewer3.ViewBindingHolder

/**
 * Runs one of several deferred calls, chosen by [kind], on [target] with [arg]. The library roles
 * merged here (kinds 0 to 10, 12 to 24, 27 and 28, the default) stand in DispatchTaskLibraries.
 */
class DispatchTask(val kind:Int, val target: Any?, val arg: Any?): Runnable {
    /**
     * Each branch casts target and arg without checks, so a kind paired with the wrong types fails
     * with ClassCastException only when run() executes.
     */
    override fun run() {
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            11 -> {
                val recyclerView: RecyclerView = target as AutoScrollRecyclerView
                val offset = arg as GridBoard
                // Failures from scrollBy are swallowed, so one bad step never escapes run().
                try { recyclerView.scrollBy(offset.width, offset.height) } catch (e:Throwable) {}
            }
            25 -> (target as ViewBindingHolder).run {                (rootView as PersistentDatabase_Impl).run {
                val ids = arg as ArrayList<Int?>
                assertNotSuspendingTransaction()
                val stringBuilder: StringBuilder = StringBuilder()
                stringBuilder.append("DELETE FROM ")
                stringBuilder.append("PermanentImageCacheMeta")
                stringBuilder.append(" WHERE id IN (")
                appendPlaceholders(stringBuilder, ids.size)
                stringBuilder.append(") ")
                val compileStatement: SupportSQLiteStatement =
                    compileStatement(stringBuilder.toString())
                // SQLite parameters are numbered from 1, so three ids bind at 1, 2 and 3, matching
                // the IN list order. Null ids take a different bind call.
                var argIndex: Int = 1
                ids.forEach {  key ->
                    if (key == null) {
                        compileStatement.bindNull(argIndex)
                    } else {
                        compileStatement.bindLong(
                            argIndex, key.toLong()
                        )
                    }
                    argIndex++
                }
                beginTransaction()
                // endTransaction() runs even if the delete or setTransactionSuccessful() throws,
                // which is skipped when the delete throws.
                try {
                    (compileStatement.executeUpdateDelete())
                    setTransactionSuccessful()
                } finally {
                    endTransaction()
                }
            }}
            26 -> (target as ViewBindingHolder).run {                (rootView as PersistentDatabase_Impl).run {
                assertNotSuspendingTransaction()
                beginTransaction()
                // endTransaction() runs even if the insert or setTransactionSuccessful() throws.
                try {
                    (second as InsertionAdapter).insert((arg as ImageCacheMetaEntity))
                    setTransactionSuccessful()
                } finally {
                    endTransaction()
                }
            }}
            else -> throw IllegalArgumentException("DispatchTask has no kind $kind")
        }
    }
}
