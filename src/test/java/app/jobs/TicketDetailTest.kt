package app.jobs

import android.view.View
import android.widget.TextView
import app.mypage.pointOwnTicketTestTag
import app.rules.tapTag
import com.calvotor.mage2.R
import java.time.format.DateTimeFormatter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * J15's ticket details: My Page's tickets lead to the ticket detail screen (NavigationActions 6,
 * app.settings.TicketDetailFragment, TicketDetailUpdater, TicketDetailAdapter), which lists the
 * user's premium tickets.
 */
@RunWith(RobolectricTestRunner::class)
class TicketDetailTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun listsTheTicketsHeld() {
        val (main, user) = server.startMain("uuid-ticket-detail")
        user.premiumTickets = 2

        main.binding.bottomNavigation.selectedItemId = R.id.bottomMenuMyPage
        tapTag(main, pointOwnTicketTestTag)
        val row = runUntilFound { main.findViewById<TextView?>(R.id.outline)?.takeIf { it.isShown && it.text == "Premium ticket" } }
        // The row tells the day the stub gave the tickets, under the screen's titles.
        assertEquals(main.getString(R.string.ticket_detail_received_date, user.ticketsReceived.format(DateTimeFormatter.ofPattern("MM/dd/yyyy"))), (row.parent as View).findViewById<TextView>(R.id.receivedDate)!!.text.toString())
        assertTrue(shownTexts(main).containsAll(listOf("Premium tickets", "How to use tickets")))
    }
}
