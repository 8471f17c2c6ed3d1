package app.jobs

import app.rules.textsUnder
import com.calvotor.mage2.generated.model.Title
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer
import stub.api.day

/**
 * A title's page: today's title tapped on the Top tab opens app.titledetail2.TitleDetailFragment,
 * which shows the title with its episodes (TitleDetailViewModel2: the title, its episodes through
 * TitleStateUpdater, its events, its extras from /title/supplement and, for a title that lends
 * tickets, its ticket). The Serial tab's (older) page of a title in a ticket campaign tells the campaign's
 * end among its notices, and a finger's tap on them opens their list (titledetail's NoticeListFragment), under the
 * app bar's title "Notices" and a back arrow to the page.
 */
@RunWith(RobolectricTestRunner::class)
class TitleDetailTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun todaysTitleShowsItsPageWithItsEpisodes() {
        val (main, _) = server.startMain("uuid-title")
        val title = server.state.catalogue.titles.first { it.weekday == LocalDate.now().dayOfWeek.value - 1 }
        val page = main.openTitle()

        assertEquals(title.name, (page.viewModel.titleLiveData.value as Title).titleName)
        // The episode rows are drawn by a later frame than the page's data.
        runUntil { title.episodes.take(2).all { episode -> composeNodes(main.window.decorView).any { episode.name in textOf(it) } } }
        assertTrue("/title/supplement" in server.state.calls)
        if (title.ticketEnabled) assertTrue("/title/ticket/list" in server.state.calls)

        // The Serial tab's (older) page of a title in a ticket campaign tells the campaign's end.
        val campaign = server.state.catalogue.titles.first { it.ticketEnabled }.apply { ticketCampaignEnd = LocalDate.now().plusDays(7) }
        main.onBackPressedDispatcher.onBackPressed()
        val older = main.openSerialTitle(campaign)
        val notice = "Campaign until ${day(campaign.ticketCampaignEnd!!)}"
        runUntil { notice in textsUnder(older.requireView()) }
        // The title's ascending episode order (episode_order 1) sorts its episodes first to last.
        val sorted = runUntilFound { older.viewModel.sortedEpisodeList.value }.map { it.index }
        assertEquals(sorted.sorted(), sorted)
        // A finger's tap on the notice opens the list of the title's notices.
        val area = older.requireView().findViewById<android.view.View>(com.calvotor.mage2.R.id.noticeLayoutContainer)!!
        swipeIntoSight(older.requireView().findViewById(com.calvotor.mage2.R.id.titleDetailRecyclerView)!!, area)
        tap(area)
        val list = runUntilFound { (main.currentFragment as? com.calvotor.mage2.ui.titledetail.fragments.NoticeListFragment)?.takeIf { it.isResumed } }
        runUntil { notice in textsUnder(list.requireView()) }
        // The app bar shows the list's title and a back arrow, whose tap returns to the title's page.
        assertTrue("Notices" in shownTexts(main))
        tap(shownViews(main.findViewById(com.calvotor.mage2.R.id.toolbar)!!).first { it is android.widget.ImageButton })
        runUntil { main.currentFragment === older && older.isResumed }
    }
}
