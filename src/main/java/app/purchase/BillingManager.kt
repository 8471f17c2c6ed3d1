package app.purchase

import android.app.Application
import android.content.res.Resources
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.Purchase
import com.facebook.appevents.g_2
import com.google.android.gms.internal.play_billing.zzai
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzfz
import com.google.android.gms.internal.play_billing.zzga
import com.google.android.gms.internal.play_billing.zzgd
import com.google.android.gms.internal.play_billing.zzge
import com.google.android.gms.internal.play_billing.zzgg
import com.google.android.gms.internal.play_billing.zzgk
import com.google.android.gms.internal.play_billing.zzgz
import com.google.android.gms.internal.play_billing.zzhb
import com.kodansha.kmanga.R
import com.calvotor.mage2.app.MageApplication
import app.content2.AutoObserverRegistry
import app.content2.CheckAddPointSerializer
import app.content2.ComicRepository
import app.content2.SaveAndroidPointReceipt
import app.content2.SessionManager
import app.billing.ServiceTimeoutListener
import app.log.Logger
import app.products.ProductDetailsCallback
import app.state.LoadState
import app.state.NetworkManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashSet
import kotlin.coroutines.suspendCoroutine

// Connects to Play Billing, loads product details and processes purchases.
class BillingManager(application: Application) : U.n_2, U.c_2, U.m_2 {
    /**
     * Invoked by code outside this class; this class never calls it.
     */
    var callback: (() -> Unit)? = null
    /**
     * Set on the first successful setup so later setup callbacks, such as after a reconnect, do
     * not repeat the initial work.
     */
    var isSetupFinished: Boolean = false
    lateinit var playStoreBillingClient: U.b_2
    val loadStatus = MutableLiveData<LoadState>()
    val repository: ComicRepository = g_2.o().config.repository
    val sessionManager: SessionManager = g_2.o().config.sessionManager
    val observers: AutoObserverRegistry = g_2.o().config.observers

    // Product details loaded for in-app products
    val inAppProducts = ArrayList<U.k_2>()

    // Product details loaded for subscriptions
    val subscriptionProducts = ArrayList<U.k_2>()
    /**
     * This class never writes to this list.
     */
    val purchases = ArrayList<U.k_2>()

    companion object {
        @JvmStatic
        fun handleConsumablePurchasesAsync(billingManager: BillingManager, purchase: Purchase) {
            // Logs at level 3 under the "BillingManager" tag, like the other entries in this
            // class.
            Logger.log(3, "handleConsumablePurchasesAsync called", "BillingManager")
            Logger.log(3, "handleConsumablePurchasesAsync it is " + purchase, "BillingManager")
            // A missing field or unparsable JSON gives null, and then nothing is sent and the load
            // status is left unchanged.
            val productId = runCatching { JSONObject(purchase.originalJson).getString("productId") }.getOrNull()
            if (productId != null) {
                val purchaseToken = runCatching { JSONObject(purchase.originalJson).getString("purchaseToken") }.getOrNull()
                if (purchaseToken != null) {
                    val originalJson = purchase.originalJson
                    val signature = purchase.signature
                    // Sends the receipt of the purchase to the server
                    val data = NetworkManager.request(
                        SaveAndroidPointReceipt(productId, originalJson, signature, null),
                        CheckAddPointSerializer.savePointReceipt
                    )
                    // Observation is registered before LOADING is set so that the LOADING value is
                    // seen.
                    billingManager.observers.observe(billingManager.loadStatus)
                    billingManager.loadStatus.i(LoadState.LOADING)
                    // The observer gets the purchase, token and product id for handling once the
                    // server replies.
                    data.f(ReceiptSaveObserver(billingManager, data, purchase, purchaseToken, productId))
                }
            }
        }

        // Returns whether the subscription's product details are known, loading them if missing.
        @JvmStatic
        suspend fun hasSubscription(billingManager: BillingManager, str: String): Boolean {
            // Compares the id against the cached subscription details first, so a known product
            // needs no query.
            if (billingManager.subscriptionProducts.any { it.c == str }) {
                return true
            }
            billingManager.queryProductDetails("subs", g_2.q(str))
            // The same check again after the query; false if the product is still not in the list.
            return billingManager.subscriptionProducts.any { it.c == str }
        }

        @JvmStatic
        fun showBillingError(i: Int, str: String) {
            var text: String = str
            // An empty message is replaced by the common billing error text.
            if (text == "") {
                val resources: Resources = g_2.o().resources
                text = resources.getString(R.string.error_message_billing_common_error)
            }
            val resources2: Resources = g_2.o().resources
            // Values 1 to 14 map to -6000 minus the value, e.g. 9 becomes -6009; any other value
            // throws, so callers must stay within 1..14.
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
            val resources3: Resources = g_2.o().resources
            val error_title_error_occur = resources3.getString(R.string.error_title_error_occur)
            NotificationBus.postMessage(error_title_error_occur, error_message_with_error_code)
        }
    }

    override fun a(billingResult: U.f_2, purchases: List<Purchase>?) {
        Logger.log(3, "onPurchasesUpdated", "BillingManager")
        // Each handled value shows its own error number, e.g. -2 shows 10 and 12 shows 13;
        // unlisted values are only logged.
        when (billingResult.a) {
            -2 -> showBillingError(10, "")
            -1 -> {
                showBillingError(9, "")
                // After error 9 is reported, a reconnect is attempted.
                connectToBillingService()
            }
            0 -> {
                // A success with a null list has nothing to process.
                if (purchases == null) {
                    return
                }
                processPurchases(purchases)
            }
            3 -> showBillingError(3, "")
            4 -> showBillingError(4, "")
            5 -> showBillingError(5, "")
            6 -> showBillingError(6, "")
            7 -> {
                Logger.log(3, billingResult.b, "BillingManager")
                // For 7 both owned in-app and subscription purchases are queried again, and their
                // results come back through b.
                queryPurchases("inapp")
                queryPurchases("subs")
            }
            8 -> showBillingError(8, "")
            12 -> showBillingError(13, "")
            else -> Logger.log(4, billingResult.b, "BillingManager")
        }
    }

    override fun b(billingResult: U.f_2, purchaseList: List<Purchase>) {
        // The list is processed whatever the result value is.
        processPurchases(purchaseList)
    }

    fun processPurchases(purchases: List<Purchase>) {
        Logger.log(3, "processPurchases called", "BillingManager")
        Logger.log(3, "processPurchases newBatch content " + purchases, "BillingManager")
        val application: MageApplication = g_2.o()
        // The work is launched in the application's scope on the main dispatcher rather than run
        // here.
        application.appScope.launch(Dispatchers.Main, block = ProcessPurchasesBlock(purchases, this, null))
    }

    fun queryPurchases(str: String) {
        // Only "subs" goes through the support check; every other type is queried directly.
        if (str == "subs") {
            // Checks that subscriptions are supported before querying them
            val playStoreBillingClient: U.b_2 = this.playStoreBillingClient
            val result: U.f_2
            if (!playStoreBillingClient.d()) {
                result = U.A_2.h
                if (result.a != 0) {
                    playStoreBillingClient.i(U.y_2.a(2, 5, result))
                } else {
                    playStoreBillingClient.j(U.y_2.b(5))
                }
            } else {
                result = if (playStoreBillingClient.i) U.A_2.g else U.A_2.j
                if (result.a != 0) {
                    // If building the logging payload fails, the error is logged and null is
                    // passed on, so the query flow continues.
                    val payload: zzga? = try {
                        val builder: zzfz = zzga.zzy()
                        val resultBuilder: zzgg = zzgk.zzy()
                        resultBuilder.zzn(result.a)
                        resultBuilder.zzm(result.b)
                        resultBuilder.zzo(9)
                        builder.zzl(resultBuilder)
                        builder.zzn(5)
                        val typeBuilder: zzgz = zzhb.zzy()
                        typeBuilder.zzl(2)
                        builder.zzm(typeBuilder.zzf() as zzhb)
                        builder.zzf() as zzga
                    } catch (e: Exception) {
                        zzb.zzl("BillingLogger", "Unable to create logging payload", e)
                        null
                    }
                    playStoreBillingClient.i(payload)
                } else {
                    val payload: zzge? = try {
                        val builder: zzgd = zzge.zzy()
                        builder.zzm(5)
                        val typeBuilder: zzgz = zzhb.zzy()
                        typeBuilder.zzl(2)
                        builder.zzl(typeBuilder.zzf() as zzhb)
                        builder.zzf() as zzge
                    } catch (e: Exception) {
                        zzb.zzl("BillingLogger", "Unable to create logging payload", e)
                        null
                    }
                    playStoreBillingClient.j(payload)
                }
            }
            // Any non-zero result ends here with error 12 and no purchase query; -1 also triggers
            // a reconnect first.
            val a: Int = result.a
            if (a == -1) {
                connectToBillingService()
                showBillingError(12, "")
                return
            } else if (a != 0) {
                Log.println(
                    5, "BillingManager",
                    androidx.compose.foundation.text.a_2.C("isSubscriptionSupported() error: ", result.b) + " "
                )
                showBillingError(12, "")
                return
            }
        }
        val playStoreBillingClient: U.b_2 = this.playStoreBillingClient
        val builder = F2.b_2(4)
        builder.b = str
        playStoreBillingClient.b(builder.d(), this)
    }

    suspend fun queryProductDetails(str: String, productsList: List<String>): Boolean {
        // An empty list returns false without contacting the client.
        if (productsList.isEmpty()) {
            return false
        }
        val arrayList = ArrayList<U.q_2>()
        for (item in productsList) {
            val item2 = U.p_2()
            item2.a = item
            item2.b = str
            // The "first_party" type is always rejected here, because no serialized doc id can be
            // supplied.
            if ("first_party" == str) {
                throw IllegalArgumentException("Serialized doc id must be provided for first party products.")
            }
            if (item2.a == null) {
                throw IllegalArgumentException("Product id must be provided.")
            }
            if (item2.b == null) {
                throw IllegalArgumentException("Product type must be provided.")
            }
            arrayList.add(U.q_2(item2))
        }
        val paramsBuilder = U.o_2()
        if (arrayList.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }
        // All products must share one type; "play_pass_subs" is left out of this check, so it can
        // be mixed with another type.
        val hashSet = HashSet<String>()
        for (product in arrayList) {
            if ("play_pass_subs" != product.b) {
                hashSet.add(product.b)
            }
        }
        if (hashSet.size > 1) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }
        paramsBuilder.a = zzai.zzj(arrayList)
        val params = U.o_2()
        params.a = paramsBuilder.a
        // The listener holds the continuation, so every branch below hands it a result; the
        // branches that do not start a query pass an empty list.
        return suspendCoroutine { continuation ->
            val playStoreBillingClient: U.b_2 = this.playStoreBillingClient
            val productDetailsResponseListener = ProductDetailsCallback(this, continuation, str)
            if (!playStoreBillingClient.d()) {
                val y79Var = U.A_2.h
                playStoreBillingClient.i(U.y_2.a(2, 7, y79Var))
                productDetailsResponseListener.c(y79Var, ArrayList())
            } else if (!playStoreBillingClient.p) {
                zzb.zzk("BillingClient", "Querying product details is not supported.")
                val futureSupportY79 = U.A_2.m
                playStoreBillingClient.i(U.y_2.a(20, 7, futureSupportY79))
                productDetailsResponseListener.c(futureSupportY79, ArrayList())
            } else if (playStoreBillingClient.h(
                    U.t_2(playStoreBillingClient, params, productDetailsResponseListener, 1),
                    30000L,
                    ServiceTimeoutListener(7, playStoreBillingClient, productDetailsResponseListener),
                    playStoreBillingClient.e()
                ) == null
            ) {
                val y79ZG = playStoreBillingClient.g()
                playStoreBillingClient.i(U.y_2.a(25, 7, y79ZG))
                productDetailsResponseListener.c(y79ZG, ArrayList())
            }
        }
    }

    suspend fun isProductPurchased(str: String): Boolean {
        // True when the in-app product details are already cached; otherwise the result of a fresh
        // details query.
        return if (this.inAppProducts.firstOrNull { product: U.k_2 -> product.c == str } != null) {
            true
        } else {
            queryProductDetails("inapp", g_2.q(str))
        }
    }

    override fun onBillingServiceDisconnected() {
        // Reconnects at once on every disconnect.
        connectToBillingService()
    }

    override fun onBillingSetupFinished(billingResult: U.f_2) {
        // Only result 0 counts; other results leave isSetupFinished false, so a later success
        // still runs the setup work.
        if (billingResult.a == 0) {
            if (this.isSetupFinished) {
                return
            }
            this.isSetupFinished = true
            val list = ArrayList<Purchase>()
            val application: MageApplication = g_2.o()
            application.appScope.launch(Dispatchers.Main, block = SetupBlock(this, list, null))
            // The subscription query runs right after the launch is scheduled, not after that
            // block finishes.
            queryPurchases("subs")
        }
    }

    fun connectToBillingService() {
        // No connect call is made while d() is true.
        if (this.playStoreBillingClient.d()) {
            return
        }
        try {
            val playStoreBillingClient: U.b_2 = this.playStoreBillingClient
            playStoreBillingClient.c(this)
        } catch (e: IllegalStateException) {
            Log.println(
                6, "BillingManager",
                androidx.compose.foundation.text.a_2.C("connectToPlayBillingService ", e.message) + " "
            )
        }
    }

    fun hasPurchases(): Boolean {
        // Checks only the cached in-app product details, not any purchase list.
        return this.inAppProducts.isNotEmpty()
    }
}
