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
import com.calvotor.mage2.generated.model.GetWebTopUpdatedTitleResponse
import com.calvotor.mage2.generated.model.WebUserLoginResponse

import java.io.IOException
import java.util.Locale

import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Each method performs one synchronous HTTP request against the base path and either returns the
 * decoded model or throws.
 */
class WebApi(basePath: String) : ApiClient(basePath) {

    /**
     * @param baseDate date
     * @return GetWebTopUpdatedTitleResponse
     */
    @Suppress("UNCHECKED_CAST")
    fun getWebTopUpdatedTitle(baseDate: kotlin.String) : GetWebTopUpdatedTitleResponse {
        // GET carries no body. Only the query string holds the call's input.
        val localVariableBody: kotlin.Any? = null
                val localVariableQuery: kotlin.collections.MutableMap<kotlin.String, kotlin.collections.List<kotlin.String>> = mutableMapOf<kotlin.String, kotlin.collections.List<kotlin.String>>()
        .apply {
                            // base_date is sent once, as the caller's string unchanged.
                            this["base_date"] = listOf("$baseDate")
        }
        val localVariableMethod = RequestMethod.GET
        val localVariableHeaders: kotlin.collections.Map<kotlin.String, kotlin.String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/web/top/updated/title",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // A base URL that cannot be parsed fails here, before headers are checked or any request
        // is sent.
        var localVariableUrlBuilder = (baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid."))
            .newBuilder()
            .addPathSegments(localVariableConfig.path.trimStart('/'))
        // Each value in a key's list becomes its own parameter, in list order. A key with an empty
        // list adds nothing.
        localVariableConfig.query.forEach { query ->
            query.value.forEach { queryValue ->
                localVariableUrlBuilder = localVariableUrlBuilder.addQueryParameter(query.key, queryValue)
            }
        }
        val localVariableUrl = localVariableUrlBuilder.build()

        // Later maps win on duplicate keys, so this call's headers override the defaults and
        // headers derived from the params override both.
        val localVariableAllHeaders = ApiClient.defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(null, localVariableConfig.query)
        // A missing header and an empty header are both rejected, even for GET, which sends no
        // body.
        if ((localVariableAllHeaders[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((localVariableAllHeaders[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Parameters after ';' are dropped and the type is lowercased, so "Application/JSON;
        // charset=UTF-8" compares as "application/json" against the media type constants below.
        val localVariableContentType = (localVariableAllHeaders[ApiClient.ContentType] as String)
            .substringBefore(";").lowercase(Locale.getDefault())
        val localVariableAccept = (localVariableAllHeaders[ApiClient.Accept] as String)
            .substringBefore(";").lowercase(Locale.getDefault())

        // The request builder follows the configured method. GET, HEAD, DELETE and OPTIONS are
        // built without a body.
        var localVariableRequestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(localVariableUrl).delete()
            RequestMethod.GET -> Request.Builder().url(localVariableUrl)
            RequestMethod.HEAD -> Request.Builder().url(localVariableUrl).head()
            RequestMethod.PATCH -> Request.Builder().url(localVariableUrl).patch(
                when (localVariableContentType) {
                    ApiClient.FormDataMediaType -> FormBody.Builder().apply {
                        (localVariableBody as Map<String, String>).forEach { (key, value) -> add(key, value) }
                    }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(localVariableContentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.PUT -> Request.Builder().url(localVariableUrl).put(
                when (localVariableContentType) {
                    ApiClient.FormDataMediaType -> FormBody.Builder().apply {
                        (localVariableBody as Map<String, String>).forEach { (key, value) -> add(key, value) }
                    }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(localVariableContentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.POST -> Request.Builder().url(localVariableUrl).post(
                when (localVariableContentType) {
                    ApiClient.FormDataMediaType -> FormBody.Builder().apply {
                        (localVariableBody as Map<String, String>).forEach { (key, value) -> add(key, value) }
                    }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(localVariableContentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.OPTIONS -> Request.Builder().url(localVariableUrl).method("OPTIONS", null)
        }
        // Header keys in the merged map are unique, so addHeader appends each name once.
        localVariableAllHeaders.forEach { header ->
            localVariableRequestBuilder = localVariableRequestBuilder.addHeader(header.key, header.value)
        }
        val localVariableRequest = localVariableRequestBuilder.build()

        // The two timestamps bracket the blocking call, so the server's Date is known to fall
        // inside this window. The callback runs only when the response has a Date header and a
        // callback is set.
        val localVariableRequestStart = System.currentTimeMillis()
        // This blocks the calling thread until the response arrives. Network failures propagate as
        // IOException.
        val localVariableHttpResponse = ApiClient.client.newCall(localVariableRequest).execute()
        val localVariableRequestEnd = System.currentTimeMillis()
        // Reports the request timing together with the server's Date header
        localVariableHttpResponse.header("Date")?.let { date ->
            ApiClient.networkTimeCallback?.invoke(localVariableRequestStart, localVariableRequestEnd, date)
        }

        // Order of the checks sets the response kind. Any status not matched by the first four
        // branches falls through to ServerError.
        val localVarResponse: ApiInfrastructureResponse<GetWebTopUpdatedTitleResponse?> = when {
            localVariableHttpResponse.isRedirect -> Redirection(
                localVariableHttpResponse.code,
                localVariableHttpResponse.headers.toMultimap()
            )
            localVariableHttpResponse.isInformational -> Informational(
                localVariableHttpResponse.message,
                localVariableHttpResponse.code,
                localVariableHttpResponse.headers.toMultimap()
            )
            localVariableHttpResponse.isSuccessful -> {
                // The body is decoded straight from its stream. A JSON literal null decodes to
                // null.
                val localVariableResponseBody = localVariableHttpResponse.body
                Success(
                    if (localVariableResponseBody == null) {
                        null
                    } else {
                        if (localVariableAccept != ApiClient.JsonMediaType) TODO()
                        Serializer.moshi.adapter(GetWebTopUpdatedTitleResponse::class.java)
                            .fromJson(localVariableResponseBody.source())
                    },
                    localVariableHttpResponse.code,
                    localVariableHttpResponse.headers.toMultimap()
                )
            }
            // string() reads the whole error body into memory so it can become the exception
            // message below.
            localVariableHttpResponse.isClientError -> ClientError(
                localVariableHttpResponse.body?.string(),
                localVariableHttpResponse.code,
                localVariableHttpResponse.headers.toMultimap()
            )
            else -> ServerError(
                null,
                localVariableHttpResponse.body?.string(),
                localVariableHttpResponse.code,
                localVariableHttpResponse.headers.toMultimap()
            )
        }

        // Only Success returns a value. The two error kinds throw with the server's body text, or
        // a fixed message when there is no body.
        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetWebTopUpdatedTitleResponse
            // Informational and Redirection statuses are not surfaced to callers as data. They end
            // the call with IllegalStateException.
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
        }
    }
    /**
     * to login web user
     *
     * @param email email
     * @param password password
     * @param recaptchaToken recaptcha token
     * @return WebUserLoginResponse
     */
    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    fun webLoginUser(email: kotlin.String, password: kotlin.String, recaptchaToken: kotlin.String) : WebUserLoginResponse {
        // The keys here are added after the default params, so email, password and recaptcha_token
        // replace any default param with the same name.
        val localVariableBody = ApiClient.defaultParams +
            mapOf("email" to email, "password" to password, "recaptcha_token" to recaptchaToken)
        // This Content-Type is added after the defaults, so it replaces a default Content-Type.
        val localVariableHeaders: kotlin.collections.Map<kotlin.String, kotlin.String> =
            mapOf("Content-Type" to "multipart/form-data")
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/web/user/login",
            headers = localVariableHeaders,
            query = emptyMap()
        )

        var localVariableUrlBuilder = (baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid."))
            .newBuilder()
            .addPathSegments(localVariableConfig.path.trimStart('/'))
        localVariableConfig.query.forEach { query ->
            query.value.forEach { queryValue ->
                localVariableUrlBuilder = localVariableUrlBuilder.addQueryParameter(query.key, queryValue)
            }
        }
        val localVariableUrl = localVariableUrlBuilder.build()

        val localVariableAllHeaders = ApiClient.defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(localVariableBody, localVariableConfig.query)
        if ((localVariableAllHeaders[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((localVariableAllHeaders[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        val localVariableContentType = (localVariableAllHeaders[ApiClient.ContentType] as String)
            .substringBefore(";").lowercase(Locale.getDefault())
        val localVariableAccept = (localVariableAllHeaders[ApiClient.Accept] as String)
            .substringBefore(";").lowercase(Locale.getDefault())

        var localVariableRequestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(localVariableUrl).delete()
            RequestMethod.GET -> Request.Builder().url(localVariableUrl)
            RequestMethod.HEAD -> Request.Builder().url(localVariableUrl).head()
            RequestMethod.PATCH -> Request.Builder().url(localVariableUrl).patch(
                when (localVariableContentType) {
                    ApiClient.FormDataMediaType -> FormBody.Builder().apply {
                        (localVariableBody as Map<String, String>).forEach { (key, value) -> add(key, value) }
                    }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(localVariableContentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.PUT -> Request.Builder().url(localVariableUrl).put(
                when (localVariableContentType) {
                    ApiClient.FormDataMediaType -> FormBody.Builder().apply {
                        (localVariableBody as Map<String, String>).forEach { (key, value) -> add(key, value) }
                    }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(localVariableContentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            // The method is always POST, so the body is built from whichever branch matches the
            // normalised Content-Type.
            RequestMethod.POST -> Request.Builder().url(localVariableUrl).post(
                when (localVariableContentType) {
                    ApiClient.FormDataMediaType -> FormBody.Builder().apply {
                        (localVariableBody as Map<String, String>).forEach { (key, value) -> add(key, value) }
                    }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(localVariableContentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.OPTIONS -> Request.Builder().url(localVariableUrl).method("OPTIONS", null)
        }
        localVariableAllHeaders.forEach { header ->
            localVariableRequestBuilder = localVariableRequestBuilder.addHeader(header.key, header.value)
        }
        val localVariableRequest = localVariableRequestBuilder.build()

        val localVariableRequestStart = System.currentTimeMillis()
        // The credentials are on the wire once this returns. Timing is reported the same way as in
        // the GET call.
        val localVariableHttpResponse = ApiClient.client.newCall(localVariableRequest).execute()
        val localVariableRequestEnd = System.currentTimeMillis()
        // Reports the request timing together with the server's Date header
        localVariableHttpResponse.header("Date")?.let { date ->
            ApiClient.networkTimeCallback?.invoke(localVariableRequestStart, localVariableRequestEnd, date)
        }

        val localVarResponse: ApiInfrastructureResponse<WebUserLoginResponse?> = when {
            localVariableHttpResponse.isRedirect -> Redirection(
                localVariableHttpResponse.code,
                localVariableHttpResponse.headers.toMultimap()
            )
            localVariableHttpResponse.isInformational -> Informational(
                localVariableHttpResponse.message,
                localVariableHttpResponse.code,
                localVariableHttpResponse.headers.toMultimap()
            )
            localVariableHttpResponse.isSuccessful -> {
                val localVariableResponseBody = localVariableHttpResponse.body
                Success(
                    if (localVariableResponseBody == null) {
                        null
                    } else {
                        if (localVariableAccept != ApiClient.JsonMediaType) TODO()
                        Serializer.moshi.adapter(WebUserLoginResponse::class.java)
                            .fromJson(localVariableResponseBody.source())
                    },
                    localVariableHttpResponse.code,
                    localVariableHttpResponse.headers.toMultimap()
                )
            }
            localVariableHttpResponse.isClientError -> ClientError(
                localVariableHttpResponse.body?.string(),
                localVariableHttpResponse.code,
                localVariableHttpResponse.headers.toMultimap()
            )
            else -> ServerError(
                null,
                localVariableHttpResponse.body?.string(),
                localVariableHttpResponse.code,
                localVariableHttpResponse.headers.toMultimap()
            )
        }

        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as WebUserLoginResponse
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
        }
    }
}
