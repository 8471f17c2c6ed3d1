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
import com.calvotor.mage2.generated.model.WebSaveAccountPasswordResponse
import com.calvotor.mage2.generated.model.WebStripeOutrightResponse
import java.io.IOException
import java.util.Locale
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class WebApi(basePath: kotlin.String = ApiClient.BASE_URL) : ApiClient(basePath) {

    /**
     * @param token token sent as the "token" query parameter
     * @return WebSaveAccountPasswordResponse
     */
    @Suppress("UNCHECKED_CAST")
    fun webSaveAccountPassword(token: kotlin.String) : WebSaveAccountPasswordResponse  {
        val localVariableBody: Any? = null
        // The token goes into the URL query; the request has no body.
        val localVariableQuery: Map<String, List<String>> = mapOf("token" to listOf(token))
        val localVariableMethod = RequestMethod.GET
        // Only POST gets a Content-Type here, so for this GET call the check further down passes
        // only if ApiClient.defaultHeaders or getCustomHeaderFromParams supply one.
        val localVariableHeaders: Map<String, String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()
        val localVariableConfig = RequestConfig(
            localVariableMethod,
            "/web/account/password/save",
            localVariableHeaders,
            ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // A malformed or non-HTTP base URL fails here, before any request is built.
        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // The leading slash is trimmed so the segments are appended after the base path without an
        // empty segment, e.g. "web/account/password/save".
        val urlBuilder = httpUrl.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        for ((key, values) in localVariableConfig.query) {
            for (value in values) {
                // Each value of a multi-valued key becomes its own repeated query parameter.
                urlBuilder.addQueryParameter(key, value)
            }
        }
        val url = urlBuilder.build()

        // Map plus keeps the right-hand value on duplicate keys, so call-specific headers override
        // defaultHeaders and custom headers override both.
        val headers = ApiClient.defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(null, localVariableConfig.query)
        if (headers[ApiClient.contentType].isNullOrEmpty()) {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if (headers[ApiClient.accept].isNullOrEmpty()) {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Parameters after ";" are dropped before matching, e.g. "application/json; charset=UTF-8"
        // becomes "application/json".
        val contentType = (headers[ApiClient.contentType] as String).substringBefore(";").lowercase(Locale.getDefault())
        val accept = (headers[ApiClient.accept] as String).substringBefore(";").lowercase(Locale.getDefault())

        // The method is fixed to GET above, so only the GET branch runs; the body branches are
        // never reached for this call.
        val requestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> {
                val builder = Request.Builder().url(url)
                val requestBody = when (contentType) {
                    ApiClient.formDataMediaType -> {
                        val formBuilder = FormBody.Builder()
                        (localVariableBody as Map<String, String>).forEach { (key, value) -> formBuilder.add(key, value) }
                        formBuilder.build()
                    }
                    ApiClient.jsonMediaType ->
                        Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                            .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
                builder.patch(requestBody)
            }
            RequestMethod.PUT -> {
                val builder = Request.Builder().url(url)
                val requestBody = when (contentType) {
                    ApiClient.formDataMediaType -> {
                        val formBuilder = FormBody.Builder()
                        (localVariableBody as Map<String, String>).forEach { (key, value) -> formBuilder.add(key, value) }
                        formBuilder.build()
                    }
                    ApiClient.jsonMediaType ->
                        Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                            .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
                builder.put(requestBody)
            }
            RequestMethod.POST -> {
                val builder = Request.Builder().url(url)
                val requestBody = when (contentType) {
                    ApiClient.formDataMediaType -> {
                        val formBuilder = FormBody.Builder()
                        (localVariableBody as Map<String, String>).forEach { (key, value) -> formBuilder.add(key, value) }
                        formBuilder.build()
                    }
                    ApiClient.jsonMediaType ->
                        Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                            .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
                builder.post(requestBody)
            }
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }
        // Each header name appears once because headers is a map, so addHeader adds no duplicates
        // from it.
        for ((key, value) in headers) {
            requestBuilder.addHeader(key, value)
        }
        val request = requestBuilder.build()

        // The two timestamps bracket the blocking call so the callback can weigh the server's Date
        // against the round trip.
        val requestTime = System.currentTimeMillis()
        // execute() blocks the calling thread until the response arrives and throws IOException on
        // network failure.
        val response = ApiClient.client.newCall(request).execute()
        val responseTime = System.currentTimeMillis()
        // reports the server's Date header together with the local request and response times
        val date = response.header("Date")
        // The callback is skipped when the server sends no Date header or when no callback is set.
        if (date != null) {
            ApiClient.networkTimeCallback?.invoke(requestTime, responseTime, date)
        }

        // Every status lands in exactly one branch; anything that is not a redirect, 1xx, 2xx or
        // 4xx, including 5xx, falls through to ServerError.
        val localVarResponse: ApiInfrastructureResponse<WebSaveAccountPasswordResponse?> = when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> {
                val body = response.body
                val data = if (body == null) {
                    null
                } else {
                    // only JSON responses can be parsed
                    if (accept != ApiClient.jsonMediaType) TODO()
                    // The body is streamed straight into the adapter without first being read into
                    // a string.
                    Serializer.moshi.adapter(WebSaveAccountPasswordResponse::class.java).fromJson(body.source())
                }
                Success(data, response.code, response.headers.toMultimap())
            }
            // The whole error body is read as text and becomes the exception message.
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        }

        return when (localVarResponse.responseType) {
            // A missing body or a JSON null leaves data as null, and this cast to a non-null type
            // then throws instead of returning.
            ResponseType.Success -> (localVarResponse as Success<*>).data as WebSaveAccountPasswordResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // A null error body falls back to the fixed message.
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
     * Declared so Java callers must handle the IOException that execute() can throw.
     */
    @Throws(IOException::class)
    fun webStripeOutright(assetId: Int, path: kotlin.String, recaptchaToken: kotlin.String) : WebStripeOutrightResponse {
        // Default params travel in the form body here rather than in the query, and a
        // call-specific key replaces a default key of the same name.
        val localVariableBody: Map<String, String> = ApiClient.defaultParams + mapOf(
            "asset_id" to assetId.toString(),
            "path" to path,
            "recaptcha_token" to recaptchaToken
        )
        val localVariableQuery: Map<String, List<String>> = emptyMap()
        // This header is set on every request from this method, so the form branch is chosen only
        // if it matches ApiClient.formDataMediaType after lowercasing.
        val localVariableHeaders: Map<String, String> = mapOf("Content-Type" to "multipart/form-data")
        val localVariableConfig = RequestConfig(
            RequestMethod.POST,
            "/web/stp/outright",
            localVariableHeaders,
            localVariableQuery
        )

        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        val urlBuilder = httpUrl.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        for ((key, values) in localVariableConfig.query) {
            for (value in values) {
                urlBuilder.addQueryParameter(key, value)
            }
        }
        val url = urlBuilder.build()

        val headers = ApiClient.defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(localVariableBody, localVariableConfig.query)
        if (headers[ApiClient.contentType].isNullOrEmpty()) {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if (headers[ApiClient.accept].isNullOrEmpty()) {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        val contentType = (headers[ApiClient.contentType] as String).substringBefore(";").lowercase(Locale.getDefault())
        val accept = (headers[ApiClient.accept] as String).substringBefore(";").lowercase(Locale.getDefault())

        val requestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> {
                val builder = Request.Builder().url(url)
                val requestBody = when (contentType) {
                    ApiClient.formDataMediaType -> {
                        val formBuilder = FormBody.Builder()
                        // Each map entry becomes one form field, e.g. assetId 42 is sent as
                        // asset_id=42.
                        localVariableBody.forEach { (key, value) -> formBuilder.add(key, value) }
                        formBuilder.build()
                    }
                    ApiClient.jsonMediaType ->
                        Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                            .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
                builder.patch(requestBody)
            }
            RequestMethod.PUT -> {
                val builder = Request.Builder().url(url)
                val requestBody = when (contentType) {
                    ApiClient.formDataMediaType -> {
                        val formBuilder = FormBody.Builder()
                        localVariableBody.forEach { (key, value) -> formBuilder.add(key, value) }
                        formBuilder.build()
                    }
                    ApiClient.jsonMediaType ->
                        Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                            .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
                builder.put(requestBody)
            }
            RequestMethod.POST -> {
                val builder = Request.Builder().url(url)
                val requestBody = when (contentType) {
                    ApiClient.formDataMediaType -> {
                        val formBuilder = FormBody.Builder()
                        localVariableBody.forEach { (key, value) -> formBuilder.add(key, value) }
                        formBuilder.build()
                    }
                    ApiClient.jsonMediaType ->
                        Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                            .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
                builder.post(requestBody)
            }
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }
        for ((key, value) in headers) {
            requestBuilder.addHeader(key, value)
        }
        val request = requestBuilder.build()

        val requestTime = System.currentTimeMillis()
        val response = ApiClient.client.newCall(request).execute()
        val responseTime = System.currentTimeMillis()
        // reports the server's Date header together with the local request and response times
        val date = response.header("Date")
        if (date != null) {
            ApiClient.networkTimeCallback?.invoke(requestTime, responseTime, date)
        }

        val localVariableResponse: ApiInfrastructureResponse<WebStripeOutrightResponse?> = when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> {
                val body = response.body
                val data = if (body == null) {
                    null
                } else {
                    // only JSON responses can be parsed
                    if (accept != ApiClient.jsonMediaType) TODO()
                    Serializer.moshi.adapter(WebStripeOutrightResponse::class.java).fromJson(body.source())
                }
                Success(data, response.code, response.headers.toMultimap())
            }
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        }

        return when (localVariableResponse.responseType) {
            // A null data value from an empty or JSON-null body makes this cast throw.
            ResponseType.Success -> (localVariableResponse as Success<*>).data as WebStripeOutrightResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVariableError = localVariableResponse as ClientError<*>
                // A missing client error body falls back to "Client error".
                throw ClientException((localVariableError.body as? String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVariableError = localVariableResponse as ServerError<*>
                // A missing server error body falls back to "Server error".
                throw ServerException((localVariableError.body as? String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }


}
