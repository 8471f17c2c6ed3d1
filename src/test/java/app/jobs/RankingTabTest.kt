package app.jobs

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.filter2.RankingFragment
import app.rules.textsUnder
import com.calvotor.mage2.R
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * The Ranking tab, tapped in the bottom navigation, asks GET /ranking/all for its tabs
 * (ListViewModel, FetchRankingAll with ranking 0); a kind's tab lists that ranking's titles in rank
 * order (RankingTitleListFragment, PagedViewModel).
 */
@RunWith(RobolectricTestRunner::class)
class RankingTabTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun twoKindsListTheirTitlesInRankOrder() {
        val (main, _) = server.startMain("uuid-ranking")
        tap(main.binding.bottomNavigation.findViewById<View>(R.id.bottomMenuRanking)!!)
        val ranking = runUntilFound { main.currentFragment as? RankingFragment }
        val tabs = runUntilFound { ranking.view?.findViewById<TabLayout>(R.id.tabLayout)?.takeIf { it.tabCount == 3 } }
        assertEquals(listOf("Overall", "Action", "Romance"), (0 until 3).map { tabs.getTabAt(it)!!.text.toString() })
        assertTrue("/ranking/all" in server.state.calls)
        val names = server.state.catalogue.titles.map { it.name }
        for ((tab, ranked) in listOf(
            1 to listOf("Blade of Dawn", "Goal Line", "Moon Kingdom", "Sunday Quest"),
            0 to listOf("Blade of Dawn", "Goal Line", "Spring Letters", "Moon Kingdom", "Cat Cafe Days", "Harbor Lights", "Sunday Quest"),
        )) {
            tap(tabs.getTabAt(tab)!!.view)
            // The tab's page (ViewPager2 tags its fragment "f" and its position), read down its list as swipes show the rows.
            val shown = runUntilFound {
                ranking.childFragmentManager.findFragmentByTag("f$tab")?.view?.findViewById<RecyclerView>(R.id.rankingTitleRecyclerView)
                    ?.let { list -> rowsDown(list).filter { it in names } }?.takeIf { it.size == ranked.size }
            }
            assertEquals(ranked, shown)
        }
    }

    /** The texts of [list]'s rows, read down the list as swipes show them (then back at its top). */
    private fun rowsDown(list: RecyclerView): List<String> {
        val texts = mutableListOf<String>()
        do {
            (0 until list.childCount).flatMap { textsUnder(list.getChildAt(it)) }.forEach { if (it !in texts) texts += it }
        } while (list.canScrollVertically(1).also { if (it) list.scrollBy(0, list.height / 2) })
        list.scrollBy(0, -list.computeVerticalScrollOffset())
        return texts
    }
}
