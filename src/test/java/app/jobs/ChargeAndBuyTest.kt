package app.jobs

import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.TextView
import app.dialog.ChargeAndBuyDialogFragment
import app.purchase.ComicViewer
import com.calvotor.mage2.R
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.ui.chargeAndBuy.ChargeAndBuyFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import settings.RemoteSettings
import stub.api.ApiStubServer
import stub.billing.StandInBillingClient

/**
 * Charge-and-buy: with the remote setting `episode_purchase` = `charge_and_buy`, a shortage's
 * points button (MainActivityResultListener 7) opens ChargeAndBuyFragment; its button checks the pack
 * (PointShortageAction 1) and starts the store's purchase, whose confirmed receipt credits the points
 * and buys the episode (PointShortageAction 0); the completion (ChargeAndBuyDialogFragment, IndexedAction 0)
 * names the points left, and its button opens the episode in the viewer.
 */
@RunWith(RobolectricTestRunner::class)
class ChargeAndBuyTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aShortageChargesThePackBuysTheEpisodeAndOpensIt() {
        RemoteSettings.activated["episode_purchase"] = "charge_and_buy"
        server.state.purchaseVerifier = StandInBillingClient::isPurchased
        val pack = server.state.catalogue.packs[0]
        storeSells(pack)
        val (main, user) = server.startMain("uuid-charge-and-buy")
        user.freePoint = 10
        // A title that lends no tickets, its 40 point episode's row: 30 points short, which the 100 point pack covers.
        val episode = server.state.catalogue.episode(204)
        main.tapPointsButtonOf(episode)

        val screen = runUntilFound { main.supportFragmentManager.fragments.filterIsInstance<ChargeAndBuyFragment>().firstOrNull { it.isResumed } }
        runUntil { screen.binding.chargeAndBuyButton.text == "Buy for ¥120" }
        // It reads as the episode beside its price, each count beside its label, then the buy button.
        screen.binding.run { listOf(chargeAndBuyTitle, chargeAndBuyPrice, chargeAndBuyOwnPointText, chargeAndBuyOwnPoint, chargeAndBuyLackPointText, chargeAndBuyLackPoint, chargeAndBuyBuyPointText, chargeAndBuyBuyPoint, chargeAndBuyButton) }
            .zipWithNext().forEach { (a, b) -> assertTrue("${a.id} before ${b.id}", readsBefore(a, b)) }
        tap(screen.binding.chargeAndBuyButton)
        val billing = MageApplication.getInstance().billingViewModel!!
        runUntil { "/shop/check" in server.state.calls && billing.billingManager.callback != null }
        StandInBillingClient.completePurchase(
            """{"orderId":"GPA.1","productId":"${pack.productId}","purchaseToken":"token-cab","purchaseState":0,"purchaseTime":1}""", "sig",
        )

        val done = awaitDialog(main, ChargeAndBuyDialogFragment::class.java).dialog as AlertDialog
        assertEquals(listOf(204), user.boughtEpisodes.toList())
        assertEquals(10 + 100 - 40, user.point)
        assertEquals("Your points now: 70 pt", done.findViewById<TextView>(android.R.id.message)!!.text.toString())
        tap(done.getButton(DialogInterface.BUTTON_POSITIVE))
        runUntil { ComicViewer.transitionEvents.value?.episodeId == 204 }
        runUntilFound { main.findViewById<android.view.View?>(R.id.viewerPager) }
        assertTrue(main.supportFragmentManager.fragments.none { it is ChargeAndBuyFragment })
    }
}
