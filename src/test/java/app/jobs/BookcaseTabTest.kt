package app.jobs

import app.rules.dialogOf
import app.rules.tapText
import com.calvotor.mage2.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.api.ApiStubServer
import stub.api.now

/**
 * J27-J29: the Bookcase tab of MainActivity's bottom navigation (BottomNavCallback,
 * BookcaseFragment, BookcaseScreen's tabs over its pager), on a tablet: the
 * favourites (TitleListViewModel), the purchased titles (FetchPurchasedTitles) and the reading
 * history (TicketHistoryViewModel), each under its tab; the history tab's delete button clears
 * the history at the server (HistoryReloadCall) and on the screen.
 */
@RunWith(RobolectricTestRunner::class)
class BookcaseTabTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    @Config(qualifiers = "sw600dp")
    fun showsEachShelfAndClearsTheHistory() {
        val (main, user) = server.startMain("uuid-bookcase")
        val (favorite, bought, viewed) = server.state.catalogue.titles.let { Triple(it[3], it[1], it[4]) }
        user.favorites += favorite.id
        user.boughtEpisodes += bought.episodes.first().id
        user.viewedTitles[viewed.id] = now()

        tap(main.findViewById<android.view.View>(R.id.bottomMenuBookcase)!!)
        tapText(main, main.getString(R.string.toolbar_title_favorite))
        runUntil { favorite.name in shownTexts(main) }
        tapText(main, main.getString(R.string.bookshelf_tab_purchased_title))
        runUntil { bought.name in shownTexts(main) }
        tapText(main, main.getString(R.string.bookshelf_tab_reading_history))
        runUntil { viewed.name in shownTexts(main) }

        tap(runUntilFound { main.findViewById<android.view.View>(R.id.toolbarRightButton)?.takeIf { it.isShown } })
        tap((dialogOf(main, "request_key_viewed_history_confirm_all_delete").dialog as android.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE))
        runUntil { user.viewedTitles.isEmpty() }
        runUntil { viewed.name !in shownTexts(main) }
        assertEquals(emptyMap<Int, String>(), user.viewedTitles.toMap())
    }
}
