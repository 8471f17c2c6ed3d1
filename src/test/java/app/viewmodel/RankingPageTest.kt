package app.viewmodel

import app.content2.awaitValue
import app.content2.startForApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * J07, a ranking page: its view model (PagedViewModel, as RankingTitleListFragment makes it) asks
 * GET /ranking/all for the ranking's title ids, then loads those titles, in rank order.
 */
@RunWith(RobolectricTestRunner::class)
class RankingPageTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aRankingPageListsItsTitlesInRankOrder() {
        server.startForApp()
        // Ranking 2 ranks the action titles (genre 1) by score.
        val titles = awaitValue(PagedViewModel(2).getTitles()) { it.isNotEmpty() }
        assertEquals(listOf("Blade of Dawn", "Goal Line", "Moon Kingdom", "Sunday Quest"), titles.map { it.titleName })
    }
}
