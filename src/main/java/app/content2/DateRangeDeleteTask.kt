package app.content2

import android.content.Context
import android.os.Handler
import app.core.common.data.local.DatabaseProvider
import app.imageloader.CallbackRunnable
import app.transaction.DateRangeTransaction
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase
import java.util.Date
import kotlinx.coroutines.CoroutineScope

class DateRangeDeleteTask(
    private val context: Context,
    private val handler: Handler,
    private val limit: Int,
    private val startDate: Date?,
    private val endDate: Date?,
    private val callback: (() -> Unit)?
) : suspend (CoroutineScope) -> Unit {

    /** The form that is launched as a coroutine block; the continuation is not kept. */
    constructor(context: Context, handler: Handler, limit: Int, startDate: Date?, endDate: Date?, callback: (() -> Unit)?, continuation: Any?) :
        this(context, handler, limit, startDate, endDate, callback)

    override suspend fun invoke(scope: CoroutineScope) = run()

    fun run() {
        val database = DatabaseProvider.getInstance(context).database as PersistentDatabase
        val dao = database.titleDetailLastViewedDao()
        // The read and the write commit or roll back together. An exception leaves this method,
        // so the callback is not posted.
        database.runInTransaction(DateRangeTransaction(dao, limit, startDate, endDate))
        // Report completion on the handler's thread
        callback?.let { handler.post(CallbackRunnable(it)) }
    }
}
