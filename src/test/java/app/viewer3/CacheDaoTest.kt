/*
 * Exercises the image cache's and the episode support status's DAOs on in-memory Room databases.
 * allowMainThreadQueries lets each call run inline on the test thread. The first test inserts two
 * cache rows, sums their sizes, lists them and deletes them by id. The second inserts a status
 * row, updates it, and reads the column back with raw SQL. Each database is closed at the end of
 * its test.
 */
package app.viewer3

import androidx.room.Room
import com.calvotor.mage2.model.sqlite.database.database.CacheDatabase
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase
import com.calvotor.mage2.model.sqlite.entity.EpisodeSupportStatus
import com.calvotor.mage2.model.sqlite.entity.TemporaryImageCacheMeta
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CacheDaoTest {
    @Test
    fun cachedImagesAreSizedListedAndCleared() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), CacheDatabase::class.java)
            .allowMainThreadQueries().build()
        val dao = db.cacheDao()
        for ((url, size) in listOf("https://img/1" to 1000, "https://img/2" to 500)) {
            dao.insertAdapter.insert(TemporaryImageCacheMeta().also { it.url = url; it.path = "/cache/$size"; it.size = size })
        }
        // The two sizes sum to 1000 + 500 = 1500.
        assertEquals(1500L, dao.getTotalSize())

        // As ImageLoader.clearCacheJob does: the files of the listed rows go, then the rows.
        val entries = dao.loadEntries()
        // The rows come back in the order they were inserted.
        assertEquals(listOf("/cache/1000", "/cache/500"), entries.map { it.path })
        // Both ids are deleted in one transaction.
        db.runInTransaction { dao.deleteByIds(entries.map { it.id }) }
        assertEquals(0, dao.loadEntries().size)
        // Once the table is empty, the total reads 0 rather than failing.
        assertEquals(0L, dao.getTotalSize())
        db.close()
    }

    @Test
    fun supportStatusRowIsUpdated() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), PersistentDatabase::class.java)
            .allowMainThreadQueries().build()
        val queries = db.cacheQueries()
        // The id is set by hand so that the raw query below can find the row by WHERE id = 1.
        val row = EpisodeSupportStatus().also { it.episodeId = 7; it.titleId = 3; it.supportStatus = 0; it.id = 1 }
        queries.insertAdapter.insert(row)
        row.supportStatus = 1
        // The update adapter matches the row by its primary key, which is id 1.
        queries.updateAdapter.handle(row)
        // Reading the column with raw SQL checks the stored value without going through a DAO
        // getter.
        db.query("SELECT support_status FROM EpisodeSupportStatus WHERE id = 1", null).use {
            it.moveToFirst()
            assertEquals(1, it.getInt(0))
        }
        db.close()
    }
}
