package app.jobs

import android.widget.TextView
import app.mypage.pointOwnTicketTestTag
import app.rules.tapTag
import com.calvotor.mage2.R
import org.junit.After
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
        runUntil { main.findViewById<TextView?>(R.id.outline)?.takeIf { it.isShown }?.text == "Premium ticket" }
    }
}
