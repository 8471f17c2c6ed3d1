package app.purchase

import app.comic.model.TicketKind
import app.content2.awaitUntil
import app.content2.registerUser
import app.content2.startForApp
import app.state.NetworkManager
import com.calvotor.mage2.generated.api.EpisodeApi
import com.facebook.appevents.i_2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * A paid episode as the viewer opens it (ComicViewer.openEpisode): the status answer holds it back
 * for the confirm dialog, whose choice (ComicViewer.confirmPurchase) buys it with points
 * (EpisodePaidExec) or rents it with a title ticket (TicketStatusLoader2, TicketRentalCall);
 * then the viewer opens it.
 */
@RunWith(RobolectricTestRunner::class)
class EpisodeUnlockTest {
    private val server = ApiStubServer()

    @Before
    fun start() {
        server.startForApp()
        ComicViewer.transitionEvents.value = null
    }

    @After
    fun stop() = server.shutdown()

    /** Opens [episodeId] as a list row does; the confirm dialog's argument that the status answer queues. */
    private fun openLocked(episodeId: Int): ViewerConfirmArgument {
        val episode = EpisodeApi().getEpisodeDetail(arrayOf(episodeId), 0).episodeList.single()
        ComicViewer.openEpisode(episode)
        awaitUntil { (ComicViewer.dialogEvents.value as? ViewerConfirmArgument)?.episode?.episodeId == episodeId }
        assertNull(ComicViewer.transitionEvents.value)
        return ComicViewer.dialogEvents.value as ViewerConfirmArgument
    }

    @Test
    fun buyingWithPointsTakesThePointsThenOpensTheEpisode() {
        val user = server.state.users.getValue(registerUser("uuid-buy"))
        val episode = server.state.catalogue.episode(203) // 30 points; its title lends no tickets
        ComicViewer.confirmPurchase(PurchaseRequestResult.CONTINUE_ORDER, openLocked(episode.id).confirmId)
        awaitUntil { ComicViewer.transitionEvents.value?.episodeId == episode.id }
        assertEquals(100 - episode.point, user.point)
        assertTrue(episode.id in user.boughtEpisodes)

        // Too few points: the server answers the shortage code, no point is taken and nothing opens.
        ComicViewer.transitionEvents.value = null
        user.freePoint = 10
        val before = NetworkManager.errorLiveData.value
        ComicViewer.confirmPurchase(PurchaseRequestResult.CONTINUE_ORDER, openLocked(204).confirmId)
        awaitUntil { NetworkManager.errorLiveData.value !== before }
        assertEquals(ApiErrorCode.ACCOUNT_POINT_SHORTAGE, i_2.i(NetworkManager.errorLiveData.value?.message))
        assertEquals(10, user.point)
        assertNull(ComicViewer.transitionEvents.value)
    }

    @Test
    fun rentingWithATitleTicketUsesTheTicketThenOpensTheEpisode() {
        val user = server.state.users.getValue(registerUser("uuid-rent"))
        val episode = server.state.catalogue.episode(103) // 30 points; its title lends one title ticket
        val locked = openLocked(episode.id)
        assertEquals(TicketKind.TITLE_TICKET, locked.ticketType)
        ComicViewer.confirmPurchase(PurchaseRequestResult.PAYMENT_WEBVIEW, locked.confirmId)
        awaitUntil { ComicViewer.transitionEvents.value?.episodeId == episode.id }
        assertTrue(episode.id in user.rentedEpisodes)
        assertEquals(0, user.titleTicketsOf(episode.title.id))
        assertEquals(100, user.point)
    }
}
