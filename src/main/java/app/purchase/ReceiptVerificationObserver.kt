/*
 * Waits on a receipt-save LiveData for a point purchase until it reaches a final state, then
 * detaches itself and settles the purchase. The settling steps run only for a successful response
 * whose processed transaction ID equals the expected one. Those steps fire the manager's one-shot
 * callback, consume the purchase token through Play Billing and send an Adjust revenue event.
 */
package app.purchase

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.calvotor.mage2.app.MageApplication
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.ReceiptPointAndroidSaveResponse
import app.state.Resource
import app.state.LoadState as ResourceStatus

/** 受信ベリファイ完了後、トランザクションID一致時にCB実行・コンシューム・Adjust送信 */
class ReceiptVerificationObserver(
    val viewModel: BillingManager,
    val liveData: LiveData<Resource<ReceiptPointAndroidSaveResponse>>,
    val purchase: Purchase,
    val transactionId: String,
    val topicName: String,
) : Observer<Resource<ReceiptPointAndroidSaveResponse>> {
    override fun onChanged(o: Resource<ReceiptPointAndroidSaveResponse>) {
        // LOADING results are ignored. SUCCESS and FAILURE both end the wait, so the observer is
        // removed and the purchase leaves the pending list even when verification failed.
        if (o.status == ResourceStatus.SUCCESS || o.status == ResourceStatus.FAILURE) {
            viewModel.loadStatus.value = ResourceStatus.SUCCESS
            liveData.removeObserver(this)
            viewModel.purchases.remove(purchase)
            val response = o.data
            if (response != null && response.status == "success" && response.processedTransactionId == transactionId) {
                viewModel.callback?.invoke()
                // The callback is cleared after it runs, so a later verification cannot fire it a
                // second time.
                viewModel.callback = null
                // The purchase is consumed through Play Billing; SubscriptionCallback reports the
                // result.
                val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                // SubscriptionCallback checks topicName for the points suffix to choose its
                // dialog. The 0 only matters on its onComplete path.
                viewModel.playStoreBillingClient.consumeAsync(consumeParams, SubscriptionCallback(topicName, 0))
                var productDetails: ProductDetails? = null
                for (next in viewModel.inAppProducts) {
                    // Only the purchase's first product ID is matched against the loaded in-app
                    // products. With no match, productDetails stays null.
                    if (next.productId == purchase.products.first()) {
                        productDetails = next
                        break
                    }
                }
                var price = 0.00
                val offer = productDetails?.oneTimePurchaseOfferDetails
                if (productDetails != null && offer != null) {
                    // Micros are converted to currency units, so 480000000 becomes 480.0. Without
                    // product details or a one-time offer, revenue stays 0.0.
                    price = offer.priceAmountMicros.toDouble() / 1000000
                }
                // Currency falls back to JPY when the one-time offer details are missing.
                val currency = productDetails?.oneTimePurchaseOfferDetails?.priceCurrencyCode ?: "JPY"
                val adjustEvent = AdjustEvent(
                    MageApplication.getInstance().getResources().getString(R.string.adjust_key_purchase)
                )
                adjustEvent.setRevenue(price, currency)
                // Using the transaction ID as the deduplication ID lets Adjust drop repeated
                // reports of the same purchase.
                adjustEvent.setDeduplicationId(transactionId)
                Adjust.trackEvent(adjustEvent)
            }
        }
    }
}
