package app.purchase

import app.dialog.EpisodePurchaseDialogFragment
import app.jobs.awaitDialog
import app.jobs.openTitleNamed
import app.jobs.runUntilFound
import app.jobs.swipeNodeIntoSight
import app.jobs.tapNode
import app.jobs.runUntil
import app.jobs.startMain
import app.jobs.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * Renting a paid episode with a title ticket: the purchase dialog that the episode's status
 * shows, its row tapped on the title page, offers the title's ticket first; its button (PurchaseActionLambda 8,
 * MainActivityResultListener 7, ComicViewer.confirmPurchase, TicketUseCoroutine, TicketRentalCall)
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
        // Its row on its title page, found by search.
        main.openTitleNamed(episode.title.name)
        main.swipeNodeIntoSight(episode.name)
        tapNode({ main.window.decorView }, episode.name)

        val dialog = awaitDialog(main, EpisodePurchaseDialogFragment::class.java)
        assertEquals(1, runUntilFound { dialog.dialogState.takeIf { it != 7 } }) // the title ticket's offer
        tap(dialog.binding!!.readFreelyButton.also { assertTrue(it.isShown) })
        runUntil { ComicViewer.transitionEvents.value?.episodeId == episode.id }
        assertTrue(episode.id in user.rentedEpisodes)
        assertEquals(0, user.titleTicketsOf(episode.title.id))
        assertEquals(100, user.point)
    }
}
