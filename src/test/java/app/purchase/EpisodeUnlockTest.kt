package app.purchase

import app.dialog.EpisodePurchaseDialogFragment
import app.jobs.awaitDialog
import app.jobs.runUntil
import app.jobs.startMain
import app.jobs.tap
import com.calvotor.mage2.generated.api.EpisodeApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * J15, renting a paid episode with a title ticket: the purchase dialog that the episode's status
 * shows offers the title's ticket first; its button (PurchaseActionLambda 8,
 * MainActivityResultListener 7, ComicViewer.confirmPurchase, TicketStatusLoader2, TicketRentalCall)
 * rents the episode with the ticket, no points taken, and the viewer opens it.
 */
@RunWith(RobolectricTestRunner::class)
class EpisodeUnlockTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theDialogsTitleTicketButtonRentsTheEpisodeThenItOpens() {
        val (main, user) = server.startMain("uuid-rent")
        val episode = server.state.catalogue.episode(103) // 30 points; its title lends one title ticket
        // Opened as its list row does (the title page is not whole yet).
        ComicViewer.openEpisode(EpisodeApi().getEpisodeDetail(arrayOf(episode.id), 0).episodeList.single())

        val dialog = awaitDialog(main, EpisodePurchaseDialogFragment::class.java)
        assertEquals(1, dialog.dialogState) // the title ticket's offer
        tap(dialog.binding!!.readFreelyButton)
        runUntil { ComicViewer.transitionEvents.value?.episodeId == episode.id }
        assertTrue(episode.id in user.rentedEpisodes)
        assertEquals(0, user.titleTicketsOf(episode.title.id))
        assertEquals(100, user.point)
    }
}
