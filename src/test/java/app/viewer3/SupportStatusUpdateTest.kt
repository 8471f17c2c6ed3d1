package app.viewer3

import androidx.room.Room
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase
import com.calvotor.mage2.model.sqlite.entity.EpisodeSupportStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SupportStatusUpdateTest {
    @Test
    fun supportStatusRowIsUpdated() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), PersistentDatabase::class.java)
            .allowMainThreadQueries().build()
        val queries = db.cacheQueries()
        val row = EpisodeSupportStatus().also { it.episodeId = 7; it.titleId = 3; it.supportStatus = 0; it.id = 1 }
        queries.insertAdapter.insert(row)
        row.supportStatus = 1
        queries.updateAdapter.handle(row)
        db.query("SELECT support_status FROM EpisodeSupportStatus WHERE id = 1", null).use {
            it.moveToFirst()
            assertEquals(1, it.getInt(0))
        }
        db.close()
    }
}
