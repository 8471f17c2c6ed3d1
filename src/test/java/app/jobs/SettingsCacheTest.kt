package app.jobs

import android.widget.TextView
import androidx.core.os.bundleOf
import app.core.common.data.local.DatabaseProvider
import app.settings.SettingsFragment
import com.calvotor.mage2.model.sqlite.database.database.CacheDatabase
import com.calvotor.mage2.model.sqlite.entity.TemporaryImageCacheMeta
import java.io.File
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * The settings screen's image cache (SettingsFragment, AccountResignViewModel with cacheSizeJob,
 * SettingsClickListener 2, SettingsResultCallback 2 with clearCacheJob): its size shows, a
 * confirmed delete empties it.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsCacheTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun showsTheCacheSizeThenDeletesTheCache() {
        val (main, _) = server.startMain("uuid-settings")
        // A cached image of 3 MiB, as the image loader keeps it.
        val file = File(main.cacheDir, "cached.png").apply { writeBytes(ByteArray(16)) }
        val dao = (DatabaseProvider.getCacheDatabase(main).database as CacheDatabase).cacheDao()
        thread { dao.insertAdapter.insert(TemporaryImageCacheMeta().also { it.url = "${server.state.base}/img/1.png"; it.path = file.path; it.size = 3 shl 20 }) }.join()

        val settings = main.open(SettingsFragment())
        val size = settings.binding!!.currentCacheSize as TextView
        runUntil { size.text.isNotEmpty() }
        assertEquals("3 MB", size.text.toString())

        settings.binding!!.deleteCacheButton.performClick()
        val confirm = main.dialogQueue.queue.single { it.requestKey == "request_key_delete_cache_confirm_dialog" }
        main.supportFragmentManager.setFragmentResult(confirm.requestKey!!, bundleOf("fragment_result_code" to -1))
        runUntil { main.dialogQueue.queue.any { it.requestKey == "request_key_delete_cache_complete_dialog" } }
        var left = -1L
        thread { left = dao.getTotalSize() }.join()
        assertEquals(0L, left)
        assertFalse(file.exists())
    }
}
