package app.purchase

import app.comic.model.TicketKind
import app.content2.awaitUntil
import app.content2.registerUser
import app.content2.startForApp
import com.calvotor.mage2.generated.api.EpisodeApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * Which ticket a rental takes (EpisodeStatusHandler picks it from the status answer, and
 * ComicViewer.confirmPurchase rents with it): a title ticket first, else the premium ticket; no
 * ticket, or a title that lends none, rents nothing and says why.
 */
@RunWith(RobolectricTestRunner::class)
class TicketRentalRuleTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    private fun rent(episodeId: Int): ViewerConfirmArgument {
        val episode = EpisodeApi().getEpisodeDetail(arrayOf(episodeId), 0).episodeList.single()
        ComicViewer.openEpisode(episode)
        awaitUntil { (ComicViewer.dialogEvents.value as? ViewerConfirmArgument)?.episode?.episodeId == episodeId }
        val locked = ComicViewer.dialogEvents.value as ViewerConfirmArgument
        ComicViewer.confirmPurchase(PurchaseRequestResult.PAYMENT_WEBVIEW, locked.confirmId)
        return locked
    }

    @Test
    fun aRentalTakesTheTitleTicketElseThePremiumOne() {
        server.startForApp()
        ComicViewer.transitionEvents.value = null
        val user = server.state.users.getValue(registerUser("uuid-tickets"))
        // Title 1 lends title tickets, but this user has used its one; a premium ticket is held.
        user.titleTickets[1] = 0
        user.premiumTickets = 1

        assertEquals(TicketKind.PREMIUM_TICKET, rent(103).ticketType)
        awaitUntil { ComicViewer.transitionEvents.value?.episodeId == 103 }
        assertEquals(0, user.premiumTickets)
        assertEquals(0, user.titleTicketsOf(1))
        assertEquals(setOf(103), user.rentedEpisodes.keys)

        // No ticket left at all: nothing is rented and the viewer says there is no ticket.
        assertNull(rent(104).ticketType)
        awaitUntil { ComicViewer.errorState.value == TicketState.NO_TICKET }
        assertFalse(104 in user.rentedEpisodes)

        // A title that lends no tickets: the premium ticket stays unused.
        ComicViewer.errorState.value = null
        user.premiumTickets = 1
        rent(203)
        awaitUntil { ComicViewer.errorState.value == TicketState.TICKET_UNAVAILABLE }
        assertEquals(1, user.premiumTickets)
        assertEquals(setOf(103), user.rentedEpisodes.keys)
        assertEquals(100, user.point)
    }
}
