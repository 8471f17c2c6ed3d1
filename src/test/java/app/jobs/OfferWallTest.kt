package app.jobs

import android.os.Looper
import app.purchase.TapjoyOfferWallHelper
import app.state.LoadState
import app.top.TopFragment
import app.top.TopMenuClickAction
import com.tapjoy.Tapjoy
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.api.ApiStubServer

/**
 * J22, free points from the offer wall: MainActivity connects Tapjoy (MainActivityAction 2), and the
 * Top tab's offer-wall banner (TopMenuClickAction 7, TapjoyOfferWallHelper, TapjoyPlacementListener)
 * requests the placement and shows it. The offer wall's service is not here: its stand-in only loads
 * and shows, so what the wall credits is not part of this test.
 */
@RunWith(RobolectricTestRunner::class)
class OfferWallTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theTopBannerOpensTheOfferWall() {
        val (main, _) = server.startMain("uuid-offer-wall")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(Tapjoy.isConnected())

        val top = main.supportFragmentManager.fragments.filterIsInstance<TopFragment>().single()
        TopMenuClickAction(top, 7).invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LoadState.SUCCESS, TapjoyOfferWallHelper.loadStatus.value)
    }
}
