/*
 * Wraps a BillingManager for UI code. The billing client is initialized when the ViewModel is
 * created, ended in onCleared, and restarted by ending and then initializing it again. Purchases
 * and purchase queries share a single pendingAction slot on the manager. makePurchase always
 * overwrites that slot, even with null, while queryPurchasesAsync overwrites it only when given a
 * listener.
 */
package com.calvotor.mage2.viewmodels

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.calvotor.mage2.app.BillingManager
import com.calvotor.mage2.app.MageApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.state.LoadState as ResourceStatus

/**
 * Billingオブジェクト用ViewModel
 */
class BillingViewModel(application: Application) : AndroidViewModel(application) {

    private val manager = BillingManager(application)

    init {
        manager.initBillingClient()
    }

    suspend fun querySkuDetails(productId: String): Boolean {
        return manager.ensureInAppSkuDetails(productId)
    }

    fun makePurchase(
        activity: Activity,
        productId: String,
        successPurchasesListener: (() -> Unit)? = null
    ) {
        manager.pendingAction = successPurchasesListener
        // Runs on the application scope rather than viewModelScope, so the store flow is not
        // cancelled when this ViewModel is cleared.
        MageApplication.app.coroutineScope.launch(Dispatchers.Main) {
            manager.aquireFromStore(productId, activity)
        }
    }

    fun setLoadingStatus(status: ResourceStatus) {
        // postValue lets this be called from any thread, and observers receive the status later on
        // the main thread.
        manager.purchaseStatus.postValue(status)
    }

    fun queryPurchasesAsync(
        skuType: String,
        successPurchasesListener: (() -> Unit)? = null
    ) {
        successPurchasesListener?.also {
            manager.pendingAction = successPurchasesListener
        }
        manager.queryPurchasesByType(skuType)
    }

    suspend fun getFreeTrialPeriod(productId: String): String? {
        return manager.getFreeTrialPeriod(productId)
    }

    fun removeSuccessPurchasesListener() {
        manager.pendingAction = null
    }

    fun reDataSourceConnections() {
        // Ends the current connection before a fresh client is initialized.
        manager.endConnection()
        manager.initBillingClient()
    }

    override fun onCleared() {
        super.onCleared()
        manager.endConnection()
    }

}
