package app.jobs

import android.content.Intent
import android.support.v4.media.MediaBrowserCompat.MediaItem
import androidx.core.os.bundleOf
import androidx.media.ResultProbe
import app.content2.EpisodeRepository
import app.content2.awaitUntil
import app.content2.awaitValue
import app.content2.registerUser
import app.content2.startForApp
import app.titledetail2.TitleDetailFragment
import com.calvotor.mage2.generated.infrastructure.ApiClient
import com.calvotor.mage2.service.BooksMediaBrowserService
import com.calvotor.mage2.ui.common.activities.MainActivity
import com.facebook.internal.FacebookInitProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer
import stub.api.ApiStubServer

/**
 * 'Continue reading' for the launcher that browses the app's media (a stand-in of its calls):
 * BooksMediaBrowserService's resumed root loads the last read title (SortLoader,
 * ViewedEpisodeLoadTask, GoogleSelnetixApi) and answers it as one item (ContinueReadingLoader),
 * whose link opens the title in MainActivity.
 */
@RunWith(RobolectricTestRunner::class)
class ContinueReadingTest {
    private val server = ApiStubServer()

    @After
    fun stop() {
        server.shutdown()
        ApiClient.defaultParams.remove("user_id")
    }

    @Test
    fun launcherGetsTheLastReadTitle() {
        server.startForApp()
        registerUser("uuid-launcher")
        val context = RuntimeEnvironment.getApplication()
        val (older, last) = server.state.catalogue.titles.take(2)
        val episodes = EpisodeRepository()
        episodes.markViewed(older.episodes[0].id, older.id, 1_000L, context)
        episodes.markViewed(last.episodes[0].id, last.id, 2_000L, context)
        // The rows are written on IO: the launcher asks once they are there.
        awaitUntil { awaitValue(episodes.loadViewedEpisodes(context, listOf(older.episodes[0].id, last.episodes[0].id))).data.orEmpty().size == 2 }

        val service = Robolectric.buildService(BooksMediaBrowserService::class.java).create().startCommand(0, 1).get()
        assertNull(service.onGetRoot("com.other.launcher", 0, bundleOf("selnetix_resumed_hints" to true)))
        val root = service.onGetRoot("com.google.android.apps.selnetix.launcher", 0, bundleOf("selnetix_resumed_hints" to true))!!

        val result = ResultProbe<MutableList<MediaItem>>()
        service.onLoadChildren(root.rootId, result)
        awaitUntil { result.sends > 0 && result.sent!!.isNotEmpty() }
        val item = result.sent!!.single()
        assertEquals(last.name, item.description.title.toString())
        assertEquals(last.id.toString(), item.description.mediaUri!!.getQueryParameter("title_id"))
        assertEquals(1, result.sends)

        // The launcher opens the item's link: the app's router opens the title (the 'gentmtitle' route).
        ShadowChoreographer.setPaused(true)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.calvotor.mage2.FacebookInitProvider")
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, item.description.mediaUri)).setup().get()
        runUntil { (main.currentFragment as? TitleDetailFragment)?.getTitleId() == last.id }
    }
}
