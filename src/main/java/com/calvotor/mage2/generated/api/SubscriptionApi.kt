/*
 * Wraps three GET endpoints under /subscription behind blocking-style methods that each return one
 * response model or throw. Every method follows the same path: it turns its two arguments into a
 * multi-valued query map and merges it with ApiClient.defaultParams. It then builds a
 * RequestConfig, passes that to the inherited request function, and switches on the result's
 * responseType. The only state the methods share is the base path given to the constructor, so
 * they need no particular call order.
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
import com.calvotor.mage2.generated.infrastructure.mergeMultiValueWith
import com.calvotor.mage2.generated.model.CheckSubscriptionItemResponse
import com.calvotor.mage2.generated.model.GetSubscriptionHistoryListResponse
import com.calvotor.mage2.generated.model.GetSubscriptionInfoResponse

/**
 * basePath is handed straight to ApiClient, and request paths such as "/subscription/check" are
 * resolved against it; omitting the argument uses ApiClient.defaultBasePath.
 */
class SubscriptionApi(basePath: kotlin.String = ApiClient.defaultBasePath) : ApiClient(basePath) {

    /**
     * 購読アイテム存在有無
     * 購読アイテム存在有無チェック
     * @return CheckSubscriptionItemResponse
     * @throws IllegalStateException If the API returns an informational or redirection response
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun checkSubscriptionItem(productId: kotlin.String, authType: kotlin.Int) : CheckSubscriptionItemResponse {
        // Every call here is a GET with no payload, so the body passed to request stays null.
        val localVariableBody: Any? = null
        // Each value becomes a one-element list because the query type allows repeated keys;
        // authType 3 is sent as "3", while productId is passed unchanged, including an empty
        // string.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf("product_id" to listOf(productId), "auth_type" to listOf(authType.toString()))
        // With the method fixed to GET, the POST check below is always false, so the header map is
        // always empty.
        val localVariableMethod = RequestMethod.GET
        // Only POST requests are sent as multipart form data
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()

        // The merged map carries both the shared default parameters and the two per-call keys; how
        // key clashes are resolved is left to mergeMultiValueWith.
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/subscription/check",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // The type argument ties the Success payload to CheckSubscriptionItemResponse, which the
        // cast in the Success branch relies on.
        val localVarResponse = request<CheckSubscriptionItemResponse>(
            localVariableConfig,
            localVariableBody
        )

        // Only Success returns a value, and every other response type ends in an exception, so
        // callers never receive null from this method.
        return when (localVarResponse.responseType) {
            // The cast to the non-null response type throws if the Success data is null or of
            // another type, instead of returning it.
            ResponseType.Success -> (localVarResponse as Success<*>).data as CheckSubscriptionItemResponse
            // A 1xx or 3xx outcome is treated as unexpected rather than followed or retried here.
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // The error body becomes the exception message only when it is a String; a null or
                // non-string body gives the fixed text "Client error".
                throw ClientException(localVarError.body as? kotlin.String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                // The same String-or-fallback rule applies here, so a non-string body yields the
                // message "Server error".
                throw ServerException(localVarError.body as? kotlin.String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * 購読履歴リスト取得
     * 購読履歴リスト一覧を取得
     * @return GetSubscriptionHistoryListResponse
     * @throws IllegalStateException If the API returns an informational or redirection response
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun getSubscriptionHistoryList(limit: kotlin.Int, offset: kotlin.Int) : GetSubscriptionHistoryListResponse {
        val localVariableBody: Any? = null
        // No range check is made; limit 20 with offset 40 sends limit=["20"] and offset=["40"],
        // and negative numbers are sent as text such as "-1".
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf("limit" to listOf(limit.toString()), "offset" to listOf(offset.toString()))
        val localVariableMethod = RequestMethod.GET
        // Only POST requests are sent as multipart form data
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()

        // The path differs from the other two methods, while the query merging and headers are the
        // same as in checkSubscriptionItem.
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/subscription/history/list",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val localVarResponse = request<GetSubscriptionHistoryListResponse>(
            localVariableConfig,
            localVariableBody
        )

        // Responses are mapped to a return value or an exception exactly as in
        // checkSubscriptionItem, with GetSubscriptionHistoryListResponse as the Success type.
        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetSubscriptionHistoryListResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                throw ClientException(localVarError.body as? kotlin.String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                throw ServerException(localVarError.body as? kotlin.String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * 購読情報取得
     * 雑誌購読情報を取得
     * @return GetSubscriptionInfoResponse
     * @throws IllegalStateException If the API returns an informational or redirection response
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun getSubscriptionInfo(magazineCategoryId: kotlin.Int, assetType: kotlin.Int) : GetSubscriptionInfoResponse {
        val localVariableBody: Any? = null
        // Both Int arguments are sent as decimal strings, so magazineCategoryId 12 and assetType 1
        // produce magazine_category_id=["12"] and asset_type=["1"].
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf("magazine_category_id" to listOf(magazineCategoryId.toString()), "asset_type" to listOf(assetType.toString()))
        val localVariableMethod = RequestMethod.GET
        // Only POST requests are sent as multipart form data
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()

        // The path is the bare "/subscription", which makes this the only call that does not add a
        // sub-path.
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/subscription",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val localVarResponse = request<GetSubscriptionInfoResponse>(
            localVariableConfig,
            localVariableBody
        )

        // Success returns GetSubscriptionInfoResponse, and the error branches use the same
        // String-or-fallback messages as the other two methods.
        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetSubscriptionInfoResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                throw ClientException(localVarError.body as? kotlin.String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                throw ServerException(localVarError.body as? kotlin.String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }
}
