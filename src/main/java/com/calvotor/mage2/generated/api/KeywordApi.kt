/*
 * Reads one page of the keyword list and returns it parsed as a GetKeywordListResponse, with limit
 * and offset sent as query parameters. The single method puts these values in a URL under the
 * inherited base URL. It checks that the merged default and custom headers name both a content
 * type and an accepted type, then sends a GET through the inherited OkHttp client on the calling
 * thread. A 2xx reply is decoded with Moshi. Redirect, informational, client-error and
 * server-error replies are each turned into an exception, so callers see either a model or a
 * throw.
 */
package com.calvotor.mage2.generated.api

import com.calvotor.mage2.generated.infrastructure.ApiClient
import com.calvotor.mage2.generated.infrastructure.ApiInfrastructureResponse
import com.calvotor.mage2.generated.infrastructure.ClientError
import com.calvotor.mage2.generated.infrastructure.ClientException
import com.calvotor.mage2.generated.infrastructure.Informational
import com.calvotor.mage2.generated.infrastructure.Redirection
import com.calvotor.mage2.generated.infrastructure.RequestConfig
import com.calvotor.mage2.generated.infrastructure.RequestMethod
import com.calvotor.mage2.generated.infrastructure.ResponseType
import com.calvotor.mage2.generated.infrastructure.Serializer
import com.calvotor.mage2.generated.infrastructure.ServerError
import com.calvotor.mage2.generated.infrastructure.ServerException
import com.calvotor.mage2.generated.infrastructure.Success
import com.calvotor.mage2.generated.infrastructure.mergeMultiValueWith
import com.calvotor.mage2.generated.infrastructure.isInformational
import com.calvotor.mage2.generated.infrastructure.isClientError
import com.calvotor.mage2.generated.model.GetKeywordListResponse
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * basePath is handed straight to ApiClient; client, baseUrl, defaultHeaders, defaultParams and
 * networkTimeCallback below all come from that superclass.
 */
class KeywordApi(
        basePath: kotlin.String = defaultBasePath
) : ApiClient(basePath) {

    /**
     * キーワードリストを取得
     * 
     * @param limit リスト取得長さ
     * @param offset リストオフセット
     * @return GetKeywordListResponse
     */
    fun getKeywordList(limit: kotlin.Int, offset: kotlin.Int) : GetKeywordListResponse {
        // Both ints become one-element string lists, so limit 20 and offset 40 yield
        // limit=20&offset=40; no range check happens here, and negative values are sent as they
        // are.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf(
                "limit" to listOf("${limit}"),
                "offset" to listOf("${offset}")
        )
        // Because the method is GET, localVariableHeaders is always empty and no body branch below
        // is taken.
        val localVariableMethod = RequestMethod.GET
        val localVariableHeaders: Map<kotlin.String, kotlin.String> =
                if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()
        // Entries from defaultParams and from this call are merged by mergeMultiValueWith before
        // the URL is built.
        val localVariableConfig = RequestConfig(
                method = localVariableMethod,
                path = "/keyword/list",
                headers = localVariableHeaders,
                query = defaultParams.mergeMultiValueWith(localVariableQuery)
        )
        // this endpoint sends no request body
        val localVariableBody: Any? = null

        // An unparsable baseUrl stops the call here with an IllegalStateException instead of
        // producing a null URL.
        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // addPathSegments splits "keyword/list" on its slash and appends two segments, each
        // encoded on its own.
        var urlBuilder = httpUrl.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        // Each string in a value list becomes a separate addQueryParameter call, so a key with
        // several values appears several times.
        localVariableConfig.query.forEach { query ->
            query.value.forEach { queryValue ->
                urlBuilder = urlBuilder.addQueryParameter(query.key, queryValue)
            }
        }
        val url = urlBuilder.build()

        // On duplicate keys the right-hand map wins, so headers derived from the query override
        // both the per-call and the default headers.
        val headers = defaultHeaders + localVariableConfig.headers + getCustomHeaderFromParams(null, localVariableConfig.query)
        // Both headers must be present and non-empty even for this bodiless GET; a missing one
        // throws before any request is sent.
        if ((headers[ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Only the part before ";" is kept and lowercased, so "application/json;charset=UTF-8" is
        // compared as "application/json".
        val mediaType = (headers[ContentType] as String).substringBefore(";").lowercase()
        val acceptMediaType = (headers[Accept] as String).substringBefore(";").lowercase()

        var requestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            // This is the only arm reached, since the method is fixed to GET above.
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> Request.Builder().url(url).patch(
                    when (mediaType) {
                        FormDataMediaType -> MultipartBody.Builder()
                                .setType(MultipartBody.FORM)
                                .apply {
                                    @Suppress("UNCHECKED_CAST")
                                    (localVariableBody as Map<kotlin.String, kotlin.String>).forEach { (key, value) -> addFormDataPart(key, value) }
                                }.build()
                        JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(mediaType.toMediaTypeOrNull())
                        XmlMediaType -> TODO("xml not currently supported.")
                        else -> TODO("requestBody currently only supports JSON body and File body.")
                    }
            )
            RequestMethod.PUT -> Request.Builder().url(url).put(
                    when (mediaType) {
                        FormDataMediaType -> MultipartBody.Builder()
                                .setType(MultipartBody.FORM)
                                .apply {
                                    @Suppress("UNCHECKED_CAST")
                                    (localVariableBody as Map<kotlin.String, kotlin.String>).forEach { (key, value) -> addFormDataPart(key, value) }
                                }.build()
                        JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(mediaType.toMediaTypeOrNull())
                        XmlMediaType -> TODO("xml not currently supported.")
                        else -> TODO("requestBody currently only supports JSON body and File body.")
                    }
            )
            RequestMethod.POST -> Request.Builder().url(url).post(
                    when (mediaType) {
                        FormDataMediaType -> MultipartBody.Builder()
                                .setType(MultipartBody.FORM)
                                .apply {
                                    @Suppress("UNCHECKED_CAST")
                                    (localVariableBody as Map<kotlin.String, kotlin.String>).forEach { (key, value) -> addFormDataPart(key, value) }
                                }.build()
                        JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(mediaType.toMediaTypeOrNull())
                        XmlMediaType -> TODO("xml not currently supported.")
                        else -> TODO("requestBody currently only supports JSON body and File body.")
                    }
            )
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }
        // Every merged header is copied onto the request one by one; addHeader appends, and the
        // map supplies one value per name.
        headers.forEach { header ->
            requestBuilder = requestBuilder.addHeader(header.key, header.value)
        }
        val request = requestBuilder.build()

        // The two wall-clock readings surround the blocking execute, and networkTimeCallback
        // receives them with the Date header only when both exist.
        val requestTime = System.currentTimeMillis()
        val response = client.newCall(request).execute()
        val responseTime = System.currentTimeMillis()
        response.header("Date")?.let { date ->
            networkTimeCallback?.invoke(requestTime, responseTime, date)
        }

        // Classification happens inside use so the body can still be read; the response is closed
        // when the block returns.
        val localVarResponse: ApiInfrastructureResponse<GetKeywordListResponse?> = response.use { when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> Success(
                    response.body?.let { body ->
                        if (acceptMediaType != JsonMediaType) TODO()
                        // fromJson may yield null, and that null is carried into Success as its
                        // data.
                        Serializer.moshi.adapter(GetKeywordListResponse::class.java).fromJson(body.source())
                    },
                    response.code,
                    response.headers.toMultimap()
            )
            // The error body is read as a string while the response is still open, so it can
            // become the exception message below.
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        } }

        return when (localVarResponse.responseType) {
            // Null data fails this non-null cast, so an empty or JSON-null success body surfaces
            // as an exception, not a result.
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetKeywordListResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // The server's error text, if any, is the message; otherwise a fixed "Client
                // error" is used.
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
