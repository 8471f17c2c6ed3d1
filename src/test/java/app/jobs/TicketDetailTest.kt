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

        main.tapTab(R.id.bottomMenuMyPage)
        tapTag(main, pointOwnTicketTestTag)
        val row = runUntilFound { main.findViewById<TextView?>(R.id.outline)?.takeIf { it.isShown && it.text == "Premium ticket" } }
        // The row tells the day the stub gave the tickets, under the screen's titles.
        assertEquals(main.getString(R.string.ticket_detail_received_date, user.ticketsReceived.format(DateTimeFormatter.ofPattern("MM/dd/yyyy"))), (row.parent as View).findViewById<TextView>(R.id.receivedDate)!!.text.toString())
        assertTrue(shownTexts(main).containsAll(listOf("Premium tickets", "How to use tickets")))
        // It reads as its header, then the list, whose row names the ticket above the days it was received and expires.
        val list = row.parent.parent as View
        checkSettledScreen(list)
        val (header, received, expires) = listOf((list.parent as View).requireViewById<View>(R.id.premiumTicketTitle), (row.parent as View).requireViewById(R.id.receivedDate), (row.parent as View).requireViewById(R.id.expirationDate))
        assertTrue(readsBefore(header, list) && readsBefore(row, received) && readsBefore(received, expires))
    }
}
