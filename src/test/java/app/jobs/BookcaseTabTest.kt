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
 * The Bookcase tab of MainActivity's bottom navigation (BottomNavCallback,
 * BookcaseFragment, BookcaseScreen's tabs over its pager), on a tablet: the
 * favourites (TitleListViewModel), whose support icon cheers a title (FavoriteListCallback 4 and
 * 11, OkDialogHandler told by the dialog's OK), the purchased titles (FetchPurchasedTitles) and
 * the reading history (TicketHistoryViewModel), each under its tab; the history tab's delete
 * button answered "No" deletes nothing, a row's menu then deletes that title alone
 * (TitleDialogFragment, FavoriteResultCallback 7), and the delete button clears the history at the
 * server (HistoryReloadCall) and on the screen.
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
        val kept = server.state.catalogue.titles[5]
        user.viewedTitles[kept.id] = now()
        user.viewedTitles[viewed.id] = now()

        tap(main.findViewById<android.view.View>(R.id.bottomMenuBookcase)!!)
        tapText(main, main.getString(R.string.toolbar_title_favorite))
        runUntil { favorite.name in shownTexts(main) }
        // The favourite's support icon cheers it; its dialog's OK closes it for good: not shown
        // again on the title page that the row opens, nor on the shelf come back to.
        tapLabel(main, "応援クリック")
        val supported = shownDialog(main, app.dialog.SimpleOkDialogFragment::class.java)
        assertEquals(main.getString(R.string.common_supported_title), supported.binding!!.titleText.text.toString())
        assertEquals(listOf(favorite.episodes.first().id), user.freeSupports.toList())
        tap((supported.dialog as android.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE))
        runUntil { !supported.isAdded }
        val noDialog = { main.supportFragmentManager.fragments.none { it is app.dialog.SimpleOkDialogFragment } }
        tapNode({ main.window.decorView }, favorite.name)
        runUntil { (main.currentFragment as? app.titledetail2.TitleDetailFragment)?.viewModel?.purchaseLiveData?.value != null }
        assertEquals(true, noDialog())
        main.onBackPressedDispatcher.onBackPressed()
        runUntil { favorite.name in shownTexts(main) }
        assertEquals(true, noDialog())
        tapText(main, main.getString(R.string.bookshelf_tab_purchased_title))
        runUntil { bought.name in shownTexts(main) }
        tapText(main, main.getString(R.string.bookshelf_tab_reading_history))
        runUntil { viewed.name in shownTexts(main) }

        // A "No" to deleting the whole history sends nothing; a row's menu then deletes that title alone.
        val deleteAll = { answer: Int ->
            tap(runUntilFound { main.findViewById<android.view.View>(R.id.toolbarRightButton)?.takeIf { it.isShown } })
            tap((dialogOf(main, "request_key_viewed_history_confirm_all_delete").dialog as android.app.AlertDialog).getButton(answer))
        }
        deleteAll(android.app.AlertDialog.BUTTON_NEGATIVE)
        val row = runUntilFound { composeNodes(main.window.decorView).firstOrNull { textOf(it).startsWith(viewed.name) } }.boundsInWindow
        tapNode({ main.window.decorView }, "") { nodes -> nodes.firstOrNull { textOf(it).isEmpty() && it.boundsInWindow.center.y in row.top..row.bottom } }
        val one = shownDialog(main, history.TitleDialogFragment::class.java).dialog as androidx.appcompat.app.AlertDialog
        assertEquals("Delete this title from your reading history?", one.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        tap(one.getButton(android.app.AlertDialog.BUTTON_POSITIVE))
        runUntil { synchronized(server.state) { user.viewedTitles.keys.toList() } == listOf(kept.id) && viewed.name !in shownTexts(main) }
        assertEquals(true, kept.name in shownTexts(main))
        deleteAll(android.app.AlertDialog.BUTTON_POSITIVE)
        runUntil { user.viewedTitles.isEmpty() }
        runUntil { kept.name !in shownTexts(main) }
        assertEquals(emptyMap<Int, String>(), user.viewedTitles.toMap())
    }
}
