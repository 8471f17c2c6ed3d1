package app.jobs

import app.episode.evdanor.BulkPurchaseConfirmDialog
import app.rules.dialogOf
import com.calvotor.mage2.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * J14, bulk-buying episodes: the title page's "Buy several" (TitleDetailClickHandler 1) opens the
 * bulk-buy screen (BulkPurchaseFragment, app.viewmodel.EvdaNorViewModel), which selects the title's
 * paid episodes and names their price on its buy button; the confirm dialog
 * (BulkPurchaseConfirmDialog, opened by the button: TitleIdProvider 0, EvdaNorCallback 6) buys them
 * at once (FragmentResultCallback 2, EpisodePaidBulkExec) and the completion dialog shows.
 */
@RunWith(RobolectricTestRunner::class)
class BulkBuyEpisodesTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theSelectedEpisodesAreBoughtTogether() {
        val (main, user) = server.startMain("uuid-bulk")
        user.freePoint = 500
        val title = server.state.catalogue.title(2)
        main.openTitleNamed(title.name)
        tapNode({ main.window.decorView }, "Buy several")

        // The paid episodes are selected; the confirmation compares their price with the points
        // that the screen shows, which come with the account's answer: a user buys once they show.
        val paid = title.episodes.filter { it.point > 0 }
        val total = paid.sumOf { it.point }
        runUntil { "500 pt" in shownTexts(main) }
        tapNode({ main.window.decorView }, "$total pt for ${paid.size} episodes")
        val confirm = awaitDialog(main, BulkPurchaseConfirmDialog::class.java)
        assertEquals(total, confirm.requireArguments().getInt("price"))
        tapWindowNode(main.getString(R.string.bulk_buy_dialog_bulk_buy))
        runUntilFound { user.boughtEpisodes.takeIf { it.isNotEmpty() } }
        assertEquals(paid.map { it.id }.toSet(), user.boughtEpisodes.toSet())
        assertEquals(500 - total + total / 10, user.point)
        // The completion dialog tells it.
        dialogOf(main, "request_key_buy_complete_dialog")
    }
}
