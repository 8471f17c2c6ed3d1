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
 * Ticket details: My Page's tickets lead to the ticket detail screen (NavigationActions 6,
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
        // Each row tells how many of its lot are left (num - usedNum): the stub gives the tickets held as one lot, none used.
        val rests = shownViews(main.window.decorView).filter { it.id == R.id.rest }.map { (it as TextView).text.toString() }
        assertEquals(listOf(main.getString(R.string.ticket_detail_rest_ticket, "${user.premiumTickets}")), rests)
        assertTrue(shownTexts(main).containsAll(listOf("Premium tickets", "How to use tickets")))
        // It reads as the list, whose first row (the premium tickets and their count) is its only header, and whose row
        // names the ticket above the days it was received and expires; the layout's own header, left empty here, is not in sight.
        val list = row.parent.parent as View
        checkSettledScreen(list)
        val headers = shownViews(list.parent as View).filter { it.id == R.id.premiumTicketTitle || it.id == R.id.premiumTicketCount }
        assertTrue(headers.isNotEmpty() && headers.all { it.parent.parent == list })
        val (header, received, expires) = listOf(headers.first { it.id == R.id.premiumTicketTitle }, (row.parent as View).requireViewById(R.id.receivedDate), (row.parent as View).requireViewById(R.id.expirationDate))
        assertTrue(readsBefore(header, row) && readsBefore(row, received) && readsBefore(received, expires))
    }
}
