/*
 * Forwards a store purchase's product id, receipt and signature to the server, once for a point
 * pack and once for a subscription. Each method returns its request's LiveData. No state is kept.
 */
package mage.app.core.data.repository

import androidx.lifecycle.LiveData
import app.content2.ApiResponseHandler
import app.content2.SaveAndroidPointReceipt
import app.content2.SaveAndroidSubscriptionReceipt
import app.state.NetworkManager
import app.state.Resource
import com.calvotor.mage2.generated.model.ReceiptPointAndroidSaveResponse
import com.calvotor.mage2.generated.model.ReceiptSubscriptionAndroidSaveResponse

/** Sends a store purchase's receipt to the server, which confirms it (point packs and subscriptions). */
@Suppress("UNCHECKED_CAST")
class ReceiptRepository {
    /**
     * All three strings are forwarded unchanged. ApiResponseHandler.pointAndroidSave shapes the
     * data that is cast to the point save response.
     */
    fun saveReceiptPointAndroid(productId: String, receipt: String, signature: String): LiveData<Resource<ReceiptPointAndroidSaveResponse>> =
        NetworkManager.request(SaveAndroidPointReceipt(productId, receipt, signature, null), ApiResponseHandler.pointAndroidSave)
            as LiveData<Resource<ReceiptPointAndroidSaveResponse>>

    /**
     * Takes the same three strings as the point method but uses the subscription call and the
     * subscriptionAndroidSave handler.
     */
    fun saveReceiptSubscriptionAndroid(productId: String, receipt: String, signature: String): LiveData<Resource<ReceiptSubscriptionAndroidSaveResponse>> =
        NetworkManager.request(SaveAndroidSubscriptionReceipt(productId, receipt, signature, null), ApiResponseHandler.subscriptionAndroidSave)
            as LiveData<Resource<ReceiptSubscriptionAndroidSaveResponse>>
}
