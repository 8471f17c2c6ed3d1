package app.rules

import app.jobs.runUntil
import app.jobs.startMain
import app.purchase.ComicViewer
import app.purchase.TicketState
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.api.EpisodeApi
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * Offline reading (the start found no network: startupController.isOffline): an episode is looked
 * up on the device (ComicViewer.openEpisode, openTransition, ComicDetailCallback, openComicOffline);
 * one that is not kept there is told to the user (TicketState.NO_OFFLINE_DATA) and no viewer opens.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineViewerTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun anEpisodeNotOnTheDeviceIsToldAndNotOpened() {
        val main = server.startMain("uuid-offline-viewer").first
        ComicViewer.errorState.value = null
        val episode = EpisodeApi().getEpisodeDetail(arrayOf(103), 0).episodeList.single()

        // No network from here: the server is gone.
        server.shutdown()
        MageApplication.mageApplication.startupController.isOffline = true
        ComicViewer.openEpisode(episode)
        runUntil { ComicViewer.errorState.value == TicketState.NO_OFFLINE_DATA }
        assertNull(ComicViewer.transitionEvents.value)
    }
}
