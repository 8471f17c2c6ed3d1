/*
 * Wraps four receipt-saving endpoints as blocking calls on top of ApiClient. Each one posts form
 * fields to a fixed path and turns the result into a typed response or an exception. Every method
 * follows the same sequence: merge ApiClient.defaultParams with its own fields into the body,
 * attach an empty query and a multipart/form-data Content-Type header, pass these to the inherited
 * request function, then branch on the response type. No state is kept between calls apart from
 * the base path handed to ApiClient, so the methods can be called in any order.
 */
package com.calvotor.mage2.generated.api

import com.calvotor.mage2.generated.infrastructure.ApiClient
import com.calvotor.mage2.generated.infrastructure.ClientError
import com.calvotor.mage2.generated.infrastructure.ClientException
import com.calvotor.mage2.generated.infrastructure.RequestConfig
import com.calvotor.mage2.generated.infrastructure.RequestMethod
import com.calvotor.mage2.generated.infrastructure.ResponseType
import com.calvotor.mage2.generated.infrastructure.ServerError
import com.calvotor.mage2.generated.infrastructure.ServerException
import com.calvotor.mage2.generated.infrastructure.Success
import com.calvotor.mage2.generated.model.ReceiptPointAndroidSaveResponse
import com.calvotor.mage2.generated.model.ReceiptPointIosSaveResponse
import com.calvotor.mage2.generated.model.ReceiptSubscriptionAndroidSaveResponse
import com.calvotor.mage2.generated.model.ReceiptSubscriptionIosSaveResponse
import java.io.IOException

/**
 * The base path falls back to ApiClient.defaultBasePath when none is given and is handed straight
 * to the ApiClient constructor, so every endpoint path below is resolved against it.
 */
class ReceiptApi(basePath: kotlin.String = ApiClient.defaultBasePath) : ApiClient(basePath) {

    /**
     * Saves an Android point purchase receipt.
     * @param productId Product ID of the purchased item
     * @param purchaseData purchase data of the Android purchase
     * @param signature signature of the Android purchase
     * @return ReceiptPointAndroidSaveResponse
     */
    fun saveAndroidPointReceipt(productId: kotlin.String, purchaseData: kotlin.String, signature: kotlin.String) : ReceiptPointAndroidSaveResponse {
        // Map plus keeps every default entry and lets the right-hand map win on a shared key. For
        // example, if defaultParams already held a product_id entry, the caller's productId would
        // replace it rather than be sent twice. The values are typed nullable only to fit the
        // body's declared type; the three arguments here are non-null.
        val localVariableBody: kotlin.collections.Map<kotlin.String, kotlin.String?> = ApiClient.defaultParams + mapOf("product_id" to productId, "purchase_data" to purchaseData, "signature" to signature)
        // No query parameters are used; all inputs, including the purchase data and signature,
        // travel in the form body.
        val localVariableQuery: kotlin.collections.Map<kotlin.String, List<kotlin.String>> = mapOf()
        // The header map is mutable and newly created on each call, so header changes are not
        // shared between requests.
        val localVariableHeaders: kotlin.collections.MutableMap<kotlin.String, kotlin.String> = mutableMapOf("Content-Type" to "multipart/form-data")
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/receipt/point/android/save",
            headers = localVariableHeaders,
            query = localVariableQuery
        )
        // The type argument names the expected success payload; the returned wrapper's
        // responseType decides which branch below runs.
        val localVariableResponse = request<ReceiptPointAndroidSaveResponse>(
            localVariableConfig,
            localVariableBody
        )

        // Only Success yields a value. Every other category ends in an exception, with
        // Informational, Redirection and any unlisted type treated as unexpected states rather
        // than as HTTP errors.
        return when (localVariableResponse.responseType) {
            // The unchecked cast fails with an exception if the payload is null or of another
            // type, instead of returning a wrong object.
            ResponseType.Success -> (localVariableResponse as Success<*>).data as ReceiptPointAndroidSaveResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVariableResponse as ClientError<*>
                // The safe cast gives null when the error body is not a String, so a body held as
                // any other object produces the fixed message Client error instead of its content.
                throw ClientException((localVarError.body as? kotlin.String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVariableResponse as ServerError<*>
                // Same fallback as the client branch: a body that is not a String yields the
                // message Server error.
                throw ServerException((localVarError.body as? kotlin.String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Saves an Android subscription purchase receipt.
     * @param productId Product ID of the purchased item
     * @param purchaseData purchase data of the Android purchase
     * @param signature signature of the Android purchase
     * @return ReceiptSubscriptionAndroidSaveResponse
     */
    fun saveAndroidSubscriptionReceipt(productId: kotlin.String, purchaseData: kotlin.String, signature: kotlin.String) : ReceiptSubscriptionAndroidSaveResponse {
        // Built exactly like the point-purchase body; only the target path differs, so both
        // endpoints receive the same three field names.
        val localVariableBody: kotlin.collections.Map<kotlin.String, kotlin.String?> = ApiClient.defaultParams + mapOf("product_id" to productId, "purchase_data" to purchaseData, "signature" to signature)
        val localVariableQuery: kotlin.collections.Map<kotlin.String, List<kotlin.String>> = mapOf()
        val localVariableHeaders: kotlin.collections.MutableMap<kotlin.String, kotlin.String> = mutableMapOf("Content-Type" to "multipart/form-data")
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/receipt/subscription/android/save",
            headers = localVariableHeaders,
            query = localVariableQuery
        )
        val localVariableResponse = request<ReceiptSubscriptionAndroidSaveResponse>(
            localVariableConfig,
            localVariableBody
        )

        return when (localVariableResponse.responseType) {
            // Cast to the subscription response type, which must match the type argument passed to
            // request above.
            ResponseType.Success -> (localVariableResponse as Success<*>).data as ReceiptSubscriptionAndroidSaveResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVariableResponse as ClientError<*>
                throw ClientException((localVarError.body as? kotlin.String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVariableResponse as ServerError<*>
                throw ServerException((localVarError.body as? kotlin.String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Saves an iOS point purchase receipt.
     * @param receipt iOS receipt data
     * @return ReceiptPointIosSaveResponse
     */
    @Throws(IOException::class)
    fun saveIosPointReceipt(receipt: kotlin.String) : ReceiptPointIosSaveResponse {
        // Unlike the Android methods, this one sends a single receipt field and no product ID. The
        // @Throws annotation declares IOException for Java callers, which the Android methods do
        // not.
        val localVariableBody: kotlin.collections.Map<kotlin.String, kotlin.String?> = ApiClient.defaultParams + mapOf("receipt" to receipt)
        val localVariableQuery: kotlin.collections.Map<kotlin.String, List<kotlin.String>> = mapOf()
        val localVariableHeaders: kotlin.collections.MutableMap<kotlin.String, kotlin.String> = mutableMapOf("Content-Type" to "multipart/form-data")
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/receipt/point/ios/save",
            headers = localVariableHeaders,
            query = localVariableQuery
        )
        val localVariableResponse = request<ReceiptPointIosSaveResponse>(
            localVariableConfig,
            localVariableBody
        )

        return when (localVariableResponse.responseType) {
            ResponseType.Success -> (localVariableResponse as Success<*>).data as ReceiptPointIosSaveResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVariableResponse as ClientError<*>
                throw ClientException((localVarError.body as? kotlin.String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVariableResponse as ServerError<*>
                throw ServerException((localVarError.body as? kotlin.String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Saves an iOS subscription purchase receipt.
     * @param productId Product ID of the purchased item
     * @param receipt iOS receipt data
     * @return ReceiptSubscriptionIosSaveResponse
     */
    @Throws(IOException::class)
    fun saveIosSubscriptionReceipt(productId: kotlin.String, receipt: kotlin.String) : ReceiptSubscriptionIosSaveResponse {
        // Sends both the product ID and the receipt. Compared with the Android subscription call,
        // receipt takes the place of purchase_data and signature.
        val localVariableBody: kotlin.collections.Map<kotlin.String, kotlin.String?> = ApiClient.defaultParams + mapOf("product_id" to productId, "receipt" to receipt)
        val localVariableQuery: kotlin.collections.Map<kotlin.String, List<kotlin.String>> = mapOf()
        val localVariableHeaders: kotlin.collections.MutableMap<kotlin.String, kotlin.String> = mutableMapOf("Content-Type" to "multipart/form-data")
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/receipt/subscription/ios/save",
            headers = localVariableHeaders,
            query = localVariableQuery
        )
        val localVariableResponse = request<ReceiptSubscriptionIosSaveResponse>(
            localVariableConfig,
            localVariableBody
        )

        return when (localVariableResponse.responseType) {
            // As in the other methods, a Success whose payload is not a
            // ReceiptSubscriptionIosSaveResponse fails at this cast.
            ResponseType.Success -> (localVariableResponse as Success<*>).data as ReceiptSubscriptionIosSaveResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVariableResponse as ClientError<*>
                throw ClientException((localVarError.body as? kotlin.String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVariableResponse as ServerError<*>
                // An error response reaches the caller only as an exception; this method never
                // returns a partial result.
                throw ServerException((localVarError.body as? kotlin.String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }
}
