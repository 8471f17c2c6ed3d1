package app.jobs

import app.episode.evdanor.BulkPurchaseConfirmDialog
import app.evdanor.BulkPurchaseFragment
import app.rules.dialogOf
import app.rules.scrollToText
import app.settings.ShopFragment
import com.calvotor.mage2.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * Bulk-buying episodes: the title page's "Buy several" (TitleDetailClickHandler 1) opens the
 * bulk-buy screen (BulkPurchaseFragment, app.viewmodel.EvdaNorViewModel), which selects the title's
 * paid episodes and names their price on its buy button; the confirm dialog
 * (BulkPurchaseConfirmDialog, opened by the button: TitleIdProvider 0, EvdaNorCallback 6) buys them
 * at once (FragmentResultCallback 2, EpisodePaidBulkExec) and the completion dialog shows, whose OK
 * makes the screen anew (MainActivity.refresh) with the new points. A row's tap (EpisodeSelectionHandler 3)
 * changes the selection; a price above the points makes the confirmation's button open the point shop.
 */
@RunWith(RobolectricTestRunner::class)
class BulkBuyEpisodesTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theSelectedEpisodesAreBoughtTogether() {
        val (main, user) = server.startMain("uuid-bulk")
        user.freePoint = 100
        val title = server.state.catalogue.title(2) // paid episodes of 30, 40 and 50 points
        main.openTitleNamed(title.name)
        main.swipeNodeIntoSight("Buy several")
        tapNode({ main.window.decorView }, "Buy several")

        // The paid episodes are selected; the confirmation compares their price with the points
        // that the screen shows, which come with the account's answer: a user buys once they show.
        val (first, second, third) = title.episodes.filter { it.point > 0 }
        runUntil { "100 pt" in shownTexts(main) }
        tapNode({ main.window.decorView }, "120 pt for 3 episodes")
        awaitDialog(main, BulkPurchaseConfirmDialog::class.java)
        // 120 points are more than the user's: the confirmation's button opens the point shop.
        tapWindowNode(main.getString(R.string.comic_purchase_point))
        runUntil { (main.currentFragment as? ShopFragment)?.isResumed == true }
        val answered = server.state.calls.size
        main.onBackPressedDispatcher.onBackPressed()

        // Back on the screen, which loads the episodes anew and then selects them all again: once they
        // are in, two rows tapped leave the third episode selected, which is bought.
        val screen = runUntilFound { main.currentFragment as? BulkPurchaseFragment }
        val shown = screen.viewModel.currentEpisodes.value
        runUntil { "/episode/list" in server.state.calls.drop(answered) && screen.viewModel.currentEpisodes.value !== shown }
        runUntil { "120 pt for 3 episodes" in shownTexts(main) }
        for (row in listOf(first, second)) {
            scrollToText(main, row.name)
            tapNode({ main.window.decorView }, row.name)
        }
        tapNode({ main.window.decorView }, "50 pt for 1 episodes")
        val confirm = awaitDialog(main, BulkPurchaseConfirmDialog::class.java)
        assertEquals(50, confirm.requireArguments().getInt("price"))
        tapWindowNode(main.getString(R.string.bulk_buy_dialog_bulk_buy))
        runUntilFound { user.boughtEpisodes.takeIf { it.isNotEmpty() } }
        assertEquals(setOf(third.id), user.boughtEpisodes.toSet())
        assertEquals(100 - 50 + 3, user.point) // 5 percent of 50, rounded up
        // The completion dialog's OK: the screen shows the new points and the two left to buy.
        tap((dialogOf(main, "request_key_buy_complete_dialog").dialog as android.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        runUntil { shownTexts(main).containsAll(listOf("53 pt", "70 pt for 2 episodes")) }
    }
}
