package app.purchase

import app.jobs.runUntil
import app.jobs.runUntilFound
import app.jobs.startMain
import app.jobs.storeSells
import app.state.LoadState
import com.android.billingclient.api.BillingResult
import com.calvotor.mage2.app.MageApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer
import stub.billing.StandInBillingClient

/**
 * The point shop's receipt check (BillingManager, ReceiptVerificationObserver): a bought pack
 * whose receipt the server refuses credits nothing, is not consumed and does not run the screen's
 * callback; the store's next report of it (ITEM_ALREADY_OWNED, then its purchase list) sends the
 * receipt again, and once the server confirms it the pack is credited once and consumed.
 */
@RunWith(RobolectricTestRunner::class)
class ReceiptRuleTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aRefusedReceiptCreditsNothingAndIsSentAgainLater() {
        val pack = server.state.catalogue.packs[0]
        storeSells(pack)
        val (main, user) = server.startMain("uuid-receipt")
        val billing = MageApplication.getInstance().billingViewModel!!
        runUntilFound { billing.getSkuPrice(pack.productId) }

        // The server cannot confirm the purchase with the store yet: it refuses the receipt.
        var confirmed = 0
        billing.launchPurchase(main, pack.productId) { confirmed++ }
        val token = "token-refused"
        StandInBillingClient.completePurchase(
            """{"orderId":"GPA.7","productId":"${pack.productId}","purchaseToken":"$token","purchaseState":0,"purchaseTime":1}""", "sig",
        )
        runUntil { billing.billingManager.loadStatus.value == LoadState.SUCCESS && billing.billingManager.purchases.isEmpty() }
        assertEquals(0, confirmed)
        assertEquals(100, user.point)
        assertTrue(StandInBillingClient.isPurchased(pack.productId, token))

        // The server confirms it now; the store says the item is owned when bought again.
        server.state.purchaseVerifier = StandInBillingClient::isPurchased
        billing.billingManager.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(7).build(), null)
        runUntil { !StandInBillingClient.isPurchased(pack.productId, token) }
        runUntil { confirmed == 1 }
        assertEquals(100 + pack.point, user.point)
        assertEquals(pack.point, user.paidPoint)
    }
}
