package app.jobs

import app.rules.tapText
import com.calvotor.mage2.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * The Bookcase's purchased titles (BookcaseFragment.loadPurchasedTop, FetchPurchasedTitles,
 * ComicListComposables' list and sort row) after an episode and a comic volume of two titles were
 * bought: newest purchase first, and oldest first once the sort button is tapped
 * (BookcaseCallback 0).
 */
@RunWith(RobolectricTestRunner::class)
class PurchasedTitlesTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun listsTheBoughtTitlesInTheChosenOrder() {
        val (main, user) = server.startMain("uuid-purchased")
        val (older, newer) = server.state.catalogue.titles.let { it[2] to it[3] }
        user.boughtEpisodes += older.episodes.first().id
        user.boughtComics += newer.comics.first().id
        fun shownOrder() = shownTexts(main).filter { it == older.name || it == newer.name }.distinct()

        tap(main.findViewById<android.view.View>(R.id.bottomMenuBookcase)!!)
        tapText(main, main.getString(R.string.bookshelf_tab_purchased_title))
        runUntil { shownOrder().size == 2 }
        assertEquals(listOf(newer.name, older.name), shownOrder())

        tapLabel(main, main.getString(R.string.bookshelf_sort_title_purchased_date_desc))
        runUntil { shownOrder() == listOf(older.name, newer.name) }
    }
}
