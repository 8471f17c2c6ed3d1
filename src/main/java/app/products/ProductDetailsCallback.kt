package app.products

import android.util.Log
import app.purchase.BillingManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Stores the product details of one query by product type ("inapp" or "subs") on the manager and
 * resumes the suspended query with whether it answered OK.
 */
class ProductDetailsCallback(
    private val manager: BillingManager,
    private val continuation: Continuation<Boolean>,
    private val productType: String,
) : ProductDetailsResponseListener {

    override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // Details are only appended; lookups take the first match.
            if (productType == BillingClient.ProductType.INAPP) {
                manager.inAppProducts.addAll(productDetailsList)
            } else {
                manager.subscriptionProducts.addAll(productDetailsList)
            }
            continuation.resume(true)
        } else {
            Log.println(Log.ERROR, "BillingManager", billingResult.debugMessage + " ")
            continuation.resume(false)
        }
    }
}
