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
import com.calvotor.mage2.generated.model.BaseResponse
import com.calvotor.mage2.generated.model.GetWebSitemapResponse
import network.ApiCalls
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Each call builds its own OkHttp request from baseUrl and the shared ApiClient defaults, runs it
 * through ApiCalls.execute, and returns the parsed JSON body or throws.
 */
class WebApi : ApiClient {

    /**
     * Sends GET /web/sitemap with no body. Returns the parsed sitemap on a success status, throws
     * ClientException or ServerException with the error body as message, and throws
     * IllegalStateException for 1xx, 3xx, a bad baseUrl or missing headers.
     */
    @Suppress("UNCHECKED_CAST")
    fun getWebSitemap(): GetWebSitemapResponse {
        val localVariableBody: Any? = null
        val localVariableQuery: Map<String, List<String>> = emptyMap()
        val localVariableMethod = RequestMethod.GET
        // Only a POST gets a multipart Content-Type here, so for this GET the map is empty and
        // Content-Type must come from defaultHeaders or prepareHeaders, or the check below throws.
        val localVariableHeaders: Map<String, String> =
                if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()
        val localVariableConfig = RequestConfig(
                localVariableMethod,
                "/web/sitemap",
                localVariableHeaders,
                ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // An unparsable baseUrl fails here, before any headers are built or anything is sent.
        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // The leading slash is stripped so "/web/sitemap" is appended to the base path as the
        // segments "web" and "sitemap".
        var urlBuilder = httpUrl.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        // A key with several values becomes a repeated parameter, e.g. "a" to ["1", "2"] gives
        // "?a=1&a=2".
        for ((key, values) in localVariableConfig.query) {
            for (value in values) {
                urlBuilder = urlBuilder.addQueryParameter(key, value)
            }
        }
        val url = urlBuilder.build()

        // On a duplicate name the endpoint header wins over the default, since the right-hand map
        // of "+" takes precedence.
        val headers: Map<String, String> = ApiCalls.prepareHeaders(
                localVariableConfig,
                this,
                null,
                ApiClient.defaultHeaders + localVariableConfig.headers
        )
        // A header that is absent and one that is empty are both rejected.
        if ((headers[ApiClient.contentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Media types without parameters such as charset
        val contentType = (headers[ApiClient.contentType] as String).substringBefore(";").lowercase()
        // E.g. "Application/JSON; charset=UTF-8" becomes "application/json", so the comparison
        // with jsonMediaType ignores parameters and case. The casts hold because the checks above
        // rejected null.
        val accept = (headers[ApiClient.accept] as String).substringBefore(";").lowercase()

        var requestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            // GET keeps the builder's default method, so no body is attached.
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> {
                val builder = Request.Builder().url(url)
                when (contentType) {
                    ApiClient.formDataMediaType -> {
                        val multipartBuilder = MultipartBody.Builder()
                        (localVariableBody as Map<String, String>).forEach { (key, value) ->
                            multipartBuilder.addFormDataPart(key, value)
                        }
                        builder.patch(multipartBuilder.build())
                    }
                    ApiClient.jsonMediaType -> builder.patch(
                            Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                                    .toRequestBody(contentType.toMediaTypeOrNull())
                    )
                    ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.PUT -> {
                val builder = Request.Builder().url(url)
                when (contentType) {
                    ApiClient.formDataMediaType -> {
                        val multipartBuilder = MultipartBody.Builder()
                        (localVariableBody as Map<String, String>).forEach { (key, value) ->
                            multipartBuilder.addFormDataPart(key, value)
                        }
                        builder.put(multipartBuilder.build())
                    }
                    ApiClient.jsonMediaType -> builder.put(
                            Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                                    .toRequestBody(contentType.toMediaTypeOrNull())
                    )
                    ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.POST -> {
                val builder = Request.Builder().url(url)
                when (contentType) {
                    ApiClient.formDataMediaType -> {
                        val multipartBuilder = MultipartBody.Builder()
                        (localVariableBody as Map<String, String>).forEach { (key, value) ->
                            multipartBuilder.addFormDataPart(key, value)
                        }
                        builder.post(multipartBuilder.build())
                    }
                    ApiClient.jsonMediaType -> builder.post(
                            Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                                    .toRequestBody(contentType.toMediaTypeOrNull())
                    )
                    ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }
        // Names in the map are unique, so addHeader adds each header exactly once.
        for ((key, value) in headers) {
            requestBuilder = requestBuilder.addHeader(key, value)
        }
        val request = requestBuilder.build()

        // The two timestamps bracket the whole execute call, so the reported window includes the
        // round trip.
        val requestStartMillis = System.currentTimeMillis()
        val response = ApiCalls.execute(ApiClient.Companion, request)
        val requestEndMillis = System.currentTimeMillis()
        // Reports the request timing together with the server's Date header
        val date = response.header("Date")
        // The callback runs only when the response has a Date header and a callback is set.
        if (date != null) {
            ApiClient.networkTimeCallback?.invoke(requestStartMillis, requestEndMillis, date)
        }

        // Order matters: redirect and 1xx codes are sorted out before isSuccessful (200..299), and
        // anything not matched by the earlier branches becomes a ServerError.
        val localVariableResponse: ApiInfrastructureResponse<GetWebSitemapResponse?> = when {
            response.isRedirect -> Redirection<GetWebSitemapResponse?>(
                    response.code,
                    response.headers.toMultimap()
            )
            response.isInformational -> Informational<GetWebSitemapResponse?>(
                    response.message,
                    response.code,
                    response.headers.toMultimap()
            )
            response.isSuccessful -> {
                val body = response.body
                // A success without a body yields null data.
                val data: GetWebSitemapResponse? = if (body == null) {
                    null
                } else {
                    // Only JSON responses are parsed
                    if (accept != ApiClient.jsonMediaType) {
                        TODO()
                    }
                    // Moshi reads straight from the body stream. A JSON "null" also yields null
                    // data.
                    Serializer.moshi.adapter(GetWebSitemapResponse::class.java).fromJson(body.source())
                }
                Success<GetWebSitemapResponse?>(data, response.code, response.headers.toMultimap())
            }
            // string() reads the whole error body into memory. It becomes the exception message
            // below.
            response.isClientError -> ClientError<GetWebSitemapResponse?>(
                    response.body?.string(),
                    response.code,
                    response.headers.toMultimap()
            )
            else -> ServerError<GetWebSitemapResponse?>(
                    null,
                    response.body?.string(),
                    response.code,
                    response.headers.toMultimap()
            )
        }

        return when (localVariableResponse.responseType) {
            // Null data makes this non-null cast throw, so a caller always gets a parsed object or
            // an exception.
            ResponseType.Success -> (localVariableResponse as Success<*>).data as GetWebSitemapResponse
            // 1xx and 3xx responses that reach this point end in IllegalStateException rather than
            // a result.
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVariableError = localVariableResponse as ClientError<*>
                // The fixed text is used when the response had no body.
                throw ClientException(localVariableError.body as? String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVariableError = localVariableResponse as ServerError<*>
                throw ServerException(localVariableError.body as? String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Same steps as getWebSitemap against GET /web/status, returning the parsed BaseResponse or
     * throwing on the same conditions.
     */
    @Suppress("UNCHECKED_CAST")
    fun getWebStatus(): BaseResponse {
        val localVariableBody: Any? = null
        val localVariableQuery: Map<String, List<String>> = emptyMap()
        val localVariableMethod = RequestMethod.GET
        // Empty for this GET, so Content-Type must come from the defaults or prepareHeaders.
        val localVariableHeaders: Map<String, String> =
                if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()
        val localVariableConfig = RequestConfig(
                localVariableMethod,
                "/web/status",
                localVariableHeaders,
                ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // "/web/status" is appended to the base path as the segments "web" and "status".
        var urlBuilder = httpUrl.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        for ((key, values) in localVariableConfig.query) {
            for (value in values) {
                urlBuilder = urlBuilder.addQueryParameter(key, value)
            }
        }
        val url = urlBuilder.build()

        val headers: Map<String, String> = ApiCalls.prepareHeaders(
                localVariableConfig,
                this,
                null,
                ApiClient.defaultHeaders + localVariableConfig.headers
        )
        if ((headers[ApiClient.contentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Media types without parameters such as charset
        val contentType = (headers[ApiClient.contentType] as String).substringBefore(";").lowercase()
        // Parameters and case are dropped, e.g. "application/json; charset=utf-8" becomes
        // "application/json".
        val accept = (headers[ApiClient.accept] as String).substringBefore(";").lowercase()

        var requestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> {
                val builder = Request.Builder().url(url)
                when (contentType) {
                    ApiClient.formDataMediaType -> {
                        val multipartBuilder = MultipartBody.Builder()
                        (localVariableBody as Map<String, String>).forEach { (key, value) ->
                            multipartBuilder.addFormDataPart(key, value)
                        }
                        builder.patch(multipartBuilder.build())
                    }
                    ApiClient.jsonMediaType -> builder.patch(
                            Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                                    .toRequestBody(contentType.toMediaTypeOrNull())
                    )
                    ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.PUT -> {
                val builder = Request.Builder().url(url)
                when (contentType) {
                    ApiClient.formDataMediaType -> {
                        val multipartBuilder = MultipartBody.Builder()
                        (localVariableBody as Map<String, String>).forEach { (key, value) ->
                            multipartBuilder.addFormDataPart(key, value)
                        }
                        builder.put(multipartBuilder.build())
                    }
                    ApiClient.jsonMediaType -> builder.put(
                            Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                                    .toRequestBody(contentType.toMediaTypeOrNull())
                    )
                    ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.POST -> {
                val builder = Request.Builder().url(url)
                when (contentType) {
                    ApiClient.formDataMediaType -> {
                        val multipartBuilder = MultipartBody.Builder()
                        (localVariableBody as Map<String, String>).forEach { (key, value) ->
                            multipartBuilder.addFormDataPart(key, value)
                        }
                        builder.post(multipartBuilder.build())
                    }
                    ApiClient.jsonMediaType -> builder.post(
                            Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                                    .toRequestBody(contentType.toMediaTypeOrNull())
                    )
                    ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }
        for ((key, value) in headers) {
            requestBuilder = requestBuilder.addHeader(key, value)
        }
        val request = requestBuilder.build()

        val requestStartMillis = System.currentTimeMillis()
        // The timing window covers the whole execute call. It is reported only with a Date header,
        // as in getWebSitemap.
        val response = ApiCalls.execute(ApiClient.Companion, request)
        val requestEndMillis = System.currentTimeMillis()
        // Reports the request timing together with the server's Date header
        val date = response.header("Date")
        if (date != null) {
            ApiClient.networkTimeCallback?.invoke(requestStartMillis, requestEndMillis, date)
        }

        // Redirect and 1xx codes are checked before isSuccessful. Anything not matched by the
        // earlier branches becomes a ServerError.
        val localVariableResponse: ApiInfrastructureResponse<BaseResponse?> = when {
            response.isRedirect -> Redirection<BaseResponse?>(
                    response.code,
                    response.headers.toMultimap()
            )
            response.isInformational -> Informational<BaseResponse?>(
                    response.message,
                    response.code,
                    response.headers.toMultimap()
            )
            response.isSuccessful -> {
                val body = response.body
                val data: BaseResponse? = if (body == null) {
                    null
                } else {
                    // Only JSON responses are parsed
                    if (accept != ApiClient.jsonMediaType) {
                        TODO()
                    }
                    Serializer.moshi.adapter(BaseResponse::class.java).fromJson(body.source())
                }
                Success<BaseResponse?>(data, response.code, response.headers.toMultimap())
            }
            response.isClientError -> ClientError<BaseResponse?>(
                    response.body?.string(),
                    response.code,
                    response.headers.toMultimap()
            )
            else -> ServerError<BaseResponse?>(
                    null,
                    response.body?.string(),
                    response.code,
                    response.headers.toMultimap()
            )
        }

        return when (localVariableResponse.responseType) {
            // A success with no body or a JSON "null" leaves data null, and this non-null cast
            // then throws.
            ResponseType.Success -> (localVariableResponse as Success<*>).data as BaseResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVariableError = localVariableResponse as ClientError<*>
                throw ClientException(localVariableError.body as? String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVariableError = localVariableResponse as ServerError<*>
                throw ServerException(localVariableError.body as? String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }
}
