package app.jobs

import app.content2.awaitUntil
import app.content2.registerUser
import app.content2.startForApp
import app.episode.EpisodeViewModel
import app.imageloader.ImageCache
import app.purchase.BookshelfRepository
import com.calvotor.mage2.generated.api.EpisodeApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.api.ApiStubServer

/**
 * J30, an episode kept for offline reading: the bookshelf's download queue (BookshelfRepository)
 * runs the episode's download (EpisodeViewModel: the viewer's answer, then each page image into the
 * device's image cache) and leaves the queue once it is done.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineDownloadTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aQueuedEpisodeKeepsItsPagesOnTheDevice() {
        server.startForApp()
        registerUser("uuid-offline")
        val episode = EpisodeApi().getEpisodeDetail(arrayOf(102), 0).episodeList.single()

        BookshelfRepository.add(EpisodeViewModel(episode))
        awaitUntil { BookshelfRepository.loadingLiveData.value == false }
        assertEquals(false, BookshelfRepository.errorLiveData.value)
        val context = RuntimeEnvironment.getApplication()
        for (page in 1..4) {
            assertNotNull(ImageCache.openCachedStream(context, "${server.state.base}/img/episode/102/page/$page.png"))
        }
    }
}
