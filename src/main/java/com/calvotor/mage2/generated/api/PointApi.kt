/*
 * Fetches one page of the user's point earn-and-use history by sending a GET to
 * /point/history/list with limit and offset as query parameters. The shared ApiClient.request call
 * does the transport. A Success response's data is returned as a GetPointHistoryListResponse.
 * Client and server errors become ClientException and ServerException, and any other response type
 * raises IllegalStateException.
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
import com.calvotor.mage2.generated.model.GetPointHistoryListResponse

class PointApi(basePath: kotlin.String = ApiClient.defaultBasePath) : ApiClient(basePath) {

    /**
    一覧取得
    ポイント獲得、使用の履歴一覧を取得する
    @param limit 一覧の上限値 
    @param offset 一覧の開始位置 
    @return [GetPointHistoryListResponse]
     */
    @Suppress("UNCHECKED_CAST")
    fun getPointHistoryList(limit: kotlin.Int, offset: kotlin.Int) : GetPointHistoryListResponse {
        // A GET carries no payload, so the body stays null and is only passed through to request.
        var localVariableBody: kotlin.Any? = null
        // Each value is sent as a single-element list of its decimal text, so limit 20 and offset
        // 40 become "20" and "40".
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf(
                "limit" to listOf("$limit"),
                "offset" to listOf("$offset")
        )
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        val localVariableConfig = RequestConfig(
                method = RequestMethod.GET,
                path = "/point/history/list",
                query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery),
                headers = localVariableHeaders
        )

        val localVarResponse = request<Any?, GetPointHistoryListResponse>(
                localVariableConfig,
                localVariableBody
        )

        return when (localVarResponse.responseType) {
            // The cast of data is unchecked, which is why the method suppresses UNCHECKED_CAST.
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetPointHistoryListResponse
            ResponseType.Informational -> throw kotlin.IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw kotlin.IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // The error body becomes the exception message only when it is a String; otherwise
                // the fixed text "Client error" is used.
                throw ClientException((localVarError.body as? String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse  as ServerError<*>
                throw ServerException((localVarError.body as? String) ?: "Server error")
            }
            else -> throw kotlin.IllegalStateException("Undefined ResponseType.")
        }
    }

}
