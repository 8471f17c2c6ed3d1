package app.jobs

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.dialog.EpisodePurchaseDialogFragment
import app.purchase.ComicViewer
import app.settings.PointShopFragment
import app.settings.ShopFragment
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.api.EpisodeApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer
import stub.billing.StandInBillingClient

/**
 * J13's shortage and J21, buying points: a paid episode that the user's points do not cover
 * (EpisodePurchaseDialogFragment's buy-points button, MainActivityResultListener 7) leads to the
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
        StandInBillingClient.addProductDetails(
            """{"productId":"${pack.productId}","type":"inapp","title":"${pack.point} points","name":"${pack.point} points","description":"",""" +
                """"oneTimePurchaseOfferDetails":{"priceAmountMicros":600000000,"priceCurrencyCode":"JPY","formattedPrice":"¥600"}}""",
        )
        val (main, user) = server.startMain("uuid-points")
        user.freePoint = 10
        // A 40 point episode, opened as its list row does (the title page is not whole yet).
        ComicViewer.openEpisode(EpisodeApi().getEpisodeDetail(arrayOf(204), 0).episodeList.single())
        tap(awaitDialog(main, EpisodePurchaseDialogFragment::class.java).binding!!.readByPointButton)

        val shop = runUntilFound { main.supportFragmentManager.fragments.filterIsInstance<ShopFragment>().firstOrNull { it.isResumed } }
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        val points = shop.requireView().requireViewById<TextView>(R.id.shopOwnPointValue)
        runUntil { points.text.contains("10") }
        val page = runUntilFound { main.supportFragmentManager.fragments.filterIsInstance<PointShopFragment>().firstOrNull { it.isResumed } }
        // The page's list is laid out as a device's frame does.
        val list = page.requireView()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val button = views(list).filterIsInstance<TextView>().single { it.id == R.id.shopPointPurchaseButton && it.text == "¥600" }
        tap(button)
        val token = "token-${pack.productId}"
        // The item check answers, then the store's sheet opens (the stand-in's sheet shows nothing).
        runUntil { "/shop/check" in server.state.calls }
        runUntil { true }
        StandInBillingClient.completePurchase(
            """{"orderId":"GPA.1","productId":"${pack.productId}","purchaseToken":"$token","purchaseState":0,"purchaseTime":1}""", "sig",
        )
        runUntil { points.text.contains("510") }
        assertEquals(10 + pack.point, user.point)
        assertEquals(pack.point, user.paidPoint)
        assertEquals(false, StandInBillingClient.isPurchased(pack.productId, token))

        // A purchase that the store did not confirm credits nothing.
        val billing = com.calvotor.mage2.app.MageApplication.getInstance().billingViewModel!!
        billing.billingManager.processPurchases(listOf(com.android.billingclient.api.Purchase(
            """{"orderId":"GPA.2","productId":"${pack.productId}","purchaseToken":"forged","purchaseState":0,"purchaseTime":2}""", "sig")))
        runUntil { billing.billingManager.purchases.isEmpty() }
        assertEquals(10 + pack.point, user.point)
    }
}
