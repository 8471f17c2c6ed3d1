package app.jobs

import app.content2.awaitValue
import app.content2.registerUser
import app.content2.startForApp
import com.calvotor.mage2.generated.api.EpisodeApi
import com.calvotor.mage2.generated.api.TicketApi
import com.calvotor.mage2.viewmodels.UseHistoryViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * J48: the point and ticket usage history of My Page (UseHistoryViewModel, ContentViewModel's
 * point and ticket flows: AccountPointFlowCoroutine, AccountTicketFetch) after an episode is
 * bought with points and another is rented with the premium ticket.
 */
@RunWith(RobolectricTestRunner::class)
class UseHistoryTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun listsThePointsSpentAndTheTicketUsed() {
        server.startForApp()
        registerUser("uuid-history")
        val bought = server.state.catalogue.episode(203)
        val rented = server.state.catalogue.episode(204)
        EpisodeApi().execEpisodePaid(bought.id, bought.point)
        TicketApi().execTicketRental(rented.id, 2, 1)

        val history = UseHistoryViewModel()
        history.getPointHistoryIfNotYet()
        val points = awaitValue(history.usePointHistory) { it != null }!!
        assertEquals(listOf("-${bought.point}" to bought.name), points.map { it.amount to it.contentsName })
        history.getTicketHistoryIfNotYet()
        val tickets = awaitValue(history.useTicketHistory) { it != null }!!
        assertEquals(listOf(rented.name), tickets.map { it.outline })
    }
}
