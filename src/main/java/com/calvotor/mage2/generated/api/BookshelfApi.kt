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
import com.calvotor.mage2.generated.model.BookshelfComicListResponse
import com.calvotor.mage2.generated.model.GetPurchasedEpisodeListResponse
import com.calvotor.mage2.generated.model.GetPurchasedTitleListResponse

/**
 * The bookcase. Each call blocks until the response arrives and returns the parsed model or throws.
 */
class BookshelfApi(basePath: kotlin.String = ApiClient.defaultBasePath) : ApiClient(basePath) {
    /**
     * Fetches [limit] of the purchased titles from [offset], in [sort] order (GET /bookshelf/title/list).
     *
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun getPurchasedTitleList(limit: kotlin.Int, offset: kotlin.Int, sort: kotlin.String) : GetPurchasedTitleListResponse {
        val localVariableBody: kotlin.Any? = null
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf("limit" to listOf("$limit"), "offset" to listOf("$offset"), "sort" to listOf("$sort"))
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf()
        val localVariableConfig = RequestConfig(
            method = RequestMethod.GET,
            path = "/bookshelf/title/list",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val localVarResponse = request<GetPurchasedTitleListResponse>(localVariableConfig, localVariableBody)

        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetPurchasedTitleListResponse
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
     * Fetches the bought volumes of title [titleId], [limit] of them after the first [offset], in
     * release date [sort] order ("desc" or "asc") (GET /bookshelf/comic/list).
     *
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun getBookshelfComicList(titleId: kotlin.Int, limit: kotlin.Int, offset: kotlin.Int, sort: kotlin.String) : BookshelfComicListResponse {
        val localVariableBody: kotlin.Any? = null
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf("title_id" to listOf("$titleId"), "limit" to listOf("$limit"), "offset" to listOf("$offset"), "sort" to listOf("$sort"))
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf()
        val localVariableConfig = RequestConfig(
            method = RequestMethod.GET,
            path = "/bookshelf/comic/list",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val localVarResponse = request<BookshelfComicListResponse>(localVariableConfig, localVariableBody)

        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as BookshelfComicListResponse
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
     * Fetches the bought episodes of title [titleId], [limit] of them after the first [offset], in
     * release date [sort] order ("desc" or "asc") (GET /bookshelf/episode/list).
     *
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun getPurchasedEpisodeList(titleId: kotlin.Int, limit: kotlin.Int, offset: kotlin.Int, sort: kotlin.String) : GetPurchasedEpisodeListResponse {
        val localVariableBody: kotlin.Any? = null
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf("title_id" to listOf("$titleId"), "limit" to listOf("$limit"), "offset" to listOf("$offset"), "sort" to listOf("$sort"))
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf()
        val localVariableConfig = RequestConfig(
            method = RequestMethod.GET,
            path = "/bookshelf/episode/list",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val localVarResponse = request<GetPurchasedEpisodeListResponse>(localVariableConfig, localVariableBody)

        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetPurchasedEpisodeListResponse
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
