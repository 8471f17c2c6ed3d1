package app.jobs

import app.purchase.TapjoyOfferWallHelper
import app.settings.PointShopFragment
import app.state.LoadState
import com.calvotor.mage2.R
import com.tapjoy.Tapjoy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * Free points from the offer wall: MainActivity connects Tapjoy (MainActivityAction 2), and
 * the point shop's offer-wall banner (ShopBonusEpisodeLayout, shown as the shop's answer says;
 * NoahBannerClickListener, ShopActionLambda 6, TapjoyOfferWallHelper, TapjoyPlacementListener)
 * requests the placement and shows it. The shop is reached from the purchase dialog of a paid
 * episode's row on its title page, with too few points. The offer wall's service is not here: its stand-in only loads and shows, so
 * what the wall credits is not part of this test.
 */
@RunWith(RobolectricTestRunner::class)
class OfferWallTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theShopsBannerOpensTheOfferWall() {
        val (main, user) = server.startMain("uuid-offer-wall")
        user.freePoint = 0
        runUntil { Tapjoy.isConnected() }
        // A 30 point episode's row on its title page (a title that lends no tickets, found by search).
        val episode = server.state.catalogue.episode(203)
        main.tapPointsButtonOf(episode)

        // The shop's page, scrolled to its banner as a swipe does.
        val page = runUntilFound { main.supportFragmentManager.fragments.filterIsInstance<PointShopFragment>().firstOrNull { it.isResumed } }
        val list = page.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.shopView)!!
        val banner = runUntilFound {
            list.scrollToPosition(list.adapter?.itemCount?.minus(1) ?: 0)
            shownViews(list).firstOrNull { it.id == R.id.shopBonusEpisodeNoahBanner }
        }
        swipeIntoSight(list, banner)
        tap(banner)
        runUntil { TapjoyOfferWallHelper.loadStatus.value == LoadState.SUCCESS }
        assertTrue(Tapjoy.isConnected())
        assertEquals(LoadState.SUCCESS, TapjoyOfferWallHelper.loadStatus.value)
    }
}
