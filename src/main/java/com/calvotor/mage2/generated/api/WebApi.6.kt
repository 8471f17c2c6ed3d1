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
import com.calvotor.mage2.generated.infrastructure.isClientError
import com.calvotor.mage2.generated.infrastructure.isInformational
import com.calvotor.mage2.generated.infrastructure.mergeMultiValueWith
import com.calvotor.mage2.generated.model.GetWebPurchaseTitleResponse
import com.calvotor.mage2.generated.model.GetWebRecommendTitleListResponse

import java.util.Locale

import network.RequestSupport

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class WebApi : ApiClient {

    /**
     * 購入済みタイトル情報取得
     * 購入済みタイトル情報を取得します。 
     * @param limit 取得件数: 購入済みのタイトル情報を取得する際の取得件数
     * @param offset offset: 購入済みのタイトル情報を取得する際のオフセット
     * @return GetWebPurchaseTitleResponse
     * @throws IllegalStateException If the API returns an informational or redirection response
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun getWebPurchaseTitle(limit: kotlin.Int, offset: kotlin.Int) : GetWebPurchaseTitleResponse {
        // The query map is multi-valued, so each value is wrapped in a list. For example, limit 20
        // and offset 40 become limit=20&offset=40.
        val localVariableQuery = mapOf(
            "limit" to listOf(limit.toString()),
            "offset" to listOf(offset.toString())
        )
        val localVariableMethod = RequestMethod.GET
        // Only a POST would set its own Content-Type here. For this GET the map stays empty and
        // every header comes from defaultHeaders.
        val localVariableHeaders: Map<kotlin.String, kotlin.String> =
            if (localVariableMethod == RequestMethod.POST) {
                mapOf("Content-Type" to "multipart/form-data")
            } else {
                emptyMap()
            }

        val localVariableConfig = RequestConfig(
            localVariableMethod,
            "/web/title/purchased",
            localVariableHeaders,
            ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // baseUrl is parsed on each call. An unparsable value throws here, before headers are
        // built or anything is sent.
        val url = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // addPathSegments adds to any path baseUrl already has. The leading slash is dropped so
        // the endpoint path is appended after it.
        var urlBuilder = url.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        // Every value of a key becomes its own repeated query parameter, after merging with
        // ApiClient.defaultParams.
        for (query in localVariableConfig.query) {
            for (queryValue in query.value) {
                urlBuilder = urlBuilder.addQueryParameter(query.key, queryValue)
            }
        }
        val requestUrl = urlBuilder.build()

        // In the merged map the per-call headers come after defaultHeaders, so on a shared key the
        // per-call value wins.
        val headers = RequestSupport.buildHeaders(
            localVariableConfig,
            this,
            null,
            ApiClient.defaultHeaders + localVariableConfig.headers
        )
        // Content-Type is required even for this GET, which sends no body. A missing header and an
        // empty one both fail before any network call, so defaultHeaders must supply it.
        if ((headers[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        // Accept decides how a successful body is decoded, so it is required too.
        if ((headers[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Media-type parameters are cut and the rest lower-cased before it is compared with the
        // ApiClient constants, so "Application/JSON; charset=utf-8" becomes "application/json".
        val contentType = (headers[ApiClient.ContentType] as kotlin.String).substringBefore(";").lowercase(Locale.getDefault())
        val accept = (headers[ApiClient.Accept] as kotlin.String).substringBefore(";").lowercase(Locale.getDefault())

        // Only PATCH, PUT and POST pick a body by contentType. This endpoint uses GET, so the
        // request carries no body.
        var requestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(requestUrl).delete()
            RequestMethod.GET -> Request.Builder().url(requestUrl)
            RequestMethod.HEAD -> Request.Builder().url(requestUrl).head()
            RequestMethod.PATCH -> Request.Builder().url(requestUrl).patch(
                when (contentType) {
                    // These requests carry no body, so a form body cannot be built from it.
                    ApiClient.FormDataMediaType -> MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                        (null as Map<kotlin.String, kotlin.String>).forEach { (key, value) -> addFormDataPart(key, value) }
                    }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(null)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.PUT -> Request.Builder().url(requestUrl).put(
                when (contentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                        (null as Map<kotlin.String, kotlin.String>).forEach { (key, value) -> addFormDataPart(key, value) }
                    }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(null)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.POST -> Request.Builder().url(requestUrl).post(
                when (contentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                        (null as Map<kotlin.String, kotlin.String>).forEach { (key, value) -> addFormDataPart(key, value) }
                    }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(null)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.OPTIONS -> Request.Builder().url(requestUrl).method("OPTIONS", null)
        }
        // headers is a Map, so each name is added once, including Content-Type on this bodiless
        // GET.
        for (header in headers) {
            requestBuilder = requestBuilder.addHeader(header.key, header.value)
        }
        val request = requestBuilder.build()

        // These local times bracket the call so the callback can relate them to the server's Date
        // header.
        val requestStartMillis = System.currentTimeMillis()
        val response = RequestSupport.execute(ApiClient.Companion, request)
        val requestEndMillis = System.currentTimeMillis()
        val date = response.header("Date")
        // With no Date header the callback is skipped for this response.
        if (date != null) {
            ApiClient.networkTimeCallback?.invoke(requestStartMillis, requestEndMillis, date)
        }

        // Codes are matched in this order. Any code none of the earlier branches claims, 5xx
        // included, falls through to ServerError.
        val localVarResponse: ApiInfrastructureResponse<GetWebPurchaseTitleResponse?> = when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> {
                val body = response.body
                val data = if (body == null) {
                    null
                } else {
                    // Only JSON responses are decoded. Any other Accept value ends in
                    // NotImplementedError even on a 2xx.
                    if (accept != ApiClient.JsonMediaType) {
                        TODO()
                    }
                    // Decoding reads straight from the response stream, so the body is consumed
                    // here and cannot be read again.
                    Serializer.moshi.adapter(GetWebPurchaseTitleResponse::class.java).fromJson(body.source())
                }
                Success(data, response.code, response.headers.toMultimap())
            }
            // The error body is read as text so it can become the exception message below.
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        }

        // Informational and redirection responses are turned into IllegalStateException, as the
        // KDoc states.
        return when (localVarResponse.responseType) {
            // A success with no body, or with a JSON body of null, leaves data null, and this cast
            // then throws instead of returning null.
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetWebPurchaseTitleResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // If the error response had no body, the message falls back to "Client error".
                throw ClientException((localVarError.body as? String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                // If the error response had no body, the message falls back to "Server error".
                throw ServerException((localVarError.body as? String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Web用のおすすめタイトル一覧取得
     * @return GetWebRecommendTitleListResponse
     * @throws IllegalStateException If the API returns an informational or redirection response
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun getWebRecommendTitleList() : GetWebRecommendTitleListResponse {
        val localVariableMethod = RequestMethod.GET
        val localVariableHeaders: Map<kotlin.String, kotlin.String> =
            if (localVariableMethod == RequestMethod.POST) {
                mapOf("Content-Type" to "multipart/form-data")
            } else {
                emptyMap()
            }

        // This call has no query of its own, so only ApiClient.defaultParams go into the URL.
        val localVariableConfig = RequestConfig(
            localVariableMethod,
            "/web/recommend/title/list",
            localVariableHeaders,
            ApiClient.defaultParams.mergeMultiValueWith(emptyMap())
        )

        val url = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        var urlBuilder = url.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        for (query in localVariableConfig.query) {
            for (queryValue in query.value) {
                urlBuilder = urlBuilder.addQueryParameter(query.key, queryValue)
            }
        }
        val requestUrl = urlBuilder.build()

        val headers = RequestSupport.buildHeaders(
            localVariableConfig,
            this,
            null,
            ApiClient.defaultHeaders + localVariableConfig.headers
        )
        // As in getWebPurchaseTitle, Content-Type and Accept must be non-empty even though this
        // GET sends no body.
        if ((headers[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Parameters are cut and the rest lower-cased before it is compared with the media-type
        // constants.
        val contentType = (headers[ApiClient.ContentType] as kotlin.String).substringBefore(";").lowercase(Locale.getDefault())
        val accept = (headers[ApiClient.Accept] as kotlin.String).substringBefore(";").lowercase(Locale.getDefault())

        var requestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(requestUrl).delete()
            RequestMethod.GET -> Request.Builder().url(requestUrl)
            RequestMethod.HEAD -> Request.Builder().url(requestUrl).head()
            RequestMethod.PATCH -> Request.Builder().url(requestUrl).patch(
                when (contentType) {
                    // These requests carry no body, so a form body cannot be built from it.
                    ApiClient.FormDataMediaType -> MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                        (null as Map<kotlin.String, kotlin.String>).forEach { (key, value) -> addFormDataPart(key, value) }
                    }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(null)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.PUT -> Request.Builder().url(requestUrl).put(
                when (contentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                        (null as Map<kotlin.String, kotlin.String>).forEach { (key, value) -> addFormDataPart(key, value) }
                    }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(null)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.POST -> Request.Builder().url(requestUrl).post(
                when (contentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                        (null as Map<kotlin.String, kotlin.String>).forEach { (key, value) -> addFormDataPart(key, value) }
                    }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(null)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.OPTIONS -> Request.Builder().url(requestUrl).method("OPTIONS", null)
        }
        for (header in headers) {
            requestBuilder = requestBuilder.addHeader(header.key, header.value)
        }
        val request = requestBuilder.build()

        val requestStartMillis = System.currentTimeMillis()
        val response = RequestSupport.execute(ApiClient.Companion, request)
        val requestEndMillis = System.currentTimeMillis()
        val date = response.header("Date")
        if (date != null) {
            ApiClient.networkTimeCallback?.invoke(requestStartMillis, requestEndMillis, date)
        }

        // Codes are matched in this order. Anything not claimed earlier becomes a ServerError.
        val localVarResponse: ApiInfrastructureResponse<GetWebRecommendTitleListResponse?> = when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> {
                val body = response.body
                val data = if (body == null) {
                    null
                } else {
                    // Only JSON is decoded. Any other Accept value ends in NotImplementedError.
                    if (accept != ApiClient.JsonMediaType) {
                        TODO()
                    }
                    Serializer.moshi.adapter(GetWebRecommendTitleListResponse::class.java).fromJson(body.source())
                }
                Success(data, response.code, response.headers.toMultimap())
            }
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        }

        return when (localVarResponse.responseType) {
            // A missing or JSON-null body leaves data null, and this cast then throws instead of
            // returning null.
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetWebRecommendTitleListResponse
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
