/*
 * Wraps three favorite endpoints, add, delete and list, on top of the inherited ApiClient.request.
 * Each method builds a RequestConfig, sends it with an optional body, and turns the response type
 * into either the decoded model or an exception. Add and delete POST the title_id as multipart
 * form data combined with ApiClient.defaultParams in the body. List sends a GET instead and puts
 * the default parameters into the query. Client and server errors throw ClientException or
 * ServerException; informational, redirection and any other type throw IllegalStateException.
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
import com.calvotor.mage2.generated.infrastructure.toMultiValue
import com.calvotor.mage2.generated.model.AddFavoriteResponse
import com.calvotor.mage2.generated.model.DeleteFavoriteResponse
import com.calvotor.mage2.generated.model.GetFavoriteListResponse

/**
 * The base path is only forwarded to ApiClient's constructor, and the class declares no fields of
 * its own.
 */
class FavoriteApi(basePath: kotlin.String = ApiClient.defaultBasePath) : ApiClient(basePath) {
    /**
    * favorite/add
    *
     * @return AddFavoriteResponse
     */
    fun addFavorite(titleId: kotlin.Int) : AddFavoriteResponse {
        // Form parameters are sent together with the default parameters
        val localVariableBody: kotlin.Any? = ApiClient.defaultParams + mapOf("title_id" to "$titleId")
        // The query stays empty here because the default parameters travel in the form body,
        // unlike getFavoriteList, which merges them into the query.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf()
        val localVariableHeaders: MutableMap<kotlin.String, kotlin.String> = mutableMapOf("Content-Type" to "multipart/form-data")

        val localVariableConfig = RequestConfig(
                method = RequestMethod.POST,
                path = "/favorite/add",
                headers = localVariableHeaders,
                query = localVariableQuery
        )

        // The type argument is the model expected on success, which the Success branch below casts
        // to.
        val localVarResponse = request<AddFavoriteResponse>(
                localVariableConfig,
                localVariableBody
        )

        // For example, a ClientError response whose body is the String "not found" throws
        // ClientException("not found"), while a Success response returns its data.
        return when (localVarResponse.responseType) {
            // The cast is non-nullable, so data that is null or of another type throws instead of
            // returning.
            ResponseType.Success -> (localVarResponse as Success<*>).data as AddFavoriteResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // The safe cast means a body that is null or not a String yields the fixed message
                // "Client error" instead of failing the cast.
                throw ClientException(localVarError.body as? kotlin.String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                // The same fallback applies here: a body that is not a String gives the message
                // "Server error".
                throw ServerException(localVarError.body as? kotlin.String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
    * favorite/delete
    *
     * @return DeleteFavoriteResponse
     */
    fun deleteFavorite(titleId: kotlin.Int) : DeleteFavoriteResponse {
        // Form parameters are sent together with the default parameters
        val localVariableBody: kotlin.Any? = ApiClient.defaultParams + mapOf("title_id" to "$titleId")
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf()
        val localVariableHeaders: MutableMap<kotlin.String, kotlin.String> = mutableMapOf("Content-Type" to "multipart/form-data")

        // Only the path differs from addFavorite; the body, headers and response handling are
        // built the same way.
        val localVariableConfig = RequestConfig(
                method = RequestMethod.POST,
                path = "/favorite/delete",
                headers = localVariableHeaders,
                query = localVariableQuery
        )

        val localVarResponse = request<DeleteFavoriteResponse>(
                localVariableConfig,
                localVariableBody
        )

        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as DeleteFavoriteResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // The message falls back to "Client error" when the body is not a String.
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
    * favorite/list
    *
    * @param limit 上限件数 
    * @param offset オフセット 
    * @param needsTitleList 作品データを返却するかどうかのフラグ 
    * @param pinnedTitleIdList pinしている作品ID、配列にして指定する 
    * @return GetFavoriteListResponse
    */
    fun getFavoriteList(limit: kotlin.Int, offset: kotlin.Int, needsTitleList: kotlin.Int, pinnedTitleIdList: kotlin.Array<kotlin.Int>) : GetFavoriteListResponse {
        // As a GET, nothing is sent as a body; every argument goes in the query.
        val localVariableBody: kotlin.Any? = null
        // Each scalar becomes a one-element list, so limit 20 and offset 0 give "limit" to ["20"]
        // and "offset" to ["0"]. The pinned IDs are turned into a list and passed to toMultiValue
        // with the "csv" format.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> =  mapOf(
            "limit" to listOf("$limit"),
            "offset" to listOf("$offset"),
            "needs_title_list" to listOf("$needsTitleList"),
            "pinned_title_id_list" to toMultiValue(pinnedTitleIdList.toList(), "csv")
        )

        val localVariableMethod = RequestMethod.GET
        // The method is fixed to GET two lines above, so this condition always picks the empty map
        // and no Content-Type header is sent.
        val localVariableHeaders: Map<kotlin.String, kotlin.String> =
                if (localVariableMethod == RequestMethod.POST) mutableMapOf("Content-Type" to "multipart/form-data") else mapOf()

        // Here the default parameters are merged into the query through mergeMultiValueWith, since
        // this request has no body to carry them.
        val localVariableConfig = RequestConfig(
                method = localVariableMethod,
                path = "/favorite/list",
                headers = localVariableHeaders,
                query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val localVarResponse = request<GetFavoriteListResponse>(
                localVariableConfig,
                localVariableBody
        )

        return when (localVarResponse.responseType) {
            // A success whose data is null or not a GetFavoriteListResponse throws at this cast.
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetFavoriteListResponse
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
