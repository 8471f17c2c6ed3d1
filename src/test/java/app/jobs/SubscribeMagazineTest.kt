package app.jobs

import app.content2.awaitValue
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.viewmodels.MagazineSubscriptionStatusViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer
import stub.billing.StandInBillingClient

/**
 * Subscribing to a magazine: a subscription bought in the store reaches MainActivity's store
 * client (app.purchase.BillingManager, PurchaseProcessingCoroutine), whose receipt
 * (SaveAndroidSubscriptionReceipt, ResultObserver) the server confirms; the status screen's view model
 * (MagazineSubscriptionStatusViewModel) then shows the plan as subscribed.
 */
@RunWith(RobolectricTestRunner::class)
class SubscribeMagazineTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aConfirmedSubscriptionShowsAsSubscribed() {
        server.state.purchaseVerifier = StandInBillingClient::isPurchased
        val product = "subscription_magazine_1"
        StandInBillingClient.addProductDetails("""{"productId":"$product","type":"subs","title":"Magazine 1","name":"Magazine 1","description":""}""")
        val (_, user) = server.startMain("uuid-subscribe")
        val billing = MageApplication.getInstance().billingViewModel!!.billingManager
        runUntil { billing.isSetupFinished }

        StandInBillingClient.completePurchase(
            """{"orderId":"GPA.9","productId":"$product","type":"subs","purchaseToken":"token-sub","purchaseState":0,"purchaseTime":1}""", "sig",
        )
        runUntilFound { user.subscribed.takeIf { 1 in it } }

        val status = awaitValue(MagazineSubscriptionStatusViewModel(1).subscription) { it != null }!!
        assertEquals(listOf(product to 1), status.subscriptionAssetList.map { it.productId to it.status })
    }
}
