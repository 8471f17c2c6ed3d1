/*
 * Wraps a BillingManager for in-app purchases in a ViewModel. Init builds a Play Billing client
 * with pending one-time purchases enabled and the manager as its purchases listener, then
 * connects, and onCleared ends that connection. getSkuPrice reads the manager's cached product
 * list. launchPurchase stores a callback on the manager before starting the billing flow on the
 * main dispatcher. checkConnectedThen runs a block only when hasPurchases is true; otherwise it
 * posts a confirm-titled "no SKU details" message through NotificationBus.
 */
package app.viewmodel

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import app.purchase.BillingManager
import app.purchase.NotificationBus
import com.kodansha.kmanga.R
import com.calvotor.mage2.app.MageApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * アプリ内課金で利用するBillingClientのラッパー
 */
class BillingViewModel(application: Application) : AndroidViewModel(application) {

    /** アプリ内課金の管理 */
    val billingManager: BillingManager = BillingManager(application)

    init {
        val context = application.applicationContext
        val params = PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()
        // The params are built before this check, so a null context fails here with
        // IllegalArgumentException and no client is ever created.
        if (context == null) {
            throw IllegalArgumentException("Please provide a valid Context.")
        }
        // The client is assigned before the connect call below, and the manager itself is
        // registered as the purchases listener on it.
        billingManager.playStoreBillingClient = BillingClient.newBuilder(context)
            .enablePendingPurchases(params)
            .setListener(billingManager)
            .build()

        // 初期連携を行う
        billingManager.connectToBillingService()
    }

    /**
     * インタンス破棄時のイベント
     */
    override fun onCleared() {
        billingManager.playStoreBillingClient.endConnection()
    }

    /**
     * 価格情報取得
     * @param productId 製品ID
     * @return 価格
     */
    fun getSkuPrice(productId: String): String? {
        // Returns null when no product matches productId or the match has no one-time offer.
        return billingManager.inAppProducts.firstOrNull { it.productId == productId }?.oneTimePurchaseOfferDetails?.formattedPrice
    }

    /**
     * ストアを開く
     */
    fun launchPurchase(activity: FragmentActivity, productId: String, callback: () -> Unit) {
        // The callback is a single field on the shared manager, so a later launchPurchase replaces
        // the callback of an earlier one.
        billingManager.callback = callback
        // Launched in the application's scope rather than a ViewModel scope, on Dispatchers.Main.
        MageApplication.mageApplication.appScope.launch(Dispatchers.Main) {
            billingManager.launchBillingFlow(productId, activity)
        }
    }

    companion object {

        /**
         * 商品情報が取得済みであれば処理を実行します。
         * 未取得の場合はエラーメッセージを表示します。
         * @param viewModel 対象のViewModel
         * @param block 実行する処理
         */
        @JvmStatic
        fun checkConnectedThen(viewModel: BillingViewModel, block: () -> Unit) {
            if (viewModel.billingManager.hasPurchases()) {
                block()
            } else {
                NotificationBus.postMessage(
                        MageApplication.mageApplication.resources.getString(R.string.common_dialog_title_confirm),
                        MageApplication.mageApplication.resources.getString(R.string.error_message_shop_no_sku_details))
            }
        }
    }
}
