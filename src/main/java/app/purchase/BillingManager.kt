/*
 * Bridges the app to Play Billing: it receives connection, purchase-update and purchase-query
 * callbacks from the billing client, caches product details per product type, and turns failures
 * into numbered error notifications. The connection must be set up through connectToBillingService
 * and onBillingSetupFinished before queries can run. Setup triggers a subscription purchase query,
 * and its results, like successful purchase updates, flow through processPurchases into a
 * main-thread coroutine. handleConsumablePurchasesAsync sends purchase receipts to the server and
 * publishes progress through the shared loadStatus. playStoreBillingClient is lateinit, so it must
 * be assigned before any method that touches it runs.
 */
package app.purchase

import android.app.Activity
import android.app.Application
import android.content.res.Resources
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.kodansha.kmanga.R
import com.calvotor.mage2.app.MageApplication
import app.content2.AutoObserverRegistry
import app.content2.ApiResponseHandler
import app.content2.EpisodeRepository
import app.content2.SaveAndroidPointReceipt
import app.content2.UserSession
import app.log.Logger
import app.products.ProductDetailsCallback
import app.state.LoadState
import app.state.NetworkManager
import app.state.Resource
import com.calvotor.mage2.generated.model.ReceiptPointAndroidSaveResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashSet
import kotlin.coroutines.suspendCoroutine

// Connects to Play Billing, loads product details and processes purchases.
class BillingManager(application: Application) : PurchasesUpdatedListener, BillingClientStateListener, PurchasesResponseListener {
    var callback: (() -> Unit)? = null
    /**
     * Set once on the first successful setup so that later reconnections do not repeat the initial
     * loading; nothing in this class resets it.
     */
    var isSetupFinished: Boolean = false
    lateinit var playStoreBillingClient: BillingClient
    val loadStatus = MutableLiveData<LoadState>()
    /**
     * These come from the application's shared repositories at construction, so the application
     * instance must already exist when this object is created.
     */
    val repository: EpisodeRepository = MageApplication.getInstance().repositories.comicRepository
    val sessionManager: UserSession = MageApplication.getInstance().repositories.userSession
    val observers: AutoObserverRegistry = MageApplication.getInstance().repositories.autoObserverRegistry

    // Product details loaded for in-app products
    val inAppProducts = ArrayList<ProductDetails>()

    // Product details loaded for subscriptions
    val subscriptionProducts = ArrayList<ProductDetails>()
    val purchases = ArrayList<Purchase>()

    companion object {
        @JvmStatic
        fun handleConsumablePurchasesAsync(billingManager: BillingManager, purchase: Purchase) {
            Logger.log(3, "handleConsumablePurchasesAsync called", "BillingManager")
            Logger.log(3, "handleConsumablePurchasesAsync it is " + purchase, "BillingManager")
            // If originalJson cannot be parsed or lacks productId (or, below, purchaseToken),
            // runCatching yields null and the purchase is left unhandled without any error shown.
            val productId = runCatching { JSONObject(purchase.originalJson).getString("productId") }.getOrNull()
            if (productId != null) {
                val purchaseToken = runCatching { JSONObject(purchase.originalJson).getString("purchaseToken") }.getOrNull()
                if (purchaseToken != null) {
                    val originalJson = purchase.originalJson
                    val signature = purchase.signature
                    // Sends the receipt of the purchase to the server
                    val data = NetworkManager.request(
                        SaveAndroidPointReceipt(productId, originalJson, signature, null),
                        ApiResponseHandler.pointAndroidSave
                    )
                    // The registry is given loadStatus before LOADING is set. The receipt result
                    // is then watched with observeForever, which needs no lifecycle owner.
                    // ReceiptVerificationObserver receives the LiveData itself along with the
                    // purchase, token and product id.
                    billingManager.observers.observe(billingManager.loadStatus)
                    billingManager.loadStatus.value = LoadState.LOADING
                    (data as LiveData<Resource<ReceiptPointAndroidSaveResponse>>).observeForever(ReceiptVerificationObserver(billingManager, data, purchase, purchaseToken, productId))
                }
            }
        }

        // Returns whether the subscription's product details are known, loading them if missing.
        @JvmStatic
        suspend fun hasSubscription(billingManager: BillingManager, str: String): Boolean {
            // The query's own Boolean result is ignored. The answer is whether the cached list
            // holds the id after the query completes, so an id the store does not return stays
            // false.
            if (billingManager.subscriptionProducts.any { it.productId == str }) {
                return true
            }
            billingManager.queryProductDetails("subs", listOf(str))
            return billingManager.subscriptionProducts.any { it.productId == str }
        }

        // Turns an error index into a displayed code of -(6000 + i), so index 13 shows -6013. An
        // empty message is replaced by the common billing error text, and an index outside 1 to 14
        // throws NullPointerException.
        @JvmStatic
        fun showBillingError(i: Int, str: String) {
            var text: String = str
            if (text == "") {
                val resources: Resources = MageApplication.getInstance().resources
                text = resources.getString(R.string.error_message_billing_common_error)
            }
            val resources2: Resources = MageApplication.getInstance().resources
            val numY: Int = when (i) {
                1 -> -6001
                2 -> -6002
                3 -> -6003
                4 -> -6004
                5 -> -6005
                6 -> -6006
                7 -> -6007
                8 -> -6008
                9 -> -6009
                10 -> -6010
                11 -> -6011
                12 -> -6012
                13 -> -6013
                14 -> -6014
                else -> throw NullPointerException()
            }
            val error_message_with_error_code =
                resources2.getString(R.string.error_message_with_error_code, text, numY)
            val resources3: Resources = MageApplication.getInstance().resources
            val error_title_error_occur = resources3.getString(R.string.error_title_error_occur)
            NotificationBus.postMessage(error_title_error_occur, error_message_with_error_code)
        }
    }

    /**
     * Each billing response code maps to an error index for showBillingError: for example, 12
     * gives index 13 and displayed code -6013, while -2 gives -6010. Code -1 shows its error and
     * then tries to reconnect. Code 0 hands a non-null list to processPurchases, and a null list
     * is ignored.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        Logger.log(3, "onPurchasesUpdated", "BillingManager")
        when (billingResult.responseCode) {
            -2 -> showBillingError(10, "")
            -1 -> {
                showBillingError(9, "")
                connectToBillingService()
            }
            0 -> {
                if (purchases == null) {
                    return
                }
                processPurchases(purchases)
            }
            3 -> showBillingError(3, "")
            4 -> showBillingError(4, "")
            5 -> showBillingError(5, "")
            6 -> showBillingError(6, "")
            // Instead of showing an error, code 7 re-queries owned in-app and subscription
            // purchases, so they reach processPurchases through onQueryPurchasesResponse.
            7 -> {
                Logger.log(3, billingResult.debugMessage, "BillingManager")
                queryPurchases("inapp")
                queryPurchases("subs")
            }
            8 -> showBillingError(8, "")
            12 -> showBillingError(13, "")
            else -> Logger.log(4, billingResult.debugMessage, "BillingManager")
        }
    }

    /**
     * The BillingResult is not checked here, so whatever list the query returns, including an
     * empty one, is processed.
     */
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchaseList: List<Purchase>) {
        processPurchases(purchaseList)
    }

    /**
     * The work is handed to PurchaseProcessingCoroutine, launched on the main dispatcher in the
     * application's scope; this method returns without waiting for it.
     */
    fun processPurchases(purchases: List<Purchase>) {
        Logger.log(3, "processPurchases called", "BillingManager")
        Logger.log(3, "processPurchases newBatch content " + purchases, "BillingManager")
        val application: MageApplication = MageApplication.getInstance()
        application.appScope.launch(Dispatchers.Main, block = PurchaseProcessingCoroutine(purchases, this))
    }

    /**
     * str is a Play Billing product type, and only "subs" is checked for feature support first.
     * Results arrive asynchronously in onQueryPurchasesResponse.
     */
    fun queryPurchases(str: String) {
        if (str == "subs") {
            // Checks that subscriptions are supported before querying them
            val result: BillingResult = this.playStoreBillingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
            val a: Int = result.responseCode
            // A response of -1 triggers a reconnect and error index 12 (-6012). Any other non-zero
            // code is logged at warning priority and shows the same error. In both cases no query
            // is made.
            if (a == -1) {
                connectToBillingService()
                showBillingError(12, "")
                return
            } else if (a != 0) {
                Log.println(
                    5, "BillingManager",
                    "isSubscriptionSupported() error: " + result.debugMessage + " "
                )
                showBillingError(12, "")
                return
            }
        }
        val playStoreBillingClient: BillingClient = this.playStoreBillingClient
        playStoreBillingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(str).build(), this)
    }

    /**
     * Returns false at once for an empty list without calling the store. Otherwise it suspends
     * until ProductDetailsCallback resumes it, and the returned Boolean is whatever that callback
     * supplies.
     */
    suspend fun queryProductDetails(str: String, productsList: List<String>): Boolean {
        if (productsList.isEmpty()) {
            return false
        }
        val arrayList = ArrayList<QueryProductDetailsParams.Product>()
        for (item in productsList) {
            // Play Billing rejects a product without an id or type, and the "first_party" type.
            arrayList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(item).setProductType(str).build())
        }
        // All products must share one type ("play_pass_subs" may be mixed with another); Play
        // Billing checks this when the parameters are built.
        val params = QueryProductDetailsParams.newBuilder().setProductList(arrayList).build()
        // The listener holds the continuation and resumes it with the query's result.
        return suspendCoroutine { continuation ->
            val productDetailsResponseListener = ProductDetailsCallback(this, continuation, str)
            this.playStoreBillingClient.queryProductDetailsAsync(params, productDetailsResponseListener)
        }
    }

    /**
     * Despite its name, this reports whether in-app product details are available: true from the
     * cache, otherwise the result of a fresh details query for that id.
     */
    suspend fun isProductPurchased(str: String): Boolean {
        return if (this.inAppProducts.firstOrNull { product: ProductDetails -> product.productId == str } != null) {
            true
        } else {
            queryProductDetails("inapp", listOf(str))
        }
    }

    /**
     * Reconnects right away on every disconnect; connectToBillingService returns early if the
     * client is already ready.
     */
    override fun onBillingServiceDisconnected() {
        connectToBillingService()
    }

    /**
     * Non-zero setup results are ignored here, with no retry. On the first success it starts
     * EpisodeLiveDataLoader with an empty list and queries owned subscriptions; the flag stops
     * later successful reconnections from repeating this.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == 0) {
            if (this.isSetupFinished) {
                return
            }
            this.isSetupFinished = true
            val list = ArrayList<String>()
            val application: MageApplication = MageApplication.getInstance()
            @Suppress("UNCHECKED_CAST")
            application.appScope.launch(Dispatchers.Main, block = EpisodeLiveDataLoader(this, list, null) as suspend CoroutineScope.() -> Unit)
            queryPurchases("subs")
        }
    }

    fun connectToBillingService() {
        if (this.playStoreBillingClient.isReady) {
            return
        }
        try {
            val playStoreBillingClient: BillingClient = this.playStoreBillingClient
            playStoreBillingClient.startConnection(this)
        } catch (e: IllegalStateException) {
            Log.println(
                6, "BillingManager",
                "connectToPlayBillingService " + e.message + " "
            )
        }
    }

    /**
     * Opens the store's purchase sheet for the in-app product [productId], asking the store for its
     * details first when they are not cached. Nothing opens when the store does not know it.
     */
    suspend fun launchBillingFlow(productId: String, activity: Activity) {
        // The details are looked up again because isProductPurchased returns only a Boolean. The
        // purchase outcome is delivered later to onPurchasesUpdated, and the BillingResult
        // returned by launchBillingFlow is not checked.
        if (!isProductPurchased(productId)) return
        val details = inAppProducts.firstOrNull { it.productId == productId } ?: return
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build()
        val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productParams)).build()
        playStoreBillingClient.launchBillingFlow(activity, params)
    }

    /**
     * True once any in-app product details are cached, not when the user owns purchases; the
     * purchases list is not consulted.
     */
    fun hasPurchases(): Boolean {
        return this.inAppProducts.isNotEmpty()
    }
}
