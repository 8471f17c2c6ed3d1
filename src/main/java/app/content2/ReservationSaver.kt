/*
 * Inserts one viewed-reservation toast row through the DAO's insertion adapter inside a Room
 * transaction on PersistentDatabase.
 */
package app.content2

import app.core.common.data.local.DatabaseProvider
import com.calvotor.mage2.model.sqlite.entity.ViewedComicReservationToast
import app.viewer3.InsertionAdapter
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase_Impl

suspend fun saveReservation(reservation: ViewedComicReservationToast) {
    val applicationContext = MageApplication.getInstance().applicationContext
    val dao = (DatabaseProvider.getHolder(applicationContext).persistentDatabase as PersistentDatabase).serviceProvider()
    val db = dao.first as PersistentDatabase_Impl
    db.assertNotSuspendingTransaction()
    db.beginTransaction()
    try {
        (dao.second as InsertionAdapter).insert(reservation)
        // This is reached only if insert returned normally. Otherwise endTransaction rolls the
        // insert back.
        db.setTransactionSuccessful()
    } finally {
        // In finally so endTransaction runs even when the insert or setTransactionSuccessful throws.
        db.endTransaction()
    }
}
