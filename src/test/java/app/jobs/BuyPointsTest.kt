package app.jobs

import com.calvotor.mage2.app.MageApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer
import stub.billing.StandInBillingClient

/**
 * J21, buying points: MainActivity's store client (app.viewmodel.BillingViewModel, app.purchase.BillingManager)
 * learns the shop's products (EpisodeLiveDataLoader, ShopObserver, InAppSyncCoroutine), launchPurchase opens
 * the store's sheet, and the bought pack's receipt (SaveAndroidPointReceipt, ReceiptVerificationObserver)
 * credits the points; only then is the purchase consumed and the screen's callback run.
 */
@RunWith(RobolectricTestRunner::class)
class BuyPointsTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aBoughtPackCreditsItsPointsOnceTheReceiptIsConfirmed() {
        server.state.purchaseVerifier = StandInBillingClient::isPurchased
        val pack = server.state.catalogue.packs[1]
        StandInBillingClient.addProductDetails(
            """{"productId":"${pack.productId}","type":"inapp","title":"${pack.point} points","name":"${pack.point} points","description":"",""" +
                """"oneTimePurchaseOfferDetails":{"priceAmountMicros":600000000,"priceCurrencyCode":"JPY","formattedPrice":"¥600"}}""",
        )
        val (main, user) = server.startMain("uuid-points")
        val billing = MageApplication.getInstance().billingViewModel!!
        runUntilFound { billing.getSkuPrice(pack.productId) }

        var bought = false
        billing.launchPurchase(main, pack.productId) { bought = true }
        val token = "token-${pack.productId}"
        StandInBillingClient.completePurchase(
            """{"orderId":"GPA.1","productId":"${pack.productId}","purchaseToken":"$token","purchaseState":0,"purchaseTime":1}""", "sig",
        )
        runUntil { bought }
        assertEquals(100 + pack.point, user.point)
        assertEquals(pack.point, user.paidPoint)
        assertFalse(StandInBillingClient.isPurchased(pack.productId, token))

        // A purchase that the store did not confirm credits nothing.
        billing.billingManager.processPurchases(listOf(com.android.billingclient.api.Purchase(
            """{"orderId":"GPA.2","productId":"${pack.productId}","purchaseToken":"forged","purchaseState":0,"purchaseTime":2}""", "sig")))
        runUntil { billing.billingManager.purchases.isEmpty() }
        assertEquals(100 + pack.point, user.point)
    }
}
