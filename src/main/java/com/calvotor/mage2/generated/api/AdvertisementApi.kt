/*
 * Sends two logging requests, one for an ad click and one for an ad view, each as a synchronous
 * GET whose three integer ids travel only in the query string. Both methods follow the same path:
 * they gather the query values and merge them with the shared ApiClient.defaultParams. They then
 * build the URL under the inherited baseUrl, combine the shared default headers with per-call
 * ones, and execute on the shared ApiClient.client. Finally they map the status to a typed
 * response. A success returns Unit, while client and server errors surface as ClientException and
 * ServerException carrying the reply text. Both calls block the calling thread until the reply has
 * been received and read.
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
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The constructor passes basePath, by default ApiClient.defaultBasePath, up to ApiClient, and
 * requests are built from the inherited baseUrl. The HTTP client, default headers, default params
 * and time callback are reached through the class name, so every instance shares them.
 */
class AdvertisementApi(basePath: kotlin.String = ApiClient.defaultBasePath) : ApiClient(basePath) {

    /**
     * 広告クリックログ
     *
     * @param advertisementId  (query)
     * @param type  (query)
     * @param titleId  (query)
     */
    fun advertisementClick(advertisementId: kotlin.Int, type: kotlin.Int, titleId: kotlin.Int) {

        // Each id becomes a one-element list of its decimal text; for example, advertisementId 42
        // maps "advertisement_id" to ["42"]. The list shape lets a key carry repeated values.
        val localVarQuery : MutableMap<String, List<String>> = mutableMapOf<String, List<String>>().apply {
            put("advertisement_id", listOf("$advertisementId"))
            put("type", listOf("$type"))
            put("title_id", listOf("$titleId"))
        }

        // The method is fixed at GET, so the headers below are always empty and only the GET
        // branch of the request builder further down is ever taken.
        val localVarMethod = RequestMethod.GET
        val localVarHeaders: Map<String, String> =
            if (localVarMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()

        // query holds the shared defaultParams merged with this call's three keys; how clashing
        // keys are resolved is decided by mergeMultiValueWith.
        val localVarRequestConfig = RequestConfig(
        method = localVarMethod,
        path = "/advertisement/click",
        headers = localVarHeaders,
        query = ApiClient.defaultParams.mergeMultiValueWith(localVarQuery)
        )

        // This operation sends no request body
        val localVarBody: Any? = null

        // An unparsable baseUrl fails here with IllegalStateException before any network work
        // starts.
        val localVarUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // The leading slash is trimmed so that addPathSegments appends "advertisement" and "click"
        // as two segments after whatever path the base URL already has.
        var localVarUrlBuilder = localVarUrl.newBuilder().addPathSegments(localVarRequestConfig.path.trimStart('/'))
        // Every value of a key is added separately, so a key mapped to ["a", "b"] becomes
        // key=a&key=b; addQueryParameter percent-encodes each key and value.
        for ((key, values) in localVarRequestConfig.query) {
            for (value in values) {
                localVarUrlBuilder = localVarUrlBuilder.addQueryParameter(key, value)
            }
        }
        val localVarHttpUrl = localVarUrlBuilder.build()

        // With Kotlin map plus, the right-hand map wins on a shared key. Custom headers from
        // getCustomHeaderFromParams therefore override per-call headers, which in turn override
        // defaultHeaders.
        val localVarAllHeaders = ApiClient.defaultHeaders + localVarRequestConfig.headers +
            getCustomHeaderFromParams(null, localVarRequestConfig.query)
        // A missing or empty Content-Type aborts the call even though this GET sends no body, so
        // one of the merged maps has to supply it.
        if ((localVarAllHeaders[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        // Accept is required in the same way; its reduced value later decides how a successful
        // body is handled.
        if ((localVarAllHeaders[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }

        // Media types without parameters such as charset
        val localVarContentType = (localVarAllHeaders[ApiClient.ContentType] as String).substringBefore(";").lowercase()
        // For example, "application/json; charset=utf-8" reduces to "application/json", the form
        // that is compared with ApiClient.JsonMediaType.
        val localVarAccept = (localVarAllHeaders[ApiClient.Accept] as String).substringBefore(";").lowercase()

        // The when covers every RequestMethod. The body-carrying PATCH, PUT and POST branches
        // cannot be reached from this method, because its method is fixed at GET.
        var localVarRequestBuilder = when (localVarRequestConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(localVarHttpUrl).delete()
            // An OkHttp Request.Builder defaults to GET, so no method call is needed here.
            RequestMethod.GET -> Request.Builder().url(localVarHttpUrl)
            RequestMethod.HEAD -> Request.Builder().url(localVarHttpUrl).head()
            RequestMethod.PATCH -> {
                val localVarBodyBuilder = Request.Builder().url(localVarHttpUrl)
                when (localVarContentType) {
                    ApiClient.FormDataMediaType -> throw NullPointerException("null cannot be cast to non-null type kotlin.collections.Map<kotlin.String, kotlin.String>")
                    ApiClient.JsonMediaType -> localVarBodyBuilder.patch(
                        Serializer.moshi.adapter(Any::class.java).toJson(localVarBody).toRequestBody(localVarContentType.toMediaTypeOrNull())
                    )
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.PUT -> {
                val localVarBodyBuilder = Request.Builder().url(localVarHttpUrl)
                when (localVarContentType) {
                    ApiClient.FormDataMediaType -> throw NullPointerException("null cannot be cast to non-null type kotlin.collections.Map<kotlin.String, kotlin.String>")
                    ApiClient.JsonMediaType -> localVarBodyBuilder.put(
                        Serializer.moshi.adapter(Any::class.java).toJson(localVarBody).toRequestBody(localVarContentType.toMediaTypeOrNull())
                    )
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.POST -> {
                val localVarBodyBuilder = Request.Builder().url(localVarHttpUrl)
                when (localVarContentType) {
                    ApiClient.FormDataMediaType -> throw NullPointerException("null cannot be cast to non-null type kotlin.collections.Map<kotlin.String, kotlin.String>")
                    ApiClient.JsonMediaType -> localVarBodyBuilder.post(
                        Serializer.moshi.adapter(Any::class.java).toJson(localVarBody).toRequestBody(localVarContentType.toMediaTypeOrNull())
                    )
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.OPTIONS -> Request.Builder().url(localVarHttpUrl).method("OPTIONS", null)
        }
        // addHeader appends rather than replaces; each entry of the merged map is sent once, since
        // map keys are unique.
        for ((key, value) in localVarAllHeaders) {
            localVarRequestBuilder = localVarRequestBuilder.addHeader(key, value)
        }
        val localVarRequest = localVarRequestBuilder.build()

        // The two timestamps bracket execute, which blocks until the response headers arrive and
        // throws IOException on a network failure.
        val localVarRequestTime = System.currentTimeMillis()
        val localVarHttpResponse = ApiClient.client.newCall(localVarRequest).execute()
        // The callback fires only when the reply carries a Date header and networkTimeCallback has
        // been set; otherwise the timings are dropped.
        val localVarResponseTime = System.currentTimeMillis()
        // Passes the request and response times with the server's Date header to the callback
        localVarHttpResponse.header("Date")?.let { date ->
            ApiClient.networkTimeCallback?.invoke(localVarRequestTime, localVarResponseTime, date)
        }

        // use closes the response, and with it the body stream, once the when has produced a
        // value. Every branch must therefore read the body inside this block.
        val localVarResponse: ApiInfrastructureResponse<Any?> = localVarHttpResponse.use { when {
            // The first matching test wins, so the order of branches matters. Any status that none
            // of the named tests matches falls through to ServerError.
            localVarHttpResponse.isRedirect -> Redirection(
                localVarHttpResponse.code,
                localVarHttpResponse.headers.toMultimap()
            )
            localVarHttpResponse.isInformational -> Informational(
                localVarHttpResponse.message,
                localVarHttpResponse.code,
                localVarHttpResponse.headers.toMultimap()
            )
            // OkHttp's isSuccessful covers codes 200 through 299.
            localVarHttpResponse.isSuccessful -> Success(
                localVarHttpResponse.body?.let { body ->
                    if (localVarAccept != ApiClient.JsonMediaType) TODO()
                    // An empty success body, such as a 204 reply, yields a null payload instead of
                    // a JSON parse error.
                    if (body.source().exhausted()) return@let null
                    // The parsed body is never returned, but with a JSON Accept type a non-empty 2xx
                    // reply still has to parse as JSON for the call to complete.
                    Serializer.moshi.adapter(Any::class.java).fromJson(body.source())
                },
                localVarHttpResponse.code,
                localVarHttpResponse.headers.toMultimap()
            )
            // The error body is read whole as text while the response is still open; a missing
            // body gives null text.
            localVarHttpResponse.isClientError -> ClientError(
                localVarHttpResponse.body?.string(),
                localVarHttpResponse.code,
                localVarHttpResponse.headers.toMultimap()
            )
            else -> ServerError(
                null,
                localVarHttpResponse.body?.string(),
                localVarHttpResponse.code,
                localVarHttpResponse.headers.toMultimap()
            )
        } }

        // Only Success returns normally. Informational and Redirection results become
        // IllegalStateException, and the error kinds become exceptions whose message is the reply
        // text.
        when (localVarResponse.responseType) {
            ResponseType.Success -> return
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            // When the body text is null, the message falls back to a fixed string. For example, a
            // client error with body "not found" throws ClientException("not found"), while one
            // with no body throws ClientException("Client error").
            ResponseType.ClientError -> throw ClientException((localVarResponse as ClientError<*>).body as? String ?: "Client error")
            ResponseType.ServerError -> throw ServerException((localVarResponse as ServerError<*>).body as? String ?: "Server error")
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * 広告表示ログ
     *
     * @param advertisementId  (query)
     * @param type  (query)
     * @param titleId  (query)
     */
    fun advertisementView(advertisementId: kotlin.Int, type: kotlin.Int, titleId: kotlin.Int) {

        // Same query shape as in advertisementClick; the two methods differ only in the path they
        // send to.
        val localVarQuery : MutableMap<String, List<String>> = mutableMapOf<String, List<String>>().apply {
            put("advertisement_id", listOf("$advertisementId"))
            put("type", listOf("$type"))
            put("title_id", listOf("$titleId"))
        }

        val localVarMethod = RequestMethod.GET
        // As in advertisementClick, the fixed GET makes this map empty.
        val localVarHeaders: Map<String, String> =
            if (localVarMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()

        val localVarRequestConfig = RequestConfig(
        method = localVarMethod,
        path = "/advertisement/view",
        headers = localVarHeaders,
        query = ApiClient.defaultParams.mergeMultiValueWith(localVarQuery)
        )

        // This operation sends no request body
        val localVarBody: Any? = null

        // An unparsable baseUrl throws IllegalStateException before the request is built.
        val localVarUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // Appends the segments "advertisement" and "view" after the base URL's own path.
        var localVarUrlBuilder = localVarUrl.newBuilder().addPathSegments(localVarRequestConfig.path.trimStart('/'))
        for ((key, values) in localVarRequestConfig.query) {
            for (value in values) {
                localVarUrlBuilder = localVarUrlBuilder.addQueryParameter(key, value)
            }
        }
        val localVarHttpUrl = localVarUrlBuilder.build()

        // Later maps override earlier ones on equal keys, so custom headers take precedence over
        // per-call headers and defaultHeaders.
        val localVarAllHeaders = ApiClient.defaultHeaders + localVarRequestConfig.headers +
            getCustomHeaderFromParams(null, localVarRequestConfig.query)
        // Both Content-Type and Accept must be present and non-empty, even though this call sends
        // no body.
        if ((localVarAllHeaders[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((localVarAllHeaders[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }

        // Media types without parameters such as charset
        val localVarContentType = (localVarAllHeaders[ApiClient.ContentType] as String).substringBefore(";").lowercase()
        // Only this reduced Accept value is checked when a successful body arrives.
        val localVarAccept = (localVarAllHeaders[ApiClient.Accept] as String).substringBefore(";").lowercase()

        // Only the GET branch runs for this method.
        var localVarRequestBuilder = when (localVarRequestConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(localVarHttpUrl).delete()
            RequestMethod.GET -> Request.Builder().url(localVarHttpUrl)
            RequestMethod.HEAD -> Request.Builder().url(localVarHttpUrl).head()
            RequestMethod.PATCH -> {
                val localVarBodyBuilder = Request.Builder().url(localVarHttpUrl)
                when (localVarContentType) {
                    ApiClient.FormDataMediaType -> throw NullPointerException("null cannot be cast to non-null type kotlin.collections.Map<kotlin.String, kotlin.String>")
                    ApiClient.JsonMediaType -> localVarBodyBuilder.patch(
                        Serializer.moshi.adapter(Any::class.java).toJson(localVarBody).toRequestBody(localVarContentType.toMediaTypeOrNull())
                    )
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.PUT -> {
                val localVarBodyBuilder = Request.Builder().url(localVarHttpUrl)
                when (localVarContentType) {
                    ApiClient.FormDataMediaType -> throw NullPointerException("null cannot be cast to non-null type kotlin.collections.Map<kotlin.String, kotlin.String>")
                    ApiClient.JsonMediaType -> localVarBodyBuilder.put(
                        Serializer.moshi.adapter(Any::class.java).toJson(localVarBody).toRequestBody(localVarContentType.toMediaTypeOrNull())
                    )
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.POST -> {
                val localVarBodyBuilder = Request.Builder().url(localVarHttpUrl)
                when (localVarContentType) {
                    ApiClient.FormDataMediaType -> throw NullPointerException("null cannot be cast to non-null type kotlin.collections.Map<kotlin.String, kotlin.String>")
                    ApiClient.JsonMediaType -> localVarBodyBuilder.post(
                        Serializer.moshi.adapter(Any::class.java).toJson(localVarBody).toRequestBody(localVarContentType.toMediaTypeOrNull())
                    )
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.OPTIONS -> Request.Builder().url(localVarHttpUrl).method("OPTIONS", null)
        }
        // Every merged header is added to the outgoing request.
        for ((key, value) in localVarAllHeaders) {
            localVarRequestBuilder = localVarRequestBuilder.addHeader(key, value)
        }
        val localVarRequest = localVarRequestBuilder.build()

        val localVarRequestTime = System.currentTimeMillis()
        // Blocks until the headers arrive; a network failure surfaces as IOException from execute.
        val localVarHttpResponse = ApiClient.client.newCall(localVarRequest).execute()
        val localVarResponseTime = System.currentTimeMillis()
        // Passes the request and response times with the server's Date header to the callback
        localVarHttpResponse.header("Date")?.let { date ->
            ApiClient.networkTimeCallback?.invoke(localVarRequestTime, localVarResponseTime, date)
        }

        // The response is closed when this block ends, so each branch reads what it needs inside
        // it.
        val localVarResponse: ApiInfrastructureResponse<Any?> = localVarHttpResponse.use { when {
            localVarHttpResponse.isRedirect -> Redirection(
                localVarHttpResponse.code,
                localVarHttpResponse.headers.toMultimap()
            )
            localVarHttpResponse.isInformational -> Informational(
                localVarHttpResponse.message,
                localVarHttpResponse.code,
                localVarHttpResponse.headers.toMultimap()
            )
            localVarHttpResponse.isSuccessful -> Success(
                localVarHttpResponse.body?.let { body ->
                    if (localVarAccept != ApiClient.JsonMediaType) TODO()
                    // A zero-length success body yields null instead of a parse error.
                    if (body.source().exhausted()) return@let null
                    // The result is discarded, but a non-empty 2xx body must still parse as JSON.
                    Serializer.moshi.adapter(Any::class.java).fromJson(body.source())
                },
                localVarHttpResponse.code,
                localVarHttpResponse.headers.toMultimap()
            )
            // Reads the entire error body as text before the response closes.
            localVarHttpResponse.isClientError -> ClientError(
                localVarHttpResponse.body?.string(),
                localVarHttpResponse.code,
                localVarHttpResponse.headers.toMultimap()
            )
            else -> ServerError(
                null,
                localVarHttpResponse.body?.string(),
                localVarHttpResponse.code,
                localVarHttpResponse.headers.toMultimap()
            )
        } }

        // Success returns; every other outcome throws, with the reply text as the message when
        // there is one and a fixed fallback otherwise.
        when (localVarResponse.responseType) {
            ResponseType.Success -> return
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> throw ClientException((localVarResponse as ClientError<*>).body as? String ?: "Client error")
            ResponseType.ServerError -> throw ServerException((localVarResponse as ServerError<*>).body as? String ?: "Server error")
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

}
