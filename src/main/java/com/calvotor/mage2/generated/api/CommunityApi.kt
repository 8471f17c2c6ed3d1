/*
 * Wraps four GET endpoints under /community as blocking calls that each return a parsed payload or
 * throw. Each method builds a RequestConfig from its own query parameters combined with the
 * inherited defaultParams, and turns that config into an OkHttp URL and header set. It then
 * executes the request synchronously on the inherited client and sorts the response into an
 * ApiInfrastructureResponse before unwrapping it. The base URL, default headers, client and
 * optional networkTimeCallback all come from ApiClient and are shared by every call on an
 * instance. No method here passes data to another, so callers supply any token themselves.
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
import com.calvotor.mage2.generated.infrastructure.isClientError
import com.calvotor.mage2.generated.infrastructure.isInformational
import com.calvotor.mage2.generated.infrastructure.mergeMultiValueWith
import com.calvotor.mage2.generated.model.CommunityResponse
import com.calvotor.mage2.generated.model.CommunityTokenResponse
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException

/**
 * Passes basePath straight to ApiClient, and ApiClient.defaultBasePath is used when it is omitted,
 * so every method below resolves its path against that base. The class declares no state of its
 * own beyond what ApiClient holds.
 */
class CommunityApi(basePath: kotlin.String = ApiClient.defaultBasePath) : ApiClient(basePath) {
    /**
     * Get community
     * @param titleId
     * @return CommunityResponse
     * @throws IllegalStateException If the API returns an informational or redirection response
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    fun getCommunity(titleId: kotlin.Int) : CommunityResponse {
        // Stays null because this call sends its only input in the query string.
        val localVariableBody: Any? = null
        // titleId is rendered by string interpolation, so 42 becomes the single value "42" under
        // key title_id. Each key maps to a list because the URL loop below emits one parameter per
        // list element.
        val localVariableQuery: Map<String, List<String>> = mapOf(
                "title_id" to listOf("$titleId")
        )
        // There are no per-call headers, so Content-Type and Accept must come from defaultHeaders
        // or from getCustomHeaderFromParams, or the checks below throw.
        val localVariableHeaders: Map<String, String> = mapOf()

        // Bundles method, path, headers and query. The query is defaultParams combined with this
        // call's map through mergeMultiValueWith, and every step after this reads only from the
        // config.
        val localVariableConfig = RequestConfig(
                method = RequestMethod.GET,
                path = "/community",
                headers = localVariableHeaders,
                query = defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // baseUrl is parsed again on each call. A value that OkHttp cannot parse as an http or
        // https URL aborts with IllegalStateException before any header check or network I/O.
        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // trimStart drops the leading slash, so "community" is appended as a segment after
        // whatever path baseUrl already has. For example, a base path /api becomes /api/community.
        var urlBuilder = httpUrl.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        // Every value of every key becomes its own query parameter, so a key with two values
        // appears twice in the URL. addQueryParameter percent-encodes both names and values.
        for ((key, values) in localVariableConfig.query) {
            for (value in values) {
                urlBuilder = urlBuilder.addQueryParameter(key, value)
            }
        }
        val url = urlBuilder.build()

        // With Kotlin's Map plus, later maps win on duplicate keys. Per-call headers therefore
        // override defaultHeaders, and entries from getCustomHeaderFromParams override both.
        val headers = defaultHeaders + localVariableConfig.headers +
                getCustomHeaderFromParams(null, localVariableConfig.query)
        // Both header checks run before the request is built. A missing or empty ContentType or
        // Accept entry throws IllegalStateException and nothing is sent.
        if ((headers[ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Everything from the first semicolon on is dropped and the rest is lowercased, e.g.
        // "Application/JSON; charset=utf-8" becomes "application/json". The casts to String hold
        // because the checks above already ruled out null.
        val contentType = (headers[ContentType] as String).substringBefore(";").lowercase()
        // Accept is normalised the same way and is later compared with JsonMediaType when a
        // successful response is decoded.
        val accept = (headers[Accept] as String).substringBefore(";").lowercase()

        // Picks the OkHttp builder from the configured method. For GET, the method set in the
        // config above, only the URL is set and OkHttp's default GET with no body applies.
        var requestBuilder = when (localVariableConfig.method) {
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
            RequestMethod.PATCH -> Request.Builder().url(url).patch(
                    when (contentType) {
                        FormDataMediaType -> throw NullPointerException("null cannot be cast to non-null type kotlin.collections.Map<kotlin.String, kotlin.String>")
                        // A JSON body is produced by Moshi's adapter for Any, and the normalised
                        // contentType is used as its media type.
                        JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                                .toRequestBody(contentType.toMediaTypeOrNull())
                        XmlMediaType -> TODO("xml not currently supported.")
                        else -> TODO("requestBody currently only supports JSON body and File body.")
                    }
            )
            RequestMethod.POST -> Request.Builder().url(url).post(
                    when (contentType) {
                        FormDataMediaType -> throw NullPointerException("null cannot be cast to non-null type kotlin.collections.Map<kotlin.String, kotlin.String>")
                        JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                                .toRequestBody(contentType.toMediaTypeOrNull())
                        XmlMediaType -> TODO("xml not currently supported.")
                        else -> TODO("requestBody currently only supports JSON body and File body.")
                    }
            )
            RequestMethod.PUT -> Request.Builder().url(url).put(
                    when (contentType) {
                        FormDataMediaType -> throw NullPointerException("null cannot be cast to non-null type kotlin.collections.Map<kotlin.String, kotlin.String>")
                        JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                                .toRequestBody(contentType.toMediaTypeOrNull())
                        XmlMediaType -> TODO("xml not currently supported.")
                        else -> TODO("requestBody currently only supports JSON body and File body.")
                    }
            )
        }
        // Each map entry becomes one header. addHeader appends rather than replaces, and because
        // map keys are unique no header name is sent twice.
        for ((key, value) in headers) {
            requestBuilder = requestBuilder.addHeader(key, value)
        }
        val request = requestBuilder.build()

        // Wall-clock milliseconds bracket the blocking execute call, so their difference covers
        // connection setup and the wait for the response.
        val requestTime = System.currentTimeMillis()
        // execute blocks the calling thread. A connection or I/O failure throws IOException, which
        // reaches the caller as declared by @Throws.
        val response = client.newCall(request).execute()
        val responseTime = System.currentTimeMillis()
        // Report the round trip together with the server's Date header
        val date = response.header("Date")
        // The callback fires only when the server sent a Date header and a callback has been set.
        // It receives both timestamps and the raw, unparsed header string.
        if (date != null) {
            networkTimeCallback?.invoke(requestTime, responseTime, date)
        }

        // use closes the response when the block ends, so each body is consumed inside it: decoded
        // as JSON on success, or read fully into a String on error. The branches are tested in
        // order and the first match decides the category.
        val localVarResponse: ApiInfrastructureResponse<CommunityResponse?> = response.use { when {
            // Redirection and Informational keep only the status and headers; any body is closed
            // unread.
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            // A missing body gives null data. Otherwise Moshi streams the body into a
            // CommunityResponse, and malformed JSON throws from fromJson instead of producing an
            // error result.
            response.isSuccessful -> Success(
                    response.body?.let { body ->
                        if (accept != JsonMediaType) TODO()
                        Serializer.moshi.adapter(CommunityResponse::class.java).fromJson(body.source())
                    },
                    response.code,
                    response.headers.toMultimap()
            )
            // Client errors keep the whole body as text. Any status not matched by the earlier
            // checks falls into ServerError, which also keeps the body text.
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        } }

        // Only the Success case returns a value; every other category becomes an exception, so
        // callers never see the wrapper.
        return when (localVarResponse.responseType) {
            // A null payload, from a missing body or a JSON null, makes this cast to the non-null
            // CommunityResponse throw instead of returning.
            ResponseType.Success -> (localVarResponse as Success<*>).data as CommunityResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // The message is the error body text when there is one, e.g. a 404 whose body is
                // "not found" gives ClientException("not found"). A null body gives "Client
                // error", while an empty body gives an empty message, because only null triggers
                // the fallback.
                throw ClientException((((localVarError.body ?: "Client error") as? String ?: "Client error")))
            }
            // Follows the same message rule as the client case, with "Server error" as the
            // fallback.
            ResponseType.ServerError -> {val localVarError = localVarResponse as ServerError<*>
                throw ServerException((((localVarError.body ?: "Server error") as? String ?: "Server error")))
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Get community page list
     * @param token
     * @param commentId
     * @param sort
     * @return kotlin.String
     * @throws IllegalStateException If the API returns an informational or redirection response
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    fun getCommunityPageList(token: kotlin.String, commentId: kotlin.Int, sort: kotlin.Int) : kotlin.String {
        val localVariableBody: Any? = null
        // All three inputs travel in the query string. The token is passed as given and
        // percent-encoded by the URL builder, and the two Ints are interpolated, so commentId 7
        // and sort 1 become comment_id=7 and sort=1.
        val localVariableQuery: Map<String, List<String>> = mapOf(
                "token" to listOf(token),
                "comment_id" to listOf("$commentId"),
                "sort" to listOf("$sort")
        )
        val localVariableHeaders: Map<String, String> = mapOf()

        // The path /community/page/list is appended as the three segments community, page and list
        // after baseUrl's path.
        val localVariableConfig = RequestConfig(
                method = RequestMethod.GET,
                path = "/community/page/list",
                headers = localVariableHeaders,
                query = defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        var urlBuilder = httpUrl.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        for ((key, values) in localVariableConfig.query) {
            for (value in values) {
                urlBuilder = urlBuilder.addQueryParameter(key, value)
            }
        }
        val url = urlBuilder.build()

        // Header merging and the two header checks match getCommunity: defaultHeaders must supply
        // non-empty ContentType and Accept entries, or the call throws before sending.
        val headers = defaultHeaders + localVariableConfig.headers +
                getCustomHeaderFromParams(null, localVariableConfig.query)
        if ((headers[ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        val contentType = (headers[ContentType] as String).substringBefore(";").lowercase()
        val accept = (headers[Accept] as String).substringBefore(";").lowercase()

        var requestBuilder = when (localVariableConfig.method) {
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
            RequestMethod.PATCH -> Request.Builder().url(url).patch(
                    when (contentType) {
                        FormDataMediaType -> throw NullPointerException("null cannot be cast to non-null type kotlin.collections.Map<kotlin.String, kotlin.String>")
                        JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                                .toRequestBody(contentType.toMediaTypeOrNull())
                        XmlMediaType -> TODO("xml not currently supported.")
                        else -> TODO("requestBody currently only supports JSON body and File body.")
                    }
            )
            RequestMethod.POST -> Request.Builder().url(url).post(
                    when (contentType) {
                        FormDataMediaType -> throw NullPointerException("null cannot be cast to non-null type kotlin.collections.Map<kotlin.String, kotlin.String>")
                        JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                                .toRequestBody(contentType.toMediaTypeOrNull())
                        XmlMediaType -> TODO("xml not currently supported.")
                        else -> TODO("requestBody currently only supports JSON body and File body.")
                    }
            )
            RequestMethod.PUT -> Request.Builder().url(url).put(
                    when (contentType) {
                        FormDataMediaType -> throw NullPointerException("null cannot be cast to non-null type kotlin.collections.Map<kotlin.String, kotlin.String>")
                        JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                                .toRequestBody(contentType.toMediaTypeOrNull())
                        XmlMediaType -> TODO("xml not currently supported.")
                        else -> TODO("requestBody currently only supports JSON body and File body.")
                    }
            )
        }
        for ((key, value) in headers) {
            requestBuilder = requestBuilder.addHeader(key, value)
        }
        val request = requestBuilder.build()

        val requestTime = System.currentTimeMillis()
        // If execute throws, networkTimeCallback is not invoked, because the timing lines after it
        // never run.
        val response = client.newCall(request).execute()
        val responseTime = System.currentTimeMillis()
        // Report the round trip together with the server's Date header
        val date = response.header("Date")
        if (date != null) {
            networkTimeCallback?.invoke(requestTime, responseTime, date)
        }

        val localVarResponse: ApiInfrastructureResponse<kotlin.String?> = response.use { when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> Success(
                    response.body?.let { body ->
                        if (accept != JsonMediaType) TODO()
                        // The success payload is read with Moshi's String adapter, so the body
                        // must be a JSON string literal. A body holding the quoted JSON text "abc"
                        // yields abc, while an object or array body makes fromJson throw.
                        Serializer.moshi.adapter(kotlin.String::class.java).fromJson(body.source())
                    },
                    response.code,
                    response.headers.toMultimap()
            )
            // Error bodies are read as raw text, not JSON, so the exception message carries
            // whatever the server sent.
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        } }

        return when (localVarResponse.responseType) {
            // Returns the decoded string. As in getCommunity, a null payload makes this non-null
            // cast throw.
            ResponseType.Success -> (localVarResponse as Success<*>).data as kotlin.String
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                throw ClientException((((localVarError.body ?: "Client error") as? String ?: "Client error")))
            }
            ResponseType.ServerError -> {val localVarError = localVarResponse as ServerError<*>
                throw ServerException((((localVarError.body ?: "Server error") as? String ?: "Server error")))
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Get community page post
     * @param token
     * @return kotlin.String
     * @throws IllegalStateException If the API returns an informational or redirection response
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    fun getCommunityPagePost(token: kotlin.String) : kotlin.String {
        val localVariableBody: Any? = null
        // Only the token is sent, under key token. An empty token still appears as token= in the
        // URL, because its value list has one element.
        val localVariableQuery: Map<String, List<String>> = mapOf(
                "token" to listOf(token)
        )
        val localVariableHeaders: Map<String, String> = mapOf()

        // Uses the path /community/page/post with method GET, like the other calls here.
        val localVariableConfig = RequestConfig(
                method = RequestMethod.GET,
                path = "/community/page/post",
                headers = localVariableHeaders,
                query = defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        var urlBuilder = httpUrl.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        for ((key, values) in localVariableConfig.query) {
            for (value in values) {
                urlBuilder = urlBuilder.addQueryParameter(key, value)
            }
        }
        val url = urlBuilder.build()

        // Map plus returns a new map on every call, so defaultHeaders itself is never modified by
        // a request.
        val headers = defaultHeaders + localVariableConfig.headers +
                getCustomHeaderFromParams(null, localVariableConfig.query)
        if ((headers[ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        val contentType = (headers[ContentType] as String).substringBefore(";").lowercase()
        val accept = (headers[Accept] as String).substringBefore(";").lowercase()

        var requestBuilder = when (localVariableConfig.method) {
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
            RequestMethod.PATCH -> Request.Builder().url(url).patch(
                    when (contentType) {
                        FormDataMediaType -> throw NullPointerException("null cannot be cast to non-null type kotlin.collections.Map<kotlin.String, kotlin.String>")
                        JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                                .toRequestBody(contentType.toMediaTypeOrNull())
                        XmlMediaType -> TODO("xml not currently supported.")
                        else -> TODO("requestBody currently only supports JSON body and File body.")
                    }
            )
            RequestMethod.POST -> Request.Builder().url(url).post(
                    when (contentType) {
                        FormDataMediaType -> throw NullPointerException("null cannot be cast to non-null type kotlin.collections.Map<kotlin.String, kotlin.String>")
                        JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                                .toRequestBody(contentType.toMediaTypeOrNull())
                        XmlMediaType -> TODO("xml not currently supported.")
                        else -> TODO("requestBody currently only supports JSON body and File body.")
                    }
            )
            RequestMethod.PUT -> Request.Builder().url(url).put(
                    when (contentType) {
                        FormDataMediaType -> throw NullPointerException("null cannot be cast to non-null type kotlin.collections.Map<kotlin.String, kotlin.String>")
                        JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                                .toRequestBody(contentType.toMediaTypeOrNull())
                        XmlMediaType -> TODO("xml not currently supported.")
                        else -> TODO("requestBody currently only supports JSON body and File body.")
                    }
            )
        }
        for ((key, value) in headers) {
            requestBuilder = requestBuilder.addHeader(key, value)
        }
        val request = requestBuilder.build()

        val requestTime = System.currentTimeMillis()
        // The same blocking call on the shared client; its IOException propagates before any
        // response handling or timing callback.
        val response = client.newCall(request).execute()
        val responseTime = System.currentTimeMillis()
        // Report the round trip together with the server's Date header
        val date = response.header("Date")
        if (date != null) {
            networkTimeCallback?.invoke(requestTime, responseTime, date)
        }

        // Decoding mirrors getCommunityPageList, so the success body must again be a JSON string
        // literal.
        val localVarResponse: ApiInfrastructureResponse<kotlin.String?> = response.use { when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> Success(
                    response.body?.let { body ->
                        if (accept != JsonMediaType) TODO()
                        Serializer.moshi.adapter(kotlin.String::class.java).fromJson(body.source())
                    },
                    response.code,
                    response.headers.toMultimap()
            )
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        } }

        return when (localVarResponse.responseType) {
            // A JSON null or a missing body makes this cast throw rather than return an empty
            // string.
            ResponseType.Success -> (localVarResponse as Success<*>).data as kotlin.String
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // Error message selection is identical to the other methods: body text if present,
                // otherwise "Client error".
                throw ClientException((((localVarError.body ?: "Client error") as? String ?: "Client error")))
            }
            ResponseType.ServerError -> {val localVarError = localVarResponse as ServerError<*>
                throw ServerException((((localVarError.body ?: "Server error") as? String ?: "Server error")))
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Get community token
     * @param communityId
     * @return CommunityTokenResponse
     * @throws IllegalStateException If the API returns an informational or redirection response
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    fun getCommunityToken(communityId: kotlin.Int) : CommunityTokenResponse {
        val localVariableBody: Any? = null
        // communityId is interpolated into a one-element list, e.g. 5 gives community_id=5 in the
        // URL.
        val localVariableQuery: Map<String, List<String>> = mapOf(
                "community_id" to listOf("$communityId")
        )
        val localVariableHeaders: Map<String, String> = mapOf()

        // Uses the path /community/token. Like the other methods, it sends no body and no per-call
        // headers.
        val localVariableConfig = RequestConfig(
                method = RequestMethod.GET,
                path = "/community/token",
                headers = localVariableHeaders,
                query = defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // As in the other methods, an unparsable baseUrl fails here, before any header check.
        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        var urlBuilder = httpUrl.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        for ((key, values) in localVariableConfig.query) {
            for (value in values) {
                urlBuilder = urlBuilder.addQueryParameter(key, value)
            }
        }
        val url = urlBuilder.build()

        val headers = defaultHeaders + localVariableConfig.headers +
                getCustomHeaderFromParams(null, localVariableConfig.query)
        if ((headers[ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        val contentType = (headers[ContentType] as String).substringBefore(";").lowercase()
        val accept = (headers[Accept] as String).substringBefore(";").lowercase()

        var requestBuilder = when (localVariableConfig.method) {
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
            RequestMethod.PATCH -> Request.Builder().url(url).patch(
                    when (contentType) {
                        FormDataMediaType -> throw NullPointerException("null cannot be cast to non-null type kotlin.collections.Map<kotlin.String, kotlin.String>")
                        JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                                .toRequestBody(contentType.toMediaTypeOrNull())
                        XmlMediaType -> TODO("xml not currently supported.")
                        else -> TODO("requestBody currently only supports JSON body and File body.")
                    }
            )
            RequestMethod.POST -> Request.Builder().url(url).post(
                    when (contentType) {
                        FormDataMediaType -> throw NullPointerException("null cannot be cast to non-null type kotlin.collections.Map<kotlin.String, kotlin.String>")
                        JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                                .toRequestBody(contentType.toMediaTypeOrNull())
                        XmlMediaType -> TODO("xml not currently supported.")
                        else -> TODO("requestBody currently only supports JSON body and File body.")
                    }
            )
            RequestMethod.PUT -> Request.Builder().url(url).put(
                    when (contentType) {
                        FormDataMediaType -> throw NullPointerException("null cannot be cast to non-null type kotlin.collections.Map<kotlin.String, kotlin.String>")
                        JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                                .toRequestBody(contentType.toMediaTypeOrNull())
                        XmlMediaType -> TODO("xml not currently supported.")
                        else -> TODO("requestBody currently only supports JSON body and File body.")
                    }
            )
        }
        for ((key, value) in headers) {
            requestBuilder = requestBuilder.addHeader(key, value)
        }
        val request = requestBuilder.build()

        val requestTime = System.currentTimeMillis()
        // Blocks until the response arrives; the result is later decoded into
        // CommunityTokenResponse.
        val response = client.newCall(request).execute()
        val responseTime = System.currentTimeMillis()
        // Report the round trip together with the server's Date header
        val date = response.header("Date")
        if (date != null) {
            networkTimeCallback?.invoke(requestTime, responseTime, date)
        }

        // The wrapper's type parameter is the nullable CommunityTokenResponse?, so a missing body
        // can be held as null data until the final unwrap.
        val localVarResponse: ApiInfrastructureResponse<CommunityTokenResponse?> = response.use { when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> Success(
                    response.body?.let { body ->
                        if (accept != JsonMediaType) TODO()
                        // Moshi decodes the streamed JSON into CommunityTokenResponse using the
                        // adapter that Serializer.moshi supplies for that class; a body that does
                        // not fit that model makes fromJson throw.
                        Serializer.moshi.adapter(CommunityTokenResponse::class.java).fromJson(body.source())
                    },
                    response.code,
                    response.headers.toMultimap()
            )
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        } }

        return when (localVarResponse.responseType) {
            // A null payload makes this non-null cast throw, as in getCommunity.
            ResponseType.Success -> (localVarResponse as Success<*>).data as CommunityTokenResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // The error body text becomes the message, or "Client error" when the body is
                // null.
                throw ClientException((((localVarError.body ?: "Client error") as? String ?: "Client error")))
            }
            ResponseType.ServerError -> {val localVarError = localVarResponse as ServerError<*>
                // The error body text becomes the message, or "Server error" when the body is
                // null.
                throw ServerException((((localVarError.body ?: "Server error") as? String ?: "Server error")))
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

}
