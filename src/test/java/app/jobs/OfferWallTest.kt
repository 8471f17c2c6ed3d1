package app.jobs

import android.os.Looper
import app.content2.registerUser
import app.content2.startForApp
import app.purchase.TapjoyOfferWallHelper
import app.state.LoadState
import app.top.TopFragment
import app.top.TopMenuClickAction
import com.calvotor.mage2.generated.infrastructure.ApiClient
import com.calvotor.mage2.ui.common.activities.MainActivity
import com.facebook.internal.FacebookInitProvider
import com.tapjoy.Tapjoy
import java.time.Duration
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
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
    fun stop() {
        server.shutdown()
        ApiClient.defaultParams.remove("user_id")
    }

    @Test
    fun theTopBannerOpensTheOfferWall() {
        ShadowChoreographer.setPaused(true)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.calvotor.mage2.FacebookInitProvider")
        server.startForApp()
        server.state.users.getValue(registerUser("uuid-offer-wall")).loginBonusDays += LocalDate.now()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(Tapjoy.isConnected())

        val top = main.supportFragmentManager.fragments.filterIsInstance<TopFragment>().single()
        TopMenuClickAction(top, 7).invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LoadState.SUCCESS, TapjoyOfferWallHelper.loadStatus.value)
    }
}
