package app.purchase

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import billing.BillingEvents
import billing.ConsumeCall
import billing.ProductInfo
import billing.StandardResponses
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.android.billingclient.api.Purchase
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.ReceiptPointAndroidSaveResponse
import consume.ConsumeRequest
import app.state.Resource
import app.state.LoadState as ResourceStatus
import timeouts.ConsumeTimeout

/** 受信ベリファイ完了後、トランザクションID一致時にCB実行・コンシューム・Adjust送信 */
class ReceiptVerificationObserver(
    val viewModel: BillingManager,
    val liveData: LiveData<Resource<ReceiptPointAndroidSaveResponse>>,
    val purchase: Purchase,
    val transactionId: String,
    val topicName: String,
) : Observer<Resource<ReceiptPointAndroidSaveResponse>> {
    /**
     * LOADING is ignored. On SUCCESS or FAILURE the loading state is reset and the purchase leaves
     * the pending list, whatever the response says.
     */
    override fun onChanged(o: Resource<ReceiptPointAndroidSaveResponse>) {
        if (o.status == ResourceStatus.SUCCESS || o.status == ResourceStatus.FAILURE) {
            viewModel.loadingState.i(ResourceStatus.SUCCESS)
            liveData.removeObserver(this)
            viewModel.purchases.remove(purchase)
            val response = o.data
            // The callback, consume and revenue event run only when the server reports success for
            // this exact transaction id.
            if (response != null && response.status == "success" && response.processedTransactionId == transactionId) {
                viewModel.pendingCallback?.invoke()
                // Cleared after one call so a later verification cannot run it again.
                viewModel.pendingCallback = null
                // The "token" key wins, and "purchaseToken" is the fallback.
                val purchaseToken: String = purchase.purchaseToken
                    ?: throw IllegalArgumentException("Purchase token must be set")
                val request = ConsumeRequest(3)
                request.purchaseToken = purchaseToken
                val client = viewModel.playStoreBillingClient
                val callback = SubscriptionCallback(topicName, 0)
                // If the client is not ready, or the async consume cannot be started, the failure
                // is logged and passed straight to the callback. Otherwise the consume gets a
                // 30000 ms timeout.
                if (!client.isReady()) {
                    val result = StandardResponses.disconnected
                    client.logEvent(
                        BillingEvents.create(
                            2,
                            4,
                            result
                        )
                    )
                    callback.onBillingResult(result, request.purchaseToken)
                } else if (client.runAsync(ConsumeCall(client, request, callback, 0), 30000L, ConsumeTimeout(client, callback, request), client.mainHandler()) == null) {
                    val result2 = client.failureResult()
                    client.logEvent(
                        BillingEvents.create(
                            25,
                            4,
                            result2
                        )
                    )
                    callback.onBillingResult(result2, request.purchaseToken)
                }
                var productDetails: ProductInfo? = null
                for (next in viewModel.productDetails) {
                    if ((next as ProductInfo).productId == purchase.products.first()) {
                        productDetails = next
                        break
                    }
                }
                // Revenue stays 0.0 without a matching product and offer. For example, priceMicros
                // 1200000000 gives 1200.0.
                var price = 0.00
                val offer = productDetails?.oneTimeOffer()
                if (productDetails != null && offer != null) {
                    price = offer.priceMicros.toDouble() / 1000000
                }
                val currency = productDetails?.oneTimeOffer()?.currencyCode ?: "JPY"
                val adjustEvent = AdjustEvent(
                    com.facebook.appevents.g_2.o().getResources().getString(R.string.adjust_key_purchase)
                )
                adjustEvent.setRevenue(price, currency)
                // Adjust uses the transaction id as deduplication id, so repeated verifications of
                // one purchase count once.
                adjustEvent.setDeduplicationId(transactionId)
                Adjust.trackEvent(adjustEvent)
            }
        }
    }
}
