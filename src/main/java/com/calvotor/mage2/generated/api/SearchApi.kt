/*
 * Wraps two GET search endpoints in blocking calls that return parsed response models. Each method
 * builds a RequestConfig from a fixed path, an empty header map and its own query values merged
 * with ApiClient.defaultParams. It passes that config and a null body to the inherited request
 * function. It then turns the response type into either the typed model or a thrown exception.
 * Client and server errors carry the error body as the message when it is a String; informational,
 * redirection and any unlisted types raise IllegalStateException.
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
import com.calvotor.mage2.generated.model.SearchAllTitleResponse
import com.calvotor.mage2.generated.model.SearchTitleResponse

/**
 * The class adds no fields of its own; basePath only selects the server that ApiClient sends to.
 */
class SearchApi(basePath: kotlin.String = ApiClient.defaultBasePath) : ApiClient(basePath) {
    /**
     * 検索可能タイトル一覧取得API
     */
    fun getSearchAllTitleList() : SearchAllTitleResponse  {
        val localVariableBody: kotlin.Any? = null
            // This map is empty, so this endpoint adds no query parameters of its own to the
            // merged query.
            val localVariableQuery: Map<String, List<String>> = mapOf()
            // The method is fixed at GET, so the POST check on the next line never matches and the
            // header map is always empty.
            val localVariableMethod = RequestMethod.GET
            // POST の場合のみ multipart/form-data を指定する
            val localVariableHeaders: Map<String, String> = if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else mapOf()
        
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/search/title/all", 
            headers = localVariableHeaders, 
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // The body is always null here, because both endpoints are GETs that carry all their input
        // in the query.
        val localVarResponse = request<SearchAllTitleResponse>(
            localVariableConfig,
            localVariableBody
        )

        
                when (localVarResponse.responseType) {
                    ResponseType.Success -> {
                        // The data is cast to a non-null type, so a Success holding null data
                        // throws at this cast instead of returning.
                        return (localVarResponse as Success<*>).data as SearchAllTitleResponse
                    }
                    ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
                    ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
                    ResponseType.ClientError -> {
                        val localVarError = localVarResponse as ClientError<*>
                        // The body becomes the message only when it is a String; a null body or
                        // any other type gives the fixed text instead.
                        throw ClientException((localVarError.body as? String) ?: "Client error")
                    }
                    ResponseType.ServerError -> {
                        val localVarError = localVarResponse as ServerError<*>
                        throw ServerException((localVarError.body as? String) ?: "Server error")
                    }
                    else -> throw IllegalStateException("Undefined ResponseType.")
               }
            
    }

    /**
     * タイトル検索API
     * @param keyword : キーワード
     * @param genreId : ジャンル指定ID
     * @param tagId : タグID
     * @param author : 作者名
     * @param sort : ソート
     * @param limit : 取得件数
     * @param offset : 取得開始位置
     */
    fun getSearchTitleList(keyword: kotlin.String, genreId: kotlin.Int, tagId: kotlin.Int, magazineCategory: kotlin.Int, searchCategory: kotlin.Int, author: kotlin.String, sort: kotlin.String, limit: kotlin.Int, offset: kotlin.Int) : SearchTitleResponse  {
        val localVariableBody: kotlin.Any? = null
            // Every argument is required and is sent as a one-element list. Int values go through
            // toString, so genreId 3, limit 20 and offset 0 are sent as "3", "20" and "0". String
            // values are sent as given, and each parameter is always present in the query.
            val localVariableQuery: Map<String, List<String>> = mapOf(
                    "keyword" to listOf(keyword),
                    "genre_id" to listOf(genreId.toString()),
                    "tag_id" to listOf(tagId.toString()),
                    "magazine_category" to listOf(magazineCategory.toString()),
                    "search_category" to listOf(searchCategory.toString()),
                    "author" to listOf(author),
                    "sort" to listOf(sort),
                    "limit" to listOf(limit.toString()),
                    "offset" to listOf(offset.toString())
            )
            val localVariableMethod = RequestMethod.GET
            // POST の場合のみ multipart/form-data を指定する
            val localVariableHeaders: Map<String, String> = if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else mapOf()
        
        // Same config shape as getSearchAllTitleList, but with the nine search parameters merged
        // over defaultParams.
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/search/title", 
            headers = localVariableHeaders, 
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val localVarResponse = request<SearchTitleResponse>(
            localVariableConfig,
            localVariableBody
        )

        
                // Dispatch and error handling match getSearchAllTitleList, with the result cast to
                // SearchTitleResponse.
                when (localVarResponse.responseType) {
                    ResponseType.Success -> {
                        return (localVarResponse as Success<*>).data as SearchTitleResponse
                    }
                    ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
                    ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
                    ResponseType.ClientError -> {
                        val localVarError = localVarResponse as ClientError<*>
                        throw ClientException((localVarError.body as? String) ?: "Client error")
                    }
                    ResponseType.ServerError -> {
                        val localVarError = localVarResponse as ServerError<*>
                        throw ServerException((localVarError.body as? String) ?: "Server error")
                    }
                    else -> throw IllegalStateException("Undefined ResponseType.")
               }
            
    }

}
