/*
 * Two parameterless GET calls, appBoot and appRule, fetch JSON from the "/app/boot" and
 * "/app/rule" paths and decode it into AppBootResponse and AppRuleResponse. Each builds its own
 * URL and headers, runs the call synchronously on the shared ApiClient.client, and reports the
 * server Date header to ApiClient.networkTimeCallback when both exist. The response is first
 * wrapped as an ApiInfrastructureResponse subtype and then unpacked, so callers get either the
 * decoded model or an exception. The two methods share no state except what ApiClient holds, such
 * as default params, default headers and the callback, and they can be called in any order.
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
import com.calvotor.mage2.generated.infrastructure.isClientError
import com.calvotor.mage2.generated.infrastructure.isInformational
import com.calvotor.mage2.generated.model.AppBootResponse
import com.calvotor.mage2.generated.model.AppRuleResponse

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The constructor passes basePath to ApiClient, and both methods read baseUrl from that base class
 * when each call is made, so a bad base address surfaces only when a request is built.
 */
class AppApi(basePath: kotlin.String = ApiClient.defaultBasePath) : ApiClient(basePath) {

    /**
     * @return AppBootResponse
     * @throws IllegalStateException If the request is not correctly configured
     * @throws ClientException If a 4xx response code is received
     * @throws ServerException If a 5xx response code is received
     */
    @Suppress("UNCHECKED_CAST")
    fun appBoot() : AppBootResponse {
        // The body stays null for this endpoint; it would be read only by the PATCH, PUT and POST
        // arms below, which a GET never reaches.
        val localVariableBody: Any? = null
        val localVariableMethod = RequestMethod.GET
        // Because the method is GET, the POST test is false and this yields an empty map, so every
        // header sent comes from defaultHeaders or getCustomHeaderFromParams.
        val localVariableHeaders: Map<String, String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else mapOf()
        // No endpoint-specific query values exist, so the query is whatever mergeMultiValueWith
        // produces from ApiClient.defaultParams and an empty map.
        val localVariableQuery: Map<String, List<String>> = ApiClient.defaultParams.mergeMultiValueWith(mapOf())
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/app/boot",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        // toHttpUrlOrNull returns null for text OkHttp cannot parse as an http or https URL, and
        // that case is turned into an IllegalStateException before anything is sent.
        val localVariableBaseUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        var localVariableUrlBuilder = localVariableBaseUrl.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        // Each value in a key's list becomes its own query parameter, so key "a" with values ["1",
        // "2"] adds ?a=1&a=2 in list order, and a key with an empty list adds nothing.
        for ((key, values) in localVariableConfig.query) {
            for (value in values) {
                localVariableUrlBuilder = localVariableUrlBuilder.addQueryParameter(key, value)
            }
        }
        val localVariableUrl = localVariableUrlBuilder.build()

        // Kotlin's Map plus lets the right-hand map win on equal keys, so endpoint headers
        // override defaults, and the params-derived headers on the next line override both.
        val localVariableAllHeaders = ApiClient.defaultHeaders + localVariableConfig.headers
        val localVariableHeadersWithParams = localVariableAllHeaders + getCustomHeaderFromParams(null, localVariableConfig.query)
        // A Content-Type header is demanded even though a GET sends no body, and an absent or
        // empty value throws here, before any network call.
        if ((localVariableHeadersWithParams[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((localVariableHeadersWithParams[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Only the media type is kept for matching, so "Application/JSON; charset=UTF-8" becomes
        // "application/json" and compares equal to the lowercase constants.
        val localVariableContentType = (localVariableHeadersWithParams[ApiClient.ContentType] as String).substringBefore(";").lowercase()
        // The Accept value is normalized the same way and decides later whether a successful body
        // may be decoded as JSON.
        val localVariableAccept = (localVariableHeadersWithParams[ApiClient.Accept] as String).substringBefore(";").lowercase()

        // The arm is picked by the configured method; for this GET it is a bare builder with the
        // URL and no body.
        var localVariableRequestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(localVariableUrl).delete()
            RequestMethod.GET -> Request.Builder().url(localVariableUrl)
            RequestMethod.HEAD -> Request.Builder().url(localVariableUrl).head()
            RequestMethod.PATCH -> Request.Builder().url(localVariableUrl).patch(
                when (localVariableContentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder()
                        .apply { (localVariableBody as Map<String, String>).forEach { (key, value) -> addFormDataPart(key, value) } }
                        .build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(localVariableContentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.PUT -> Request.Builder().url(localVariableUrl).put(
                when (localVariableContentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder()
                        .apply { (localVariableBody as Map<String, String>).forEach { (key, value) -> addFormDataPart(key, value) } }
                        .build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(localVariableContentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.POST -> Request.Builder().url(localVariableUrl).post(
                when (localVariableContentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder()
                        .apply { (localVariableBody as Map<String, String>).forEach { (key, value) -> addFormDataPart(key, value) } }
                        .build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(localVariableContentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.OPTIONS -> Request.Builder().url(localVariableUrl).method("OPTIONS", null)
        }
        // addHeader appends rather than replaces, but the map already holds one value per key, so
        // each header name is sent once.
        for ((key, value) in localVariableHeadersWithParams) {
            localVariableRequestBuilder = localVariableRequestBuilder.addHeader(key, value)
        }
        val localVariableRequest = localVariableRequestBuilder.build()

        // The two timestamps bracket only the blocking execute call, so their difference is the
        // round-trip time in milliseconds that the callback receives.
        val localVariableRequestTime = System.currentTimeMillis()
        // execute runs on the calling thread and waits for the response; network failures
        // propagate as exceptions from this line and skip the callback.
        val response = ApiClient.client.newCall(localVariableRequest).execute()
        val localVariableResponseTime = System.currentTimeMillis()
        // Server date is reported together with the request round-trip times
        val localVariableDate = response.header("Date")
        // The callback fires only when the server sent a Date header and a callback is set; the
        // safe call makes an unset callback a no-op.
        if (localVariableDate != null) {
            ApiClient.networkTimeCallback?.invoke(localVariableRequestTime, localVariableResponseTime, localVariableDate)
        }

        // use closes the response once the when finishes, so any body reading must happen inside
        // this block, as the Success, ClientError and ServerError arms do.
        val localVarResponse: ApiInfrastructureResponse<AppBootResponse?> = response.use { when {
            // Redirection is tested first, so a redirect code is classed as Redirection before the
            // success and error checks run.
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            // OkHttp's isSuccessful covers codes 200 to 299; a missing body gives Success with
            // null data.
            response.isSuccessful -> Success(
                response.body?.let { body ->
                    if (localVariableAccept != ApiClient.JsonMediaType) TODO()
                    // Moshi reads straight from the body source and returns null for a JSON
                    // literal null, and malformed JSON throws from here.
                    Serializer.moshi.adapter(AppBootResponse::class.java).fromJson(body.source())
                },
                response.code,
                response.headers.toMultimap()
            )
            // Any code not matched by the earlier checks, including 5xx, falls to the ServerError
            // branch with the raw body text.
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        } }

        return when (localVarResponse.responseType) {
            // The cast to the non-null model type means a payload that decoded to null makes this
            // line throw instead of returning null.
            ResponseType.Success -> (localVarResponse as Success<*>).data as AppBootResponse
            // Informational and redirect results are not passed back to the caller; both become
            // IllegalStateException.
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // The exception message is the raw error body text, or the fixed fallback when the
                // body is absent.
                throw ClientException((localVarError.body as? String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                // The ServerError body is the string read inside the use block, so it is still
                // available after the response is closed.
                throw ServerException((localVarError.body as? String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * @return AppRuleResponse
     * @throws IllegalStateException If the request is not correctly configured
     * @throws ClientException If a 4xx response code is received
     * @throws ServerException If a 5xx response code is received
     */
    @Suppress("UNCHECKED_CAST")
    fun appRule() : AppRuleResponse {
        // Apart from the path and the model type it decodes, this method runs the same steps as
        // appBoot, so a change to either usually belongs in both.
        val localVariableBody: Any? = null
        val localVariableMethod = RequestMethod.GET
        val localVariableHeaders: Map<String, String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else mapOf()
        // As in appBoot, only ApiClient.defaultParams feed the query, so changing those defaults
        // changes both endpoints' URLs.
        val localVariableQuery: Map<String, List<String>> = ApiClient.defaultParams.mergeMultiValueWith(mapOf())
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/app/rule",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        // baseUrl is parsed again on every call rather than cached, so a base-class change to it
        // applies to the next request.
        val localVariableBaseUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // addPathSegments appends "app/rule" after the segments already in the base URL, keeping
        // any base path prefix in front of it.
        var localVariableUrlBuilder = localVariableBaseUrl.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        for ((key, values) in localVariableConfig.query) {
            for (value in values) {
                localVariableUrlBuilder = localVariableUrlBuilder.addQueryParameter(key, value)
            }
        }
        val localVariableUrl = localVariableUrlBuilder.build()

        val localVariableAllHeaders = ApiClient.defaultHeaders + localVariableConfig.headers
        // Headers derived from the query by getCustomHeaderFromParams are added last, so they can
        // replace a default Content-Type or Accept before the checks below.
        val localVariableHeadersWithParams = localVariableAllHeaders + getCustomHeaderFromParams(null, localVariableConfig.query)
        if ((localVariableHeadersWithParams[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        // An absent or empty Accept throws here, so a caller must configure it through defaults or
        // params before using this endpoint.
        if ((localVariableHeadersWithParams[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        val localVariableContentType = (localVariableHeadersWithParams[ApiClient.ContentType] as String).substringBefore(";").lowercase()
        // The normalized Accept must equal ApiClient.JsonMediaType for a successful body to be
        // decoded.
        val localVariableAccept = (localVariableHeadersWithParams[ApiClient.Accept] as String).substringBefore(";").lowercase()

        var localVariableRequestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(localVariableUrl).delete()
            // GET is OkHttp's default builder method, so the builder needs no body and no explicit
            // method call.
            RequestMethod.GET -> Request.Builder().url(localVariableUrl)
            RequestMethod.HEAD -> Request.Builder().url(localVariableUrl).head()
            RequestMethod.PATCH -> Request.Builder().url(localVariableUrl).patch(
                when (localVariableContentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder()
                        .apply { (localVariableBody as Map<String, String>).forEach { (key, value) -> addFormDataPart(key, value) } }
                        .build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(localVariableContentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.PUT -> Request.Builder().url(localVariableUrl).put(
                when (localVariableContentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder()
                        .apply { (localVariableBody as Map<String, String>).forEach { (key, value) -> addFormDataPart(key, value) } }
                        .build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(localVariableContentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.POST -> Request.Builder().url(localVariableUrl).post(
                when (localVariableContentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder()
                        .apply { (localVariableBody as Map<String, String>).forEach { (key, value) -> addFormDataPart(key, value) } }
                        .build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(localVariableContentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.OPTIONS -> Request.Builder().url(localVariableUrl).method("OPTIONS", null)
        }
        for ((key, value) in localVariableHeadersWithParams) {
            localVariableRequestBuilder = localVariableRequestBuilder.addHeader(key, value)
        }
        val localVariableRequest = localVariableRequestBuilder.build()

        val localVariableRequestTime = System.currentTimeMillis()
        // The call shares ApiClient.client with appBoot, so both endpoints run under the same
        // client configuration.
        val response = ApiClient.client.newCall(localVariableRequest).execute()
        val localVariableResponseTime = System.currentTimeMillis()
        // Server date is reported together with the request round-trip times
        val localVariableDate = response.header("Date")
        if (localVariableDate != null) {
            // The callback receives the request time, response time and raw Date text; parsing the
            // date is left to the callback.
            ApiClient.networkTimeCallback?.invoke(localVariableRequestTime, localVariableResponseTime, localVariableDate)
        }

        // The response is typed as possibly null because a successful body may be missing or
        // decode to null.
        val localVarResponse: ApiInfrastructureResponse<AppRuleResponse?> = response.use { when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            // Success keeps the status code and headers as a multimap alongside the decoded data,
            // though only the data is returned below.
            response.isSuccessful -> Success(
                response.body?.let { body ->
                    if (localVariableAccept != ApiClient.JsonMediaType) TODO()
                    // The AppRuleResponse adapter is looked up from the shared Serializer.moshi
                    // instance on each call.
                    Serializer.moshi.adapter(AppRuleResponse::class.java).fromJson(body.source())
                },
                response.code,
                response.headers.toMultimap()
            )
            // The error body is read fully as a string here while the response is still open, and
            // becomes the exception message below.
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        } }

        return when (localVarResponse.responseType) {
            // On success only the decoded data leaves this method; the status code and headers are
            // dropped.
            ResponseType.Success -> (localVarResponse as Success<*>).data as AppRuleResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // A 4xx status becomes ClientException with the server's error text when a body
                // was present.
                throw ClientException((localVarError.body as? String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                // A 5xx or otherwise unmatched status becomes ServerException with the same
                // body-or-fallback message.
                throw ServerException((localVarError.body as? String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

}
