/*
 * Deletes the cache row for one id, running the cache queries' shared delete statement from the
 * application's database provider.
 */
package app.content2

import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase
import app.core.common.data.local.DatabaseProvider

internal suspend fun DeleteCachedPageCoroutine(targetId: Int): Unit {
    val applicationContext = MageApplication.mageApplication.applicationContext
    val queries = (DatabaseProvider.instance(applicationContext).database as PersistentDatabase).cacheQueries()

    // Runs the shared delete statement for the id inside a transaction
    val database = queries.database
    database.assertNotSuspendingTransaction()
    val deleteStatement = queries.deleteStatement
    val statement = deleteStatement.acquire()
    // The id fills the statement's first placeholder, widened to Long.
    statement.bindLong(1, targetId.toLong())
    database.beginTransaction()
    try {
        // If this throws, success is never marked, so endTransaction rolls back, and the statement
        // is still released.
        statement.executeUpdateDelete()
        database.setTransactionSuccessful()
    } finally {
        database.endTransaction()
        deleteStatement.release(statement)
    }
}
