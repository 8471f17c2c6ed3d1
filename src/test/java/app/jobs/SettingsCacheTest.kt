package app.jobs

import android.provider.Settings
import android.widget.TextView
import app.core.common.data.local.DatabaseProvider
import app.rules.answer
import app.rules.scrollToText
import app.rules.tapText
import app.settings.SettingsFragment
import com.calvotor.mage2.R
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
import org.robolectric.Shadows.shadowOf
import stub.api.ApiStubServer

/**
 * The settings screen (My Page, Settings: SettingsFragment): the push notification row opens
 * the system's page of the app's push channel (SettingsClickListener 1); the image cache
 * (AccountResignViewModel with cacheSizeJob, SettingsClickListener 2, SettingsResultCallback 2 with
 * clearCacheJob): its size shows, a confirmed delete empties it.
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

        main.tapTab(R.id.bottomMenuMyPage)
        scrollToText(main, main.getString(R.string.my_page_top_menu_button_setting))
        tapText(main, main.getString(R.string.my_page_top_menu_button_setting))
        val settings = runUntilFound { main.currentFragment as? SettingsFragment }

        // The push notification row opens the system's page of the app's push channel.
        tap(settings.binding!!.pushNotificationButton)
        val page = shadowOf(main).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, page.action)
        assertEquals(main.getString(R.string.remote_push_channel_id), page.getStringExtra(Settings.EXTRA_CHANNEL_ID))

        val size = settings.binding!!.currentCacheSize as TextView
        runUntil { size.text.isNotEmpty() }
        assertEquals("3 MB", size.text.toString())

        tap(settings.binding!!.deleteCacheButton)
        answer(main, "request_key_delete_cache_confirm_dialog", -1)
        runUntil { main.dialogQueue.queue.any { it.requestKey == "request_key_delete_cache_complete_dialog" } }
        var left = -1L
        thread { left = dao.getTotalSize() }.join()
        assertEquals(0L, left)
        assertFalse(file.exists())
    }
}
