package app.jobs

import app.mypage.pointOwnSectionTestTag
import app.rules.showsText
import app.rules.tapTag
import com.calvotor.mage2.R
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * My Page's points lead to the use history (NavigationActions 4, app.settings.UseHistoryFragment,
 * AccountRepository's point flow: AccountPointFlowCoroutine), which lists the points the user
 * spent and on what.
 */
@RunWith(RobolectricTestRunner::class)
class UseHistoryTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun listsThePointsSpent() {
        val (main, user) = server.startMain("uuid-history")
        val bought = server.state.catalogue.episode(203)
        user.pay(bought.point, bought.name)

        main.tapTab(R.id.bottomMenuMyPage)
        tapTag(main, pointOwnSectionTestTag)
        runUntil { showsText(main, bought.name) && showsText(main, "-${bought.point}") }
    }
}
