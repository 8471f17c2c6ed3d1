/*
 * Reads all stored title ticket statuses, from the main database or, if that access throws, from a
 * transfer database opened under a lock. From them it derives whether any ticket has a local
 * notification set. It then runs the attribute syncer on the main dispatcher with the charge info
 * and that flag.
 */
package app.purchase

import androidx.room.Room
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase
import app.viewer3.CacheQueries as DatabaseHolder
import com.calvotor.mage2.model.sqlite.entity.TitleTicketStatus
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.comic.model.ChargeInfo
import app.core.common.data.local.DatabaseProvider
import app.mage.util.PersistentDatabaseHolder

internal class UserDataSyncJob internal constructor(private val jobParams: ChargeInfo) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val all = try {
            val applicationContext = MageApplication.getInstance().applicationContext
            (DatabaseProvider.getInstance(applicationContext).database as PersistentDatabase).ticketStatusDao().getAll()
        } catch (e: Exception) {
            // Falls back to the transfer database, created on first use.
            val applicationContext = MageApplication.getInstance().applicationContext
            // The lock lets only one caller build and cache the transfer database; later callers
            // reuse the cached holder.
            val lock = PersistentDatabaseHolder.lock
            lock.lock()
            val holder = try {
                var cached = PersistentDatabaseHolder.instance
                if (cached == null) {
                    val canonicalPath = applicationContext.filesDir.canonicalPath
                    val separator = File.separator
                    // The database lives at filesDir/release-en/magapoke2.db, and the folder is
                    // created when it is missing.
                    val file = File(canonicalPath + separator + "release-en")
                    if (!file.exists()) {
                        file.mkdirs()
                    }
                    val path = file.canonicalPath + "/magapoke2.db"
                    val database = Room.databaseBuilder(
                        applicationContext,
                        com.calvotor.mage2.model.sqlite.database.transfer.PersistentDatabase::class.java,
                        path
                    ).build()
                    cached = DatabaseHolder(database)
                    PersistentDatabaseHolder.instance = cached
                }
                cached
            } finally {
                // Unlocking in finally keeps the lock from staying held if building the database
                // throws.
                lock.unlock()
            }
            (holder.database as com.calvotor.mage2.model.sqlite.database.transfer.PersistentDatabase).ticketStatusDao().getAll()
        }

        // True if any title's ticket has a local notification set; an empty table gives false.
        var hasHistory = false
        for (title in all) {
            if ((title as TitleTicketStatus).localNotificateStatus != null) {
                hasHistory = true
            }
        }

        // withContext suspends this job until the syncer has finished on the main dispatcher.
        withContext(Dispatchers.Main, UserAttributeSyncer(jobParams, hasHistory))
    }
}
