package Y0

import android.database.sqlite.SQLiteDatabase
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped

/**
 * Firebase datatransport's SQLiteEventStore under its shrunk name: f its configuration (b the
 * most events loaded at once), a its database, d the events of a context up to a limit, e records
 * dropped events; g writes ids as an SQL IN list.
 */
abstract class i_2 {
    @JvmField
    var f: Config = Config(200)

    abstract fun a(): SQLiteDatabase

    abstract fun d(db: SQLiteDatabase, context: TransportContext, limit: Int): ArrayList<Any?>

    abstract fun e(count: Long, reason: LogEventDropped.Reason, key: String)

    /** The store's limits: b is the most events loaded at once. */
    class Config(@JvmField val b: Int)

    companion object {
        /** "(1,2,3)" for the ids 1, 2, 3. */
        @JvmStatic
        fun g(ids: Iterable<*>): String = ids.joinToString(",", "(", ")")
    }
}
