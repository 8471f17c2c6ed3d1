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
import com.calvotor.mage2.generated.model.GetWebLawStatusResponse
import com.calvotor.mage2.generated.model.GetWebMangaReaderResponse
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Blocking client for two GET endpoints. Each call returns the parsed model on 2xx. It throws
 * ClientException for 4xx, ServerException for any other unmatched status, and
 * IllegalStateException for 1xx, 3xx or a bad configuration.
 */
class WebApi(
    basePath: String = defaultBasePath,
    client: OkHttpClient = ApiClient.defaultClient
) : ApiClient(basePath, client) {

    /**
    * 
    * 利用中コンテンツのステータス情報を取得
    * @return GetWebLawStatusResponse
    */
    @Suppress("UNCHECKED_CAST")
    fun getWebLawStatus( ) : GetWebLawStatusResponse {

        val localVariableBody: kotlin.Any? = null
        val localVariableMethod = RequestMethod.GET
        // Content-Type is only added here for POST. This GET therefore depends on
        // ApiClient.defaultHeaders supplying it, or the check below throws.
        val localVariableHeaders: Map<String, String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()
        // Only ApiClient.defaultParams are sent, since this endpoint has no parameters of its own.
        // A key with several values becomes one query parameter per value.
        val localVariableQuery: Map<String, List<String>> = ApiClient.defaultParams.mergeMultiValueWith(emptyMap())

        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/web/law/status",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        // A baseUrl that cannot be parsed fails here, before any request is built.
        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // The leading '/' is stripped because addPathSegments splits on '/' and appends to the
        // base URL's path. For example, a base of .../api gives .../api/web/law/status.
        var urlBuilder = httpUrl.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        localVariableConfig.query.forEach { query ->
            query.value.forEach { queryValue -> urlBuilder = urlBuilder.addQueryParameter(query.key, queryValue) }
        }
        val url = urlBuilder.build()

        // With Map plus, the right-hand entries win. Per-call headers therefore replace default
        // headers that have the same key.
        val headers = ApiClient.defaultHeaders + localVariableConfig.headers
        // Both Content-Type and Accept are required even though a GET sends no body. An empty
        // string counts as missing.
        if ((headers[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Parameters after ';' are dropped and the rest is lowercased so it can match the media
        // type constants. For example, "Application/JSON; charset=UTF-8" becomes
        // "application/json".
        val contentType = (headers[ApiClient.ContentType] as String).substringBefore(";").lowercase()
        val accept = (headers[ApiClient.Accept] as String).substringBefore(";").lowercase()

        // With method fixed to GET, only the GET branch runs. The body-building branches would
        // also need localVariableBody to be a Map for form data.
        var requestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> {
                val bodyBuilder = Request.Builder().url(url)
                when (contentType) {
                    ApiClient.FormDataMediaType -> {
                        val formBody = MultipartBody.Builder()
                        (localVariableBody as Map<String, String>).forEach { (key, value) -> formBody.addFormDataPart(key, value) }
                        bodyBuilder.patch(formBody.build())
                    }
                    ApiClient.JsonMediaType -> bodyBuilder.patch(
                        Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                            .toRequestBody(contentType.toMediaTypeOrNull())
                    )
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.PUT -> {
                val bodyBuilder = Request.Builder().url(url)
                when (contentType) {
                    ApiClient.FormDataMediaType -> {
                        val formBody = MultipartBody.Builder()
                        (localVariableBody as Map<String, String>).forEach { (key, value) -> formBody.addFormDataPart(key, value) }
                        bodyBuilder.put(formBody.build())
                    }
                    ApiClient.JsonMediaType -> bodyBuilder.put(
                        Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                            .toRequestBody(contentType.toMediaTypeOrNull())
                    )
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.POST -> {
                val bodyBuilder = Request.Builder().url(url)
                when (contentType) {
                    ApiClient.FormDataMediaType -> {
                        val formBody = MultipartBody.Builder()
                        (localVariableBody as Map<String, String>).forEach { (key, value) -> formBody.addFormDataPart(key, value) }
                        bodyBuilder.post(formBody.build())
                    }
                    ApiClient.JsonMediaType -> bodyBuilder.post(
                        Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                            .toRequestBody(contentType.toMediaTypeOrNull())
                    )
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }
        // addHeader appends rather than replaces. Each key still appears once because the map
        // holds one value per key.
        headers.forEach { header -> requestBuilder = requestBuilder.addHeader(header.key, header.value) }
        val request = requestBuilder.build()

        // These timestamps bracket the network call. The callback can then estimate the round trip
        // when comparing against the server Date.
        val requestTime = System.currentTimeMillis()
        // execute() blocks the calling thread until the response arrives. A network failure
        // surfaces here as an IOException, before any status mapping.
        val response = ApiClient.client.newCall(request).execute()
        val responseTime = System.currentTimeMillis()
        // Lets the app compare its clock with the server's Date header
        response.header("Date")?.let { date ->
            ApiClient.networkTimeCallback?.invoke(requestTime, responseTime, date)
        }

        // Redirects are checked before success, and informational before success. Each status code
        // lands in exactly one branch, and anything unmatched becomes ServerError.
        val localVarResponse: ApiInfrastructureResponse<GetWebLawStatusResponse?> = when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> Success(
                response.body?.let { body ->
                    if (accept != ApiClient.JsonMediaType) TODO()
                    Serializer.moshi.adapter(GetWebLawStatusResponse::class.java).fromJson(body.source())
                },
                response.code,
                response.headers.toMultimap()
            )
            // The error body is read fully into a String, so the exception message below can carry
            // the server's text.
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        }

        return when (localVarResponse.responseType) {
            // A null payload makes this cast to a non-null type throw. That happens when there is
            // no body or the JSON is the literal null.
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetWebLawStatusResponse 
            // 1xx and 3xx results are not mapped to data, so the caller gets
            // IllegalStateException.
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // The message is the raw error body, or a fixed fallback when the response had no
                // body.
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
    * 
    * マンガリーダー設定を取得
    * @return GetWebMangaReaderResponse
    */
    @Suppress("UNCHECKED_CAST")
    fun getWebMangaReader( ) : GetWebMangaReaderResponse {

        // Same request and response handling as getWebLawStatus. Only the path and the parsed
        // model differ.
        val localVariableBody: kotlin.Any? = null
        val localVariableMethod = RequestMethod.GET
        val localVariableHeaders: Map<String, String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()
        val localVariableQuery: Map<String, List<String>> = ApiClient.defaultParams.mergeMultiValueWith(emptyMap())

        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/web/manga_reader",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        var urlBuilder = httpUrl.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        localVariableConfig.query.forEach { query ->
            query.value.forEach { queryValue -> urlBuilder = urlBuilder.addQueryParameter(query.key, queryValue) }
        }
        val url = urlBuilder.build()

        // As above, per-call headers override defaults, and Content-Type and Accept must both be
        // non-empty.
        val headers = ApiClient.defaultHeaders + localVariableConfig.headers
        if ((headers[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Only the media type without parameters is compared, in lowercase.
        val contentType = (headers[ApiClient.ContentType] as String).substringBefore(";").lowercase()
        val accept = (headers[ApiClient.Accept] as String).substringBefore(";").lowercase()

        var requestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> {
                val bodyBuilder = Request.Builder().url(url)
                when (contentType) {
                    ApiClient.FormDataMediaType -> {
                        val formBody = MultipartBody.Builder()
                        (localVariableBody as Map<String, String>).forEach { (key, value) -> formBody.addFormDataPart(key, value) }
                        bodyBuilder.patch(formBody.build())
                    }
                    ApiClient.JsonMediaType -> bodyBuilder.patch(
                        Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                            .toRequestBody(contentType.toMediaTypeOrNull())
                    )
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.PUT -> {
                val bodyBuilder = Request.Builder().url(url)
                when (contentType) {
                    ApiClient.FormDataMediaType -> {
                        val formBody = MultipartBody.Builder()
                        (localVariableBody as Map<String, String>).forEach { (key, value) -> formBody.addFormDataPart(key, value) }
                        bodyBuilder.put(formBody.build())
                    }
                    ApiClient.JsonMediaType -> bodyBuilder.put(
                        Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                            .toRequestBody(contentType.toMediaTypeOrNull())
                    )
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.POST -> {
                val bodyBuilder = Request.Builder().url(url)
                when (contentType) {
                    ApiClient.FormDataMediaType -> {
                        val formBody = MultipartBody.Builder()
                        (localVariableBody as Map<String, String>).forEach { (key, value) -> formBody.addFormDataPart(key, value) }
                        bodyBuilder.post(formBody.build())
                    }
                    ApiClient.JsonMediaType -> bodyBuilder.post(
                        Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                            .toRequestBody(contentType.toMediaTypeOrNull())
                    )
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }
        headers.forEach { header -> requestBuilder = requestBuilder.addHeader(header.key, header.value) }
        val request = requestBuilder.build()

        val requestTime = System.currentTimeMillis()
        // Blocks until the response arrives. IOException escapes before any status mapping.
        val response = ApiClient.client.newCall(request).execute()
        val responseTime = System.currentTimeMillis()
        // Lets the app compare its clock with the server's Date header
        response.header("Date")?.let { date ->
            ApiClient.networkTimeCallback?.invoke(requestTime, responseTime, date)
        }

        val localVarResponse: ApiInfrastructureResponse<GetWebMangaReaderResponse?> = when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> Success(
                response.body?.let { body ->
                    if (accept != ApiClient.JsonMediaType) TODO()
                    Serializer.moshi.adapter(GetWebMangaReaderResponse::class.java).fromJson(body.source())
                },
                response.code,
                response.headers.toMultimap()
            )
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        }

        return when (localVarResponse.responseType) {
            // A null payload makes this cast to a non-null type throw.
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetWebMangaReaderResponse 
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // The message is the raw error body, or a fixed fallback when the response had no
                // body.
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
