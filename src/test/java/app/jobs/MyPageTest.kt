package app.jobs

import app.mypage.pointOwnSectionTestTag
import app.mypage.pointOwnTicketTestTag
import app.rules.textOf
import androidx.compose.ui.semantics.SemanticsActions
import app.titledetail2.TitleDetailFragment
import com.calvotor.mage2.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * The MyPage tab shows the user's points and tickets (MyPageFragment, PointTicketContent,
 * ProfileViewModel.refreshData: the user info, then AccountRepository's point answer), and shows
 * them anew when the user comes back to the tab after they changed at the server; a recommended title
 * (SwitchLambda 8) opens its page.
 */
@RunWith(RobolectricTestRunner::class)
class MyPageTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun showsThePointsAndTicketsAndTheirChangeAndOpensARecommendedTitle() {
        val (main, user) = server.startMain("uuid-mypage")
        main.tapTab(R.id.bottomMenuMyPage)
        // The total, then the paid and the free points (the total's unit once, the paid ones first).
        textOf(main, pointOwnSectionTestTag) { it == "Your points 100 pt Point history (Paid 0 pt / Free 100 pt )" }
        textOf(main, pointOwnTicketTestTag) { "1" in it.split(" ") }

        user.freePoint += 150
        user.premiumTickets = 3
        main.tapTab(R.id.bottomMenuTop)
        main.tapTab(R.id.bottomMenuMyPage)
        textOf(main, pointOwnSectionTestTag) { "250 pt" in it }
        textOf(main, pointOwnTicketTestTag) { "3" in it.split(" ") }

        // The recommended titles (the server's best scored first) open the tapped title's page.
        val best = server.state.catalogue.titles.maxBy { it.score }
        // Below the menu: the user scrolls the list on, a row at a time, until the title's row shows.
        var row = 0
        runUntilFound {
            val nodes = composeNodes(main.window.decorView)
            nodes.firstOrNull { best.name in textOf(it) && SemanticsActions.OnClick in it.config && it.boundsInRoot.height > 0 }
                ?: null.also { nodes.firstOrNull { SemanticsActions.ScrollToIndex in it.config }?.config?.get(SemanticsActions.ScrollToIndex)?.action?.invoke(++row) }
        }
        tapNode({ main.window.decorView }, best.name) { it.firstOrNull { n -> n.boundsInRoot.height > 0 } }
        runUntil { (main.currentFragment as? TitleDetailFragment)?.getTitleId() == best.id }
        assertTrue("/recommend/title/list" in server.state.calls)
    }
}
