package app.jobs

import androidx.core.os.bundleOf
import app.evdanor.BulkPurchaseFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * J14, bulk-buying episodes: the title screen's bulk-buy screen (BulkPurchaseFragment,
 * app.viewmodel.EvdaNorViewModel) lists the title's paid episodes; with all selected, the confirm
 * dialog's OK (FragmentResultCallback 2, EpisodePaidBulkExec) buys them at once.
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
        val title = server.state.catalogue.titles[1]
        val screen = main.open(BulkPurchaseFragment().apply { arguments = bundleOf("title_id" to title.id) })
        val paid = title.episodes.filter { it.point > 0 }
        runUntilFound { screen.viewModel.currentEpisodes.value?.takeIf { it.isNotEmpty() } }
        screen.viewModel.refreshEpisodeIds()
        assertEquals(paid.map { it.id }.toSet(), screen.viewModel.selectedItems.value!!.toSet())

        // The confirmation compares the selection's price with the points that the screen shows,
        // which come with the account's answer: a user confirms once they are there.
        runUntil { screen.viewModel.totalPoints.value == 500 && screen.viewModel.selectedEpisodesSummary.value != null }
        main.supportFragmentManager.setFragmentResult("request_key_buy_confirm_dialog", bundleOf("fragment_result_code" to 1))
        runUntilFound { user.boughtEpisodes.takeIf { it.isNotEmpty() } }
        val total = paid.sumOf { it.point }
        assertEquals(paid.map { it.id }.toSet(), user.boughtEpisodes.toSet())
        assertEquals(500 - total + total / 10, user.point)
    }
}
