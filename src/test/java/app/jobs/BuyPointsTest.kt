package app.jobs

import android.widget.TextView
import app.settings.PointShopFragment
import app.settings.ShopFragment
import com.calvotor.mage2.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer
import stub.billing.StandInBillingClient

/**
 * Buying points: a paid episode's row on its title page, whose price the
 * user's points do not cover (EpisodePurchaseDialogFragment's buy-points button, MainActivityResultListener 7) leads to the
 * point shop (ShopFragment, its pages PointShopFragment); a pack's button checks the item
 * (ShopItemCheckCall, PurchaseResultAction) and opens the store's sheet (BillingViewModel); the
 * store's purchase, once its receipt is confirmed (SaveAndroidPointReceipt, ReceiptVerificationObserver),
 * credits the points, which the shop then shows. A purchase that the store did not confirm credits nothing.
 */
@RunWith(RobolectricTestRunner::class)
class BuyPointsTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aShortageLeadsToTheShopWhoseBoughtPackIsCredited() {
        server.state.purchaseVerifier = StandInBillingClient::isPurchased
        val pack = server.state.catalogue.packs[1]
        storeSells(pack)
        val (main, user) = server.startMain("uuid-points")
        user.freePoint = 10
        // A title that lends no tickets (found by search), its 40 point episode's row tapped.
        val episode = server.state.catalogue.episode(204)
        main.tapPointsButtonOf(episode)

        val shop = runUntilFound { main.supportFragmentManager.fragments.filterIsInstance<ShopFragment>().firstOrNull { it.isResumed } }
        val points = runUntilFound { shop.view?.findViewById<TextView>(R.id.shopOwnPointValue)?.takeIf { it.text.contains("10") } }
        val page = runUntilFound { main.supportFragmentManager.fragments.filterIsInstance<PointShopFragment>().firstOrNull { it.isResumed } }
        // The shop's tabs name its pages; the pack's button, once its price has come, scrolled to as a swipe does.
        runUntil { shownTexts(main).containsAll(listOf(main.getString(R.string.shop_tab_special_offer), main.getString(R.string.shop_tab_normal))) }
        val list = page.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.shopView)!!
        var row = 0
        val button = runUntilFound {
            shownViews(list).firstOrNull { it.id == R.id.shopPointPurchaseButton && (it as TextView).text == "¥600" }
                ?: null.also { list.adapter?.let { list.scrollToPosition(row++ % it.itemCount) } }
        }
        swipeIntoSight(list, button)
        tap(button)
        val token = "token-${pack.productId}"
        // The item check answers, then the store's sheet opens (the stand-in's sheet shows nothing).
        val billing = com.calvotor.mage2.app.MageApplication.getInstance().billingViewModel!!
        runUntil { "/shop/check" in server.state.calls && billing.billingManager.callback != null }
        StandInBillingClient.completePurchase(
            """{"orderId":"GPA.1","productId":"${pack.productId}","purchaseToken":"$token","purchaseState":0,"purchaseTime":1}""", "sig",
        )
        runUntil { points.text.contains("510") }
        assertEquals(10 + pack.point, user.point)
        assertEquals(pack.point, user.paidPoint)
        assertEquals(false, StandInBillingClient.isPurchased(pack.productId, token))

        // A purchase that the store did not confirm credits nothing.
        billing.billingManager.processPurchases(listOf(com.android.billingclient.api.Purchase(
            """{"orderId":"GPA.2","productId":"${pack.productId}","purchaseToken":"forged","purchaseState":0,"purchaseTime":2}""", "sig")))
        runUntil { billing.billingManager.purchases.isEmpty() }
        assertEquals(10 + pack.point, user.point)
    }
}
