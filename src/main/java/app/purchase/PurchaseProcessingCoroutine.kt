/*
 * Processes a batch of purchases for the billing manager, handling each purchase object once by
 * checking and then adding it to manager.purchases. A purchased entry takes one of three paths:
 * the consumable handler when its first product id is a known in-app product, a server receipt
 * upload when it is a subscription, or the consumable handler again when isProductPurchased
 * reports it. Entries in any other state are recorded but not otherwise handled.
 */
package app.purchase

import com.android.billingclient.api.Purchase
import app.content2.ApiResponseHandler
import app.content2.SaveAndroidSubscriptionReceipt
import app.log.Logger
import app.state.LoadState
import app.state.NetworkManager
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

class PurchaseProcessingCoroutine(
    private val purchases: List<Purchase>,
    private val manager: BillingManager
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        for (purchase in purchases) {
            purchase.toString()
            // a purchase that was already handled is skipped
            if (manager.purchases.any { it == purchase }) {
                continue
            }
            manager.purchases.add(purchase)
            // purchaseState 1 is Purchase.PurchaseState.PURCHASED. products.first() throws if a
            // purchase lists no products.
            if (purchase.purchaseState == 1) {
                if (manager.inAppProducts.any { it.productId == purchase.products.first() }) {
                    BillingManager.handleConsumablePurchasesAsync(manager, purchase)
                    continue
                }
                if (BillingManager.hasSubscription(manager, purchase.products.first())) {
                    Logger.log(3, "handleNonConsumablePurchasesAsync called", "BillingManager")
                    Logger.log(3, "handleNonConsumablePurchasesAsync it is ${purchase.products}", "BillingManager")
                    // If originalJson lacks productId or orderId, or does not parse, the purchase
                    // is dropped without notice but stays in manager.purchases.
                    val productId = runCatching {
                        JSONObject(purchase.originalJson).getString("productId")
                    }.getOrNull()
                    if (productId != null) {
                        val orderId = runCatching {
                            JSONObject(purchase.originalJson).getString("orderId")
                        }.getOrNull()
                        if (orderId != null) {
                            // register the purchase with the server and watch the result
                            val response = NetworkManager.request(
                                SaveAndroidSubscriptionReceipt(productId, purchase.originalJson, purchase.signature, null),
                                ApiResponseHandler.subscriptionAndroidSave
                            )
                            val loadingState = manager.loadStatus
                            manager.observers.observe(loadingState)
                            loadingState.postValue(LoadState.LOADING)
                            response.observeForever(ResultObserver(manager, response, purchase, orderId, 0))
                        }
                    }
                } else if (manager.isProductPurchased(purchase.products.first())) {
                    BillingManager.handleConsumablePurchasesAsync(manager, purchase)
                }
                continue
            }
            if (purchase.purchaseState == 2) {
                purchase.products.toString()
            }
        }
    }
}
