package app.jobs

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import app.content2.awaitUntil
import app.content2.awaitValue
import app.imageloader.ImageCache
import app.purchase.BookshelfRepository
import app.purchase.ComicViewer
import app.rules.tapText
import app.state.LoadState
import app.state.Resource
import app.viewer.model.BannerItem
import com.calvotor.mage2.R
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.Episode
import d6.HorizontalViewerAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.api.ApiStubServer
import java.time.Duration

/**
 * An episode kept for offline reading: a bought episode's download button, on its title's
 * page of the Bookcase's purchased titles (FavoriteResultCallback 1, app.bookshelf.BookshelfFragment,
 * EpisodeListItem, PurchasedTitleCallback 2), queues its download (BookshelfRepository,
 * EpisodeViewModel: the viewer's answer, then each page image into the device's image cache),
 * which leaves the queue once it is done and keeps the episode's and its title's rows on the device
 * (DownloadTaskAction). Offline, the Bookcase lists the title from the device (its Title row), and the
 * episode's row on its page opens the viewer with the pages kept on the device.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineDownloadTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aBoughtEpisodesDownloadIsReadOffline() {
        val (main, user) = server.startMain("uuid-offline")
        val title = server.state.catalogue.titles[2]
        val episode = title.episodes[2]
        user.boughtEpisodes += episode.id

        tap(main.requireViewById(R.id.bottomMenuBookcase))
        tapText(main, main.getString(R.string.bookshelf_tab_purchased_title))
        tapNode({ main.window.decorView }, title.name)
        // The download button sits on the episode's row.
        tapNode({ main.window.decorView }, "") { nodes ->
            val row = nodes.firstOrNull { episode.name in textOf(it) } ?: return@tapNode null
            nodes.firstOrNull { textOf(it).isEmpty() && it !== row && row.boundsInRoot.contains(it.boundsInRoot.center) }
        }
        runUntil { "/episode/viewer" in server.state.calls }
        awaitUntil { BookshelfRepository.loadingLiveData.value == false }
        assertEquals(false, BookshelfRepository.errorLiveData.value)
        for (page in 1..4) {
            assertNotNull(ImageCache.openCachedStream(main, "${server.state.base}/img/episode/${episode.id}/page/$page.png"))
        }
        // The episode's row is kept on the device, where the offline open looks it up (ViewerRepository.fetchData).
        val episodes = MageApplication.mageApplication.notifier.episodeRepository.contentStore
        fun row() = (awaitValue(episodes.loadItem(episode.id, true, null)) { (it as Resource<*>).state != LoadState.LOADING } as Resource<*>).data as Episode?
        awaitUntil { row() != null }
        assertEquals(episode.name, row()!!.episodeName)

        // Offline from here: the server is gone, as a start without network finds it.
        server.shutdown()
        MageApplication.mageApplication.startupController.isOffline = true
        tap(main.requireViewById(R.id.bottomMenuBookcase))
        // The offline Bookcase lists the downloaded title (its cover, from the device's Title table).
        val cover = runUntilFound {
            val list = composeNodes(main.window.decorView).firstOrNull { SemanticsActions.ScrollBy in it.config } ?: return@runUntilFound null
            generateSequence(list.children) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten().firstOrNull { SemanticsActions.OnClick in it.config }
        }
        fingerTap(cover)
        // Its page lists the downloaded episode, whose row opens the viewer with the pages kept on the device.
        val pager = main.readEpisode(episode.name)
        val pages = (pager.adapter as HorizontalViewerAdapter).pages.filterIsInstance<BannerItem>().map { it.page.imageUrl }.sorted()
        assertEquals((1..4).map { "${server.state.base}/img/episode/${episode.id}/page/$it.png" }, pages)
        assertNull(ComicViewer.errorState.value)
    }
}
