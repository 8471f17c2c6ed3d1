/*
 * Fetches the full ranking from the /ranking/all endpoint as a typed GetRankingAllResponse.
 * getRankingAll turns its four integer arguments into single-valued query parameters and merges
 * them with the client-wide defaults. It then sends a GET through the inherited request helper and
 * maps the response category either to the decoded body or to an exception.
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
import com.calvotor.mage2.generated.model.GetRankingAllResponse

/**
 * basePath is handed straight to ApiClient; when the caller omits it, defaultBasePath is used.
 */
class RankingApi(basePath: kotlin.String = defaultBasePath) : ApiClient(basePath) {
    /**
    * GET All Ranking
    *
    * ランキング全件取得（最新話）
    * @param rankingId 対象のランキングIDを指定 
    * @param limit 1ページあたりの件数
    * @return GetRankingAllResponse
     */
    @Suppress("UNCHECKED_CAST")
    fun getRankingAll(rankingId: kotlin.Int,offset: kotlin.Int,limit: kotlin.Int,rankingAb: kotlin.Int) : GetRankingAllResponse {

            // A GET carries no body, so null is passed to request as the body argument.
            val localVariableBody: Any? = null
            // Default query parameters are merged with the endpoint's own parameters
            val localVariableQuery: Map<String, List<String>> = ApiClient.defaultParams.mergeMultiValueWith(
                mutableMapOf<String, List<String>>()
                .apply {
                    // Each value is converted with toString and wrapped in a one-element list,
                    // e.g. rankingId 5 becomes ranking_id = ["5"]; offset, limit and rankingAb are
                    // sent as given, with no range check here.
                    put("ranking_id", listOf(rankingId.toString()))
                put("offset", listOf(offset.toString()))
                put("limit", listOf(limit.toString()))
                put("ranking_ab", listOf(rankingAb.toString()))
                })
            // No headers are added for this call, so the map stays empty.
            val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        val localVariableConfig = RequestConfig(
            RequestMethod.GET,
            "/ranking/all",
            query = localVariableQuery,
            headers = localVariableHeaders
        )

        // request is given the expected result type so that the Success payload can be cast back
        // below.
        return request<GetRankingAllResponse>(
                localVariableConfig,
                localVariableBody
            ).let {
                when (it.responseType) {
                    // On success the payload is cast directly to GetRankingAllResponse and
                    // returned to the caller.
                    ResponseType.Success -> (it as Success<*>).data as GetRankingAllResponse
                    // Informational and redirection results are not treated as data; they end in
                    // IllegalStateException.
                    ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
                    ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
                    // The error body becomes the exception message only when it is a String; any
                    // other body, e.g. a parsed object or null, gives the fixed text "Client
                    // error".
                    ResponseType.ClientError -> {
                        val localVarError = it as ClientError<*>
                        throw ClientException((localVarError.body as? String) ?: "Client error")
                    }
                    // Server errors follow the same rule, throwing ServerException with the String
                    // body or "Server error".
                    ResponseType.ServerError -> {
                    val localVarError = it as ServerError<*>
                        throw ServerException((localVarError.body as? String) ?: "Server error")
                    }
                    else -> throw IllegalStateException("Undefined ResponseType.")
                }
            }

    }


}
