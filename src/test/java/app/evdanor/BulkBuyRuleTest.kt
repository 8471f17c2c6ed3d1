package app.evdanor

import androidx.core.os.bundleOf
import app.jobs.runUntil
import app.jobs.runUntilFound
import app.jobs.startMain
import app.navigation.FragmentNavigator
import app.settings.ShopFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * The bulk-buy screen's sums (EvdaNorViewModel, EvdaNorTransformation, PointBackFunction) and its
 * confirm answer (FragmentResultCallback 2): a selection that costs more than the user's points
 * opens the point shop and buys nothing; one that the points cover is bought for the price the
 * screen shows, and the server gives back the points the screen promised (the title's point-back
 * rate of the highest spend reached, rounded up).
 */
@RunWith(RobolectricTestRunner::class)
class BulkBuyRuleTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theScreensPriceAndPointBackAreWhatTheServerTakesAndGives() {
        val (main, user) = server.startMain("uuid-bulk-rule")
        val title = server.state.catalogue.titles[1] // paid episodes of 30, 40 and 50 points
        val screen = BulkPurchaseFragment().apply { arguments = bundleOf("title_id" to title.id) }
        FragmentNavigator.navigate(main, screen)
        runUntil { screen.isResumed }
        val vm = screen.viewModel
        runUntilFound { vm.currentEpisodes.value?.takeIf { it.isNotEmpty() } }
        runUntil { vm.totalPoints.value == 100 && vm.evdaNorTargets.value != null }
        val confirm = { main.supportFragmentManager.setFragmentResult("request_key_buy_confirm_dialog", bundleOf("fragment_result_code" to 1)) }

        // All three (120 points) with 100 points: the shop opens, nothing is bought.
        vm.refreshEpisodeIds()
        runUntil { vm.selectedEpisodesSummary.value == 120 }
        confirm()
        runUntilFound { main.supportFragmentManager.fragments.firstOrNull { it is ShopFragment } }
        assertTrue(user.boughtEpisodes.isEmpty())
        assertEquals(100, user.point)
        // Back on the screen, its view is made anew and asks for the episodes again; their answer
        // selects every episode (LiveDataUpdateLambda's restore), so the new selection waits for it.
        var loads = 0
        vm.currentEpisodes.observeForever { loads++ }
        val before = loads
        main.supportFragmentManager.popBackStack()
        runUntil { screen.isResumed && loads > before }

        // The first two (70 points): 5 percent of 70 is 3.5, 4 points back.
        val two = title.episodes.filter { it.point in setOf(30, 40) }.map { it.id }
        vm.purchasedIdsSource.value = two
        runUntil { vm.selectedEpisodesSummary.value == 70 && vm.pointBackValue.value != null }
        assertEquals(4, vm.pointBackValue.value)
        confirm()
        runUntil { user.boughtEpisodes.isNotEmpty() }
        assertEquals(two.toSet(), user.boughtEpisodes)
        assertEquals(100 - 70 + 4, user.point)
    }
}
