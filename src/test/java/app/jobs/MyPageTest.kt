package app.jobs

import app.mypage.pointOwnSectionTestTag
import app.mypage.pointOwnTicketTestTag
import app.rules.textOf
import com.calvotor.mage2.R
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * J47: the MyPage tab shows the user's points and tickets (MyPageFragment, PointTicketContent,
 * ProfileViewModel.refreshData: the user info, then ContentViewModel's point answer), and shows
 * them anew when the user comes back to the tab after they changed at the server.
 */
@RunWith(RobolectricTestRunner::class)
class MyPageTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun showsThePointsAndTicketsAndTheirChange() {
        val (main, user) = server.startMain("uuid-mypage")
        val tabs = main.binding.bottomNavigation
        tabs.selectedItemId = R.id.bottomMenuMyPage
        textOf(main, pointOwnSectionTestTag) { "100 pt" in it }
        textOf(main, pointOwnTicketTestTag) { "1" in it.split(" ") }

        user.freePoint += 150
        user.premiumTickets = 3
        tabs.selectedItemId = R.id.bottomMenuTop
        tabs.selectedItemId = R.id.bottomMenuMyPage
        textOf(main, pointOwnSectionTestTag) { "250 pt" in it }
        textOf(main, pointOwnTicketTestTag) { "3" in it.split(" ") }
    }
}
