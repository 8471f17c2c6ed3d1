package app.jobs

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.hub.SerialFragment
import app.rules.textsUnder
import com.calvotor.mage2.R
import com.calvotor.mage2.ui.titledetail.fragments.EpisodeListFragment
import com.calvotor.mage2.ui.titledetail.fragments.TitleDetailFragment
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.api.ApiStubServer
import java.time.Duration
import java.time.LocalDate

/**
 * The Serial tab, tapped in the bottom navigation, asks GET /title/weekly (SerialTabViewModel,
 * MultiActionHandler 12 lays out the weekday pager); a weekday's tab shows that weekday's titles,
 * and a title's row opens its page with its first episode. On that page (the older title page,
 * TitleDetailRecyclerViewAdapter's rows) a finger's tap on "Next episode" or on the full episode
 * list's label (EpisodeListFragment: its sort toggles above the rows turn the order, and its row #1
 * opens) opens an episode. The page lists its own episodes (TitleDetailMiddleContentsLayout), and a
 * row's tap opens its episode.
 */
@RunWith(RobolectricTestRunner::class)
class SerialTabTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun twoWeekdaysShowTheirTitles() {
        val (main, user) = server.startMain("uuid-serial")
        tap(main.binding.bottomNavigation.findViewById<View>(R.id.bottomMenuSerial)!!)
        val serial = runUntilFound { main.currentFragment as? SerialFragment }
        val tabs = runUntilFound { serial.view?.findViewById<TabLayout>(R.id.serialTabLayout)?.takeIf { it.tabCount > 2 } }
        assertTrue("/title/weekly" in server.state.calls)
        val titles = server.state.catalogue.titles
        // The pager's pages 1 to 7 are Sunday to Saturday; the catalogue's weekdays are 0 (Monday) to 6.
        // Monday, Saturday, then Tuesday.
        for ((page, weekday) in listOf(2 to 0, 7 to 5, 3 to 1)) {
            tap(tabs.getTabAt(page)!!.view)
            val shown = titles.filter { it.weekday == weekday }.map { it.name }
            // The page's fragment (ViewPager2 tags it "f" and its position).
            val texts = runUntilFound {
                serial.childFragmentManager.findFragmentByTag("f$page")?.view?.let { textsUnder(it) }?.takeIf { t -> shown.all { it in t } }
            }
            assertEquals(shown, titles.map { it.name }.filter { it in texts })
        }

        // The tab chosen last is in the accent colour; each tab left in today's colour (today's tab) or the dimmed one.
        val todayPage = LocalDate.now().dayOfWeek.value % 7 + 1
        fun colourOf(tabs: TabLayout, page: Int) = viewsUnder(tabs.getTabAt(page)!!.view).filterIsInstance<TextView>().first().currentTextColor
        fun left(page: Int) = main.getColor(if (page == todayPage) R.color.serialCurrentWeeklyText else R.color.textLessFocus)
        assertEquals(listOf(left(2), left(7), main.getColor(R.color.colorAccent)), listOf(2, 7, 3).map { colourOf(tabs, it) })
        // The chosen tab, today's and another show three colours (a day other than today chosen: Monday on a Tuesday, then Tuesday again).
        val chosen = if (todayPage == 3) 2 else 3
        tap(tabs.getTabAt(chosen)!!.view)
        assertEquals(3, listOf(chosen, todayPage, (1..7).first { it != chosen && it != todayPage }).map { colourOf(tabs, it) }.toSet().size)
        tap(tabs.getTabAt(3)!!.view)

        // A title's row opens its page, which shows the title and its first episode; Back shows Tuesday again, its tab in the accent colour.
        val title = titles.first { it.weekday == 1 }
        fun openTitle(serial: SerialFragment) = tap(runUntilFound {
            serial.childFragmentManager.findFragmentByTag("f3")?.view?.let { shownViews(it) }?.firstOrNull { (it as? TextView)?.text == title.name }
                ?.let { row -> generateSequence(row) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() } }
        })
        openTitle(serial)
        runUntil { (main.currentFragment as? TitleDetailFragment)?.isResumed == true }
        main.onBackPressedDispatcher.onBackPressed()
        val again = runUntilFound { (main.currentFragment as? SerialFragment)?.takeIf { it.isResumed } }
        val tabsAgain = runUntilFound { again.view?.findViewById<TabLayout>(R.id.serialTabLayout)?.takeIf { it.tabCount > 2 && it.selectedTabPosition == 3 } }
        assertEquals(main.getColor(R.color.colorAccent), colourOf(tabsAgain, 3))
        openTitle(again)
        val page = runUntilFound { (main.currentFragment as? TitleDetailFragment)?.takeIf { it.isResumed } }
        runUntil { page.view?.let { v -> v.findViewById<View>(R.id.titleDetailRecyclerView)!!.height > 0 && textsUnder(v).containsAll(listOf(title.name, title.episodes.first().name)) } == true }
        // Its tags: its genres, after the badge "Original" that an original title (magazine category 1, as this one) wears.
        val badges = listOfNotNull(main.getString(R.string.mage_original).takeIf { title.magazineCategory == 1 }) + title.genreIds.map { server.state.catalogue.genres.getValue(it) }
        val tags = runUntilFound { page.view?.findViewById<RecyclerView>(R.id.titleDetailTagRecyclerView)?.takeIf { it.isShown && it.childCount == badges.size } }
        assertEquals(badges, textsUnder(tags))

        // A finger's tap on the full episode list's label opens the list: a tap on each sort toggle
        // above it orders the rows, no row shows a points gift (no episode of the stub's has a
        // bonus), and its row #1 opens the first episode. Back on the page, "Next episode" opens the second.
        val (first, second) = title.episodes
        fun viewerOf(episodeId: Int) = runUntilFound { main.findViewById<ViewPager?>(R.id.viewerPager)?.takeIf { it.adapter != null && episodeId in user.viewedEpisodes } }
        drawUpToEpisodeList(page)
        val all: View = runUntilFound { page.view?.let { shownViews(it) }?.firstOrNull { it.id == R.id.allEpisodeShowButton } }
        // It lies below the page's own episode rows: a finger scrolls the page to it first.
        swipeIntoSight(page.view!!.findViewById<View>(R.id.titleDetailRecyclerView)!!, all)
        tapOnScreen(all)
        val list = runUntilFound { (main.currentFragment as? EpisodeListFragment)?.takeIf { it.isResumed } }
        fun rows() = shownViews(list.view!!).filter { it.id == R.id.episodeItemName }.sortedBy { IntArray(2).also(it::getLocationInWindow)[1] }
        fun rowsAre(order: List<stub.api.StubEpisode>) = runUntil { rows().map { (it as TextView).text } == order.map { it.name } }
        // The list opens from the first episode; each toggle turns the order.
        rowsAre(title.episodes)
        assertTrue(main.getString(R.string.common_total_episode, title.episodes.size) in textsUnder(list.view!!))
        for ((toggle, order) in listOf(R.id.episodeListForTitleDetailSortOrderLatestText to title.episodes.reversed(), R.id.episodeListForTitleDetailSortOrderFirstText to title.episodes)) {
            tapOnScreen(list.view!!.findViewById<View>(toggle)!!)
            rowsAre(order)
        }
        assertFalse(main.getString(R.string.title_detail_point_present_target) in textsUnder(list.view!!))
        tapOnScreen(rows().first())
        viewerOf(first.id)
        repeat(2) { main.onBackPressedDispatcher.onBackPressed(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        runUntil { page.isResumed }
        // The page lays its rows out anew with the data it reloads on coming back: a tap waits for that.
        runUntil { page.view?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.titleDetailRecyclerView)?.let { !it.isLayoutRequested && !it.hasPendingAdapterUpdates() } == true }
        // It comes back where it was left, its top part above the screen: a finger draws the page's own list down to the toolbar first.
        swipeIntoSight(page.view!!.findViewById<View>(R.id.titleDetailRecyclerView)!!, page.view!!.findViewById<View>(R.id.totalEpisodesText)!!, page.view!!.findViewById<View>(R.id.titleDetailTopToolbar)!!)
        val next: View = runUntilFound { page.view?.findViewById<TextView>(R.id.nextEpisodeButtonLabel)?.takeIf { it.isShown && it.text.isNotEmpty() } }
        // A finger draws it down from under the toolbar.
        swipeIntoSight(page.view!!.findViewById<View>(R.id.titleDetailRecyclerView)!!, next, page.view!!.findViewById<View>(R.id.titleDetailTopToolbar)!!)
        tapOnScreen(next)
        viewerOf(second.id)
    }

    /** The page's top part is taller than the screen: a finger draws the page up to its end, below which the page's own episode list lies. */
    private fun drawUpToEpisodeList(page: TitleDetailFragment) {
        val rows = page.view!!.findViewById<RecyclerView>(R.id.titleDetailRecyclerView)!!
        swipeIntoSight(rows, runUntilFound { rows.findViewById<View>(R.id.noticeBottomMargin)?.takeIf { it.isShown } })
    }

    @Test
    fun aTitlePageListsItsEpisodesAndARowOpensOne() {
        val (main, user) = server.startMain("uuid-serial-rows")
        val title = server.state.catalogue.titles.first { it.weekday == 2 }
        val page = main.openSerialTitle(title)
        // The page's own list (TitleDetailMiddleContentsLayout) shows up to five episodes from the first.
        val names = title.episodes.map { it.name }
        drawUpToEpisodeList(page)
        val rows = runUntilFound { page.view?.findViewById<RecyclerView>(R.id.episodeRecyclerView)?.takeIf { it.isShown && it.height > 0 && it.childCount == names.size } }
        assertEquals(names, textsUnder(rows).filter { it in names })
        // A finger's tap on a row opens its episode.
        val second = title.episodes[1]
        val row: View = runUntilFound { shownViews(rows).firstOrNull { (it as? TextView)?.text == second.name }?.let { row -> generateSequence(row) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() } } }
        swipeIntoSight(page.view!!.findViewById<View>(R.id.titleDetailRecyclerView)!!, row)
        tapOnScreen(row)
        runUntilFound { main.findViewById<ViewPager?>(R.id.viewerPager)?.takeIf { it.adapter != null && second.id in user.viewedEpisodes } }
    }
}
