package com.calvotor.mage2.app

import android.app.Activity
import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.GetShopListResponse
import com.calvotor.mage2.generated.model.ReceiptPointAndroidSaveResponse
import com.calvotor.mage2.generated.model.ReceiptSubscriptionAndroidSaveResponse
import mage.app.client.common.ConsumeResultListener
import mage.app.client.common.DialogUtil
import app.state.Resource
import app.state.LoadState as ResourceStatus
import mage.app.client.error.ErrorCode
import org.json.JSONObject
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Handles all the interactions with Play Store (via Billing library), maintains connection to
 * it through BillingClient and caches temporary states/data if needed
 */
class BillingManager(application: Application) : PurchasesUpdatedListener, BillingClientStateListener,
    PurchasesResponseListener {
    private lateinit var playStoreBillingClient: BillingClient
    private var billingSetupFinished = false

    private val application = application
    val purchaseStatus = MutableLiveData<ResourceStatus>()
    private val shopRepository = MageApplication.mageApplication.repositories.shopRepository
    private val receiptRepository = MageApplication.mageApplication.repositories.receiptRepository
    private val loadingController = MageApplication.mageApplication.repositories.loadingRepository

    // when SkuDetails query submitted, SkuDetails will be added to this List.
    private val skuDetailsInApp = mutableListOf<SkuDetails>()
    private val skuDetailsSubs = mutableListOf<SkuDetails>()

    // Purchases which are being handled
    private val purchases = mutableListOf<Purchase>()

    /**
     * Invoked once after a receipt is confirmed by the server, then cleared.
     */
    var pendingAction: (() -> Unit)? = null // Store action which need to dispatch later

    /**
     * Stores the queried SkuDetails by skuType and resumes the query with whether it succeeded
     */
    inner class SkuDetailsResultListener(
        private val continuation: Continuation<Boolean>,
        private val skuType: String
    ) : SkuDetailsResponseListener {
        override fun onSkuDetailsResponse(billingResult: BillingResult, list: MutableList<SkuDetails>?) {
            val responseCode = billingResult.responseCode
            when (responseCode) {
                BillingResponseCode.OK -> {
                    // Details are only appended, never cleared. Repeated queries for one sku leave
                    // duplicates, and lookups take the first match.
                    list?.forEach {
                        if (skuType == BillingClient.SkuType.INAPP) {
                            skuDetailsInApp.add(it)
                        } else {
                            skuDetailsSubs.add(it)
                        }
                    }
                    // Each response resumes the suspended query exactly once, with true only for
                    // OK.
                    continuation.resume(true)
                }
                else -> {
                    Log.println(Log.ERROR, TAG, "${billingResult.debugMessage} ")
                    continuation.resume(false)
                }
            }
        }
    }

    /**
     * Receives the purchases queried through queryPurchasesAsync()
     */
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchaseList: MutableList<Purchase>) =
        processPurchases(purchaseList)

    /**
     * When connected to GooglePlay Store
     * 1. Load the InApp SKUs from the shop list, query their SkuDetails and the InApp purchases
     * 2. Query the Subs purchases
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingResponseCode.OK) {
            // A reconnect runs this callback again. The flag limits the shop-list load and the
            // purchase queries to the first successful setup.
            if (billingSetupFinished) {
                return
            }
            billingSetupFinished = true
            val skuListInApp = mutableListOf<String>()
            MageApplication.mageApplication.applicationScope.launch(Dispatchers.Main) {
                val shopLiveData = shopRepository.getShopList()
                shopLiveData.observeForever(object : Observer<Resource<List<GetShopListResponse>>> {
                    override fun onChanged(resource: Resource<List<GetShopListResponse>>) {
                        // Only SUCCESS or FAILURE ends the wait. The observer is then removed, so
                        // this body runs once.
                        if (resource.status != ResourceStatus.SUCCESS && resource.status != ResourceStatus.FAILURE) return
                        shopLiveData.removeObserver(this)
                        // A FAILURE without data leaves the INAPP SkuDetails and INAPP purchases
                        // unqueried.
                        val response = resource.data ?: return
                        response.forEach { shop ->
                            shop.pointAssetList.forEach {
                                skuListInApp.add(it.productId)
                            }
                        }

                        // The INAPP purchases are queried only after their SkuDetails are stored,
                        // so processPurchases can tell consumables from subscriptions. The launch
                        // is needed because onChanged cannot call suspend functions.
                        MageApplication.mageApplication.applicationScope.launch(Dispatchers.Main) {
                            querySkuDetailsAsync(BillingClient.SkuType.INAPP, skuListInApp)
                            queryPurchasesByType(BillingClient.SkuType.INAPP)
                        }
                    }
                })
            }

            // This does not wait for the shop list, so subscription purchases may be processed
            // before any INAPP SkuDetails exist.
            queryPurchasesByType(BillingClient.SkuType.SUBS)
        }
    }

    /**
     * Receives the result of a purchase flow on Google Play Store.
     *
     * With response OK the purchases are processed
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, list: MutableList<Purchase>?) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        when (responseCode) {
            BillingResponseCode.OK -> {
                list?.let { processPurchases(it) }
            }
            BillingResponseCode.ITEM_ALREADY_OWNED -> {
                // Re-querying both types passes the already owned purchase through
                // processPurchases.
                queryPurchasesByType(BillingClient.SkuType.INAPP)
                queryPurchasesByType(BillingClient.SkuType.SUBS)
            }
            BillingResponseCode.ERROR -> showBillingError(ErrorCode.RESULT_ERROR)
            BillingResponseCode.BILLING_UNAVAILABLE -> showBillingError(
                ErrorCode.RESULT_BILLING_UNAVAILABLE
            )
            BillingResponseCode.ITEM_UNAVAILABLE -> showBillingError(
                ErrorCode.RESULT_ITEM_UNAVAILABLE
            )
            BillingResponseCode.DEVELOPER_ERROR -> showBillingError(
                ErrorCode.RESULT_DEVELOPER_ERROR
            )
            BillingResponseCode.ITEM_NOT_OWNED -> showBillingError(ErrorCode.RESULT_ITEM_NOT_OWNED)
            BillingResponseCode.SERVICE_DISCONNECTED -> {
                showBillingError(ErrorCode.RESULT_SERVICE_DISCONNECTED)
                // The dialog is shown first, then the connection is restarted.
                reconnectIfNeeded()
            }
            BillingResponseCode.FEATURE_NOT_SUPPORTED -> showBillingError(
                ErrorCode.RESULT_FEATURE_NOT_SUPPORTED
            )
            else -> Log.println(Log.INFO, TAG, "$debugMessage ")
        }
    }

    /**
     * Starts the connection to BillingClient when it is not ready.
     *
     * return true if connection need to be initiated
     */
    fun reconnectIfNeeded(): Boolean {
        // Returns false when already connected. A new connection ends in onBillingSetupFinished.
        return if (!playStoreBillingClient.isReady) {
            playStoreBillingClient.startConnection(this)
            true
        } else false
    }

    fun endConnection() {
        playStoreBillingClient.endConnection()
    }

    /**
     * Returns the free trial period of the subscription sku after querying its details
     */
    suspend fun getFreeTrialPeriod(sku: String): String? {

        val job = MageApplication.mageApplication.applicationScope.launch(Dispatchers.Default) {
            querySkuDetailsAsync(BillingClient.SkuType.SUBS, listOf(sku))
        }
        // Waits for the query, so the details are stored before they are read.
        job.join()

        // Null when the sku is unknown or the query failed.
        return skuDetailsSubs
            .firstOrNull { it.sku == sku }?.let {
                it.freeTrialPeriod
            }
    }

    /**
     * Handles each purchase of newBatch once.
     *
     * Purchases of INAPP skus are saved to the server and consumed, purchases of subscriptions
     * are saved to the server.
     */
    fun processPurchases(newBatch: List<Purchase>) {
        MageApplication.mageApplication.applicationScope.launch(Dispatchers.Main) {
            for (purchase in newBatch) {
                // A purchase already in the list is still being handled and is skipped. It is
                // removed only when the server answers, so a later batch can handle it again.
                if (purchases.any { it -> it == purchase }) {
                    continue
                }

                purchases.add(purchase)
                // Purchases in any other state are still added to the list, so later batches skip
                // them while they stay there.
                if (purchase.purchaseState == PurchaseStatus.PURCHASED) {
                    // The known INAPP details are checked first, then subscriptions, which may
                    // query Play. A final INAPP query decides whether the purchase is a
                    // consumable. A sku matching neither stays in the list.
                    if (skuDetailsInApp.any { it -> it.sku == purchase.skus.first() }) {// sku belongs to consumable
                        handleConsumablePurchasesAsync(purchase)
                    } else {
                        if (isSubscriptionAvailable(purchase.skus.first())) {
                            handleNonConsumablePurchasesAsync(purchase)
                        } else if (ensureInAppSkuDetails(purchase.skus.first())) {
                            handleConsumablePurchasesAsync(purchase)
                        }
                    }
                }
            }
        }
    }

    /**
     * Whether the sku is a known subscription, querying its SkuDetails when it is not known yet
     */
    private suspend fun isSubscriptionAvailable(sku: String): Boolean {
        if (skuDetailsSubs.any { it.sku == sku }) {
            return true
        }
        querySkuDetailsAsync(BillingClient.SkuType.SUBS, listOf(sku))
        return skuDetailsSubs.any { it.sku == sku }
    }

    /**
     * Saves the receipt of a subscription purchase to the server
     */
    private fun handleNonConsumablePurchasesAsync(purchase: Purchase) {
        // Without a productId or orderId in the receipt JSON, nothing is saved and the loading
        // state is never set.
        val productId: String = runCatching { JSONObject(purchase.originalJson).getString("productId") }.getOrNull() ?: return
        val orderId = runCatching { JSONObject(purchase.originalJson).getString("orderId") }.getOrNull() ?: return

        val resultLiveData = receiptRepository.saveReceiptSubscriptionAndroid(productId, purchase.originalJson, purchase.signature)
        loadingController.addLoadingStatus(purchaseStatus)
        purchaseStatus.postValue(ResourceStatus.LOADING)
        resultLiveData.observeForever(object : Observer<Resource<ReceiptSubscriptionAndroidSaveResponse>> {
            override fun onChanged(result: Resource<ReceiptSubscriptionAndroidSaveResponse>) {
                if (result.status != ResourceStatus.SUCCESS && result.status != ResourceStatus.FAILURE) return
                // SUCCESS is posted on FAILURE too, so the loading state always ends.
                purchaseStatus.postValue(ResourceStatus.SUCCESS)
                resultLiveData.removeObserver(this)
                purchases.remove(purchase)
                // Only a "success" status whose transaction id equals the orderId runs
                // pendingAction and sends the tracking event.
                if (result.data?.status == "success"
                    && result.data?.processedTransactionId == orderId
                ) {
                    pendingAction?.invoke()
                    pendingAction = null
                    val revenue = skuDetailsSubs.firstOrNull { it.sku == purchase.skus.first() }?.let {
                        (it.priceAmountMicros / 1000000).toDouble()
                    } ?: 0.0
                    val event =
                        AdjustEvent(MageApplication.mageApplication.resources.getString(R.string.adjust_key_subscription))
                    event.setRevenue(revenue, "JPY")
                    event.setOrderId(orderId)
                    Adjust.trackEvent(event)
                }
            }
        })
    }

    /**
     * Handle a consumable purchase.
     *
     * The receipt is saved to the server, then the purchase is consumed
     */
    private fun handleConsumablePurchasesAsync(purchase: Purchase) {
        val productId: String = runCatching { JSONObject(purchase.originalJson).getString("productId") }.getOrNull() ?: return
        val purchaseToken = runCatching { JSONObject(purchase.originalJson).getString("purchaseToken") }.getOrNull() ?: return
        val latestReceiptResult = receiptRepository.saveReceiptPointAndroid(productId, purchase.originalJson, purchase.signature)
        loadingController.addLoadingStatus(purchaseStatus)
        purchaseStatus.postValue(ResourceStatus.LOADING)
        latestReceiptResult.observeForever(object : Observer<Resource<ReceiptPointAndroidSaveResponse>> {
            override fun onChanged(result: Resource<ReceiptPointAndroidSaveResponse>) {
                if (result.status != ResourceStatus.SUCCESS && result.status != ResourceStatus.FAILURE) return
                purchaseStatus.postValue(ResourceStatus.SUCCESS)
                latestReceiptResult.removeObserver(this)
                purchases.remove(purchase)
                // The purchase is consumed only after the server confirms this purchase token. An
                // unconsumed purchase is returned again by queryPurchasesAsync, so a failed save
                // can be retried.
                if (result.data?.status == "success"
                    && result.data?.processedTransactionId == purchaseToken
                ) {
                    pendingAction?.invoke()
                    pendingAction = null

                    val consumeParams =
                        ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                            .build()

                    playStoreBillingClient.consumeAsync(consumeParams, ConsumeResultListener(productId))

                    // This is integer division, so the amount is truncated to whole units. For
                    // example, 1200000000 micros gives 1200.0 and 990000 gives 0.0. An unknown sku
                    // reports 0.0.
                    val revenue = skuDetailsInApp.firstOrNull { it.sku == purchase.skus.first() }?.let {
                        (it.priceAmountMicros / 1000000).toDouble()
                    } ?: 0.0
                    val event =
                        AdjustEvent(MageApplication.mageApplication.resources.getString(R.string.adjust_key_purchase))
                    event.setRevenue(revenue, "JPY")
                    event.setOrderId(purchaseToken)
                    Adjust.trackEvent(event)
                }
            }
        })
    }

    /**
     * Show an error dialog with the error code
     *
     * @param errorCode predefined error constant
     * @param debugMessage message shown instead of the common billing error message
     */
    private fun showBillingError(errorCode: ErrorCode, debugMessage: String? = "") {
        val errorMessage =
            debugMessage?.ifEmpty { MageApplication.mageApplication.resources.getString(R.string.error_message_billing_common_error) }

        val messageWithErrorCode = MageApplication.mageApplication.resources.getString(R.string.error_message_with_error_code, errorMessage, errorCode.value)
        val errorTitle = MageApplication.mageApplication.resources.getString(R.string.error_title_error_occur)
        DialogUtil.showErrorDialog(errorTitle, messageWithErrorCode)
    }

    /**
     * init billing client
     */
    fun initBillingClient() {
        // This must run before any other method, since they use the lateinit client.
        playStoreBillingClient =
            BillingClient.newBuilder(application.applicationContext)
                .enablePendingPurchases() // required or app will crash
                .setListener(this).build()
        reconnectIfNeeded()
    }

    /**
     * on Billing Service Disconnected
     */
    override fun onBillingServiceDisconnected() {
        reconnectIfNeeded()
    }

    /**
     * makes an async call to BillingClient#querySkuDetails to get a list of skuDetails
     * according to SkuType, which are stored by SkuDetailsResultListener
     */
    private suspend fun querySkuDetailsAsync(
        skuType: String,
        skuList: List<String>
    ): Boolean = suspendCoroutine { continuation ->
        val params =
            SkuDetailsParams.newBuilder()
                .setSkusList(skuList)
                .setType(skuType)
                .build()
        // Suspends until SkuDetailsResultListener resumes the continuation with the outcome.
        playStoreBillingClient.querySkuDetailsAsync(params, SkuDetailsResultListener(continuation, skuType))
    }

    /**
     * ensure if a sku is in inapp sku details list, if not, query to see whether it valid or not
     *
     *  skuDetailsInApp collected in onBillingSetupFinished()
     */
    suspend fun ensureInAppSkuDetails(sku: String): Boolean {
        if (skuDetailsInApp.any { it.sku == sku }) {
            return true
        } else {
            // True means the query answered OK, even if Play returned no details for this sku.
            return querySkuDetailsAsync(BillingClient.SkuType.INAPP, listOf(sku))
        }
    }

    /**
     * Query purchases of the skuType, subscriptions only if they are supported
     *
     * This method should be called after market connected
     */
    fun queryPurchasesByType(skuType: String) {
        if (skuType == BillingClient.SkuType.SUBS) {
            val result = playStoreBillingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
            // A disconnect also triggers a reconnect, but this query is not retried.
            val isSubscriptionSupported = when (result.responseCode) {
                BillingResponseCode.SERVICE_DISCONNECTED -> {
                    reconnectIfNeeded()
                    false
                }
                BillingResponseCode.OK -> {
                    true
                }
                else -> {
                    Log.println(Log.WARN, TAG, "isSubscriptionSupported() error: ${result.debugMessage} ")
                    false
                }
            }

            // When subscriptions are unsupported or unknown, an error is shown and no purchases
            // are queried.
            if (!isSubscriptionSupported) {
                showBillingError(ErrorCode.NO_SUPPORT_SUBSCRIPTION)
                return
            }
        }

        playStoreBillingClient.queryPurchasesAsync(skuType, this)
    }

    /**
     * Opens the store's purchase sheet for [sku] (BillingViewModel.makePurchase), a subscription
     * or an in-app product, querying its SkuDetails first when they are not known. Nothing opens
     * when the store does not know it.
     */
    suspend fun aquireFromStore(sku: String, activity: Activity) {
        val details = skuDetailsSubs.firstOrNull { it.sku == sku }
            ?: skuDetailsInApp.firstOrNull { it.sku == sku }
            ?: if (isSubscriptionAvailable(sku)) skuDetailsSubs.first { it.sku == sku }
            else if (ensureInAppSkuDetails(sku)) skuDetailsInApp.firstOrNull { it.sku == sku } else null
        details ?: return
        playStoreBillingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(details).build())
    }

    object PurchaseStatus {
        /**
         * Compared against Purchase.purchaseState, where 1 means purchased.
         */
        const val PURCHASED = 1
    }

    companion object {
        private const val TAG = "BillingManager"
    }
}
