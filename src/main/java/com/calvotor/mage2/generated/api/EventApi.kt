/*
 * Fetches event details and event list pages from two GET endpoints over OkHttp and turns the JSON
 * replies into GetEventInfoResponse and GetEventListResponse objects. Both methods run the same
 * pipeline: build a query map, merge it with the inherited defaultParams, build the URL from
 * baseUrl, combine header maps, check that Content-Type and Accept are set, build and run the
 * request synchronously, report timing through networkTimeCallback, and wrap the reply by status
 * class. The last step unwraps that wrapper into the parsed model or throws. All shared state,
 * namely client, baseUrl, defaultHeaders, defaultParams and networkTimeCallback, lives in the
 * ApiClient base and is read again on every call.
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
import com.calvotor.mage2.generated.model.GetEventInfoResponse
import com.calvotor.mage2.generated.model.GetEventListResponse
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Passes basePath to ApiClient, defaulting to ApiClient.defaultBasePath; the methods read the
 * inherited baseUrl and client, so a base URL OkHttp cannot parse only surfaces once a method is
 * called.
 */
class EventApi(basePath: kotlin.String = ApiClient.defaultBasePath) : ApiClient(basePath) {

    /**
     * @param eventId イベントID 
     * @return GetEventInfoResponse
     */
    @Suppress("UNCHECKED_CAST")
    fun getEventInfo(eventId: kotlin.Int, paidPoint: kotlin.Int): GetEventInfoResponse {

        // Sends GET /event with eventId and paidPoint as the query parameters event_id and
        // paid_point; the body stays null because the GET builder below never attaches one.
        val localVariableBody: Any? = null
        // Each key maps to a list so one name can repeat; for eventId = 12 and paidPoint = 0 this
        // yields event_id=["12"] and paid_point=["0"], and zero or negative values are sent as
        // they are.
        val localVariableQuery: Map<String, List<String>> = mapOf("event_id" to listOf("$eventId"), "paid_point" to listOf("$paidPoint"))
        val localVariableMethod = RequestMethod.GET
        // The multipart Content-Type is added only for POST, so for this GET the map is empty and
        // Content-Type has to come from defaultHeaders or getCustomHeaderFromParams, or the check
        // below throws.
        val localVariableHeaders: Map<String, String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else mapOf()

        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/event",
            headers = localVariableHeaders,
            query = defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // toHttpUrlOrNull returns null for a base URL OkHttp cannot parse, which becomes an
        // IllegalStateException before any network work; trimming the leading slash lets
        // addPathSegments append "event" after the base URL's own path.
        val localVariableUrl = (baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid."))
            .newBuilder()
            .addPathSegments(localVariableConfig.path.trimStart('/'))
            .apply {
                // Every value of every key becomes its own parameter, encoded by
                // addQueryParameter, so a key with values ["1", "2"] goes out as key=1&key=2.
                localVariableConfig.query.forEach { query ->
                    query.value.forEach { queryValue -> addQueryParameter(query.key, queryValue) }
                }
            }.build()

        // Map plus lets the right-hand map win on a duplicate key, so per-call headers override
        // defaultHeaders and the headers from getCustomHeaderFromParams override both.
        val localVariableRequestHeaders = defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(null, localVariableConfig.query)
        // A missing or empty Content-Type fails fast even though a GET sends no body, because the
        // request branches below pick an encoding from its value.
        if ((localVariableRequestHeaders[ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((localVariableRequestHeaders[Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Only the media type is kept, lowercased, so "Application/JSON; charset=UTF-8" becomes
        // "application/json" before it is compared with the media type constants; Accept is
        // trimmed the same way for the response check.
        val localVariableContentType = (localVariableRequestHeaders[ContentType] as String).substringBefore(";").lowercase()
        val localVariableAccept = (localVariableRequestHeaders[Accept] as String).substringBefore(";").lowercase()

        // The builder is chosen by method; localVariableMethod is GET, so the GET branch yields a
        // plain builder, which OkHttp sends as a GET with no body.
        val localVariableRequest = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(localVariableUrl).delete()
            RequestMethod.GET -> Request.Builder().url(localVariableUrl)
            RequestMethod.HEAD -> Request.Builder().url(localVariableUrl).head()
            RequestMethod.PATCH -> Request.Builder().url(localVariableUrl).patch(
                when (localVariableContentType) {
                    FormDataMediaType -> MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                        (localVariableBody as Map<String, String>).forEach { (key, value) -> addFormDataPart(key, value) }
                    }.build()
                    // A JSON body is serialized through the shared Moshi instance with an Any
                    // adapter and tagged with the trimmed Content-Type.
                    JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(localVariableContentType.toMediaTypeOrNull())
                    XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.PUT -> Request.Builder().url(localVariableUrl).put(
                when (localVariableContentType) {
                    FormDataMediaType -> MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                        (localVariableBody as Map<String, String>).forEach { (key, value) -> addFormDataPart(key, value) }
                    }.build()
                    JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(localVariableContentType.toMediaTypeOrNull())
                    XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.POST -> Request.Builder().url(localVariableUrl).post(
                when (localVariableContentType) {
                    FormDataMediaType -> MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                        (localVariableBody as Map<String, String>).forEach { (key, value) -> addFormDataPart(key, value) }
                    }.build()
                    JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(localVariableContentType.toMediaTypeOrNull())
                    XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            // OPTIONS goes through the generic method call with a null body.
            RequestMethod.OPTIONS -> Request.Builder().url(localVariableUrl).method("OPTIONS", null)
        }.apply {
            // addHeader appends rather than replaces, but the merged map holds one value per name,
            // so each header is sent once.
            localVariableRequestHeaders.forEach { header -> addHeader(header.key, header.value) }
        }.build()

        // The two timestamps bracket execute(), which blocks the calling thread and throws
        // IOException on connection failure before any callback runs.
        val localVariableRequestTime = System.currentTimeMillis()
        val localVariableResponse = client.newCall(localVariableRequest).execute()
        val localVariableResponseTime = System.currentTimeMillis()
        // Reports the request/response times together with the server's Date header
        localVariableResponse.header("Date")?.let { date ->
            networkTimeCallback?.invoke(localVariableRequestTime, localVariableResponseTime, date)
        }

        // use closes the response and its body once the when finishes, so every body read happens
        // inside it; isRedirect is checked before the informational and success ranges.
        val localVarResponse: ApiInfrastructureResponse<GetEventInfoResponse?> = localVariableResponse.use { when {
            localVariableResponse.isRedirect -> Redirection(
                localVariableResponse.code,
                localVariableResponse.headers.toMultimap()
            )
            localVariableResponse.isInformational -> Informational(
                localVariableResponse.message,
                localVariableResponse.code,
                localVariableResponse.headers.toMultimap()
            )
            // A 2xx body is decoded straight from its stream with the GetEventInfoResponse
            // adapter, and malformed JSON makes fromJson throw out of this method.
            localVariableResponse.isSuccessful -> Success(
                localVariableResponse.body?.let { body ->
                    if (localVariableAccept != JsonMediaType) TODO()
                    Serializer.moshi.adapter(GetEventInfoResponse::class.java).fromJson(body.source())
                },
                localVariableResponse.code,
                localVariableResponse.headers.toMultimap()
            )
            // For 4xx the whole body is read as text so it can become the exception message later;
            // any other status, 5xx included, falls through to ServerError with the same text.
            localVariableResponse.isClientError -> ClientError(
                localVariableResponse.body?.string(),
                localVariableResponse.code,
                localVariableResponse.headers.toMultimap()
            )
            else -> ServerError(
                null,
                localVariableResponse.body?.string(),
                localVariableResponse.code,
                localVariableResponse.headers.toMultimap()
            )
        } }

        // Only Success yields a value; if the body was absent or decoded to JSON null, data is
        // null and the cast to the non-null GetEventInfoResponse throws.
        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetEventInfoResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            // The ClientException message is the raw response text, or "Client error" when the
            // body is null; the status code and headers are not passed on.
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                throw ClientException((localVarError.body as? String) ?: "Client error")
            }
            // The first ServerError argument is null here, and the message falls back to "Server
            // error" when there is no body text.
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                throw ServerException((localVarError.body as? String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * @return GetEventListResponse
     */
    @Suppress("UNCHECKED_CAST")
    fun getEventList(limit: kotlin.Int, offset: kotlin.Int): GetEventListResponse {

        // Sends GET /event/list with limit and offset for paging; this method does no range check
        // on either value.
        val localVariableBody: Any? = null
        // For limit = 20 and offset = 40 the query becomes limit=["20"] and offset=["40"], which
        // are then merged with defaultParams.
        val localVariableQuery: Map<String, List<String>> = mapOf("limit" to listOf("$limit"), "offset" to listOf("$offset"))
        val localVariableMethod = RequestMethod.GET
        // As in getEventInfo, this GET gets no per-call Content-Type.
        val localVariableHeaders: Map<String, String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else mapOf()

        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/event/list",
            headers = localVariableHeaders,
            query = defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // "/event/list" trimmed to "event/list" is split by addPathSegments into two segments, so
        // a base path ending in /api gives .../api/event/list?limit=20&offset=40 plus any default
        // parameters.
        val localVariableUrl = (baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid."))
            .newBuilder()
            .addPathSegments(localVariableConfig.path.trimStart('/'))
            .apply {
                localVariableConfig.query.forEach { query ->
                    query.value.forEach { queryValue -> addQueryParameter(query.key, queryValue) }
                }
            }.build()

        // The header map is rebuilt on every call, so changes to defaultHeaders take effect from
        // the next request.
        val localVariableRequestHeaders = defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(null, localVariableConfig.query)
        // Both header checks run before any network traffic, so a client without these headers
        // fails with IllegalStateException and the server is never reached.
        if ((localVariableRequestHeaders[ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((localVariableRequestHeaders[Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // The header value "application/json;charset=utf-8" reduces to "application/json"; casing
        // and parameters never affect the comparison.
        val localVariableContentType = (localVariableRequestHeaders[ContentType] as String).substringBefore(";").lowercase()
        val localVariableAccept = (localVariableRequestHeaders[Accept] as String).substringBefore(";").lowercase()

        // The method is fixed to GET here as well, so only the plain builder branch runs.
        val localVariableRequest = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(localVariableUrl).delete()
            RequestMethod.GET -> Request.Builder().url(localVariableUrl)
            RequestMethod.HEAD -> Request.Builder().url(localVariableUrl).head()
            RequestMethod.PATCH -> Request.Builder().url(localVariableUrl).patch(
                when (localVariableContentType) {
                    FormDataMediaType -> MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                        (localVariableBody as Map<String, String>).forEach { (key, value) -> addFormDataPart(key, value) }
                    }.build()
                    JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(localVariableContentType.toMediaTypeOrNull())
                    XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.PUT -> Request.Builder().url(localVariableUrl).put(
                when (localVariableContentType) {
                    FormDataMediaType -> MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                        (localVariableBody as Map<String, String>).forEach { (key, value) -> addFormDataPart(key, value) }
                    }.build()
                    JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(localVariableContentType.toMediaTypeOrNull())
                    XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.POST -> Request.Builder().url(localVariableUrl).post(
                when (localVariableContentType) {
                    FormDataMediaType -> MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                        (localVariableBody as Map<String, String>).forEach { (key, value) -> addFormDataPart(key, value) }
                    }.build()
                    JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(localVariableContentType.toMediaTypeOrNull())
                    XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.OPTIONS -> Request.Builder().url(localVariableUrl).method("OPTIONS", null)
        }.apply {
            localVariableRequestHeaders.forEach { header -> addHeader(header.key, header.value) }
        }.build()

        // The callback gets both local times in epoch milliseconds plus the raw Date string, and
        // it runs only when the server sent Date and a callback is set.
        val localVariableRequestTime = System.currentTimeMillis()
        val localVariableResponse = client.newCall(localVariableRequest).execute()
        val localVariableResponseTime = System.currentTimeMillis()
        // Reports the request/response times together with the server's Date header
        localVariableResponse.header("Date")?.let { date ->
            networkTimeCallback?.invoke(localVariableRequestTime, localVariableResponseTime, date)
        }

        // Status classes map as follows: a 304 becomes Redirection, a 404 ClientError, a 503
        // ServerError, and a 200 Success.
        val localVarResponse: ApiInfrastructureResponse<GetEventListResponse?> = localVariableResponse.use { when {
            localVariableResponse.isRedirect -> Redirection(
                localVariableResponse.code,
                localVariableResponse.headers.toMultimap()
            )
            localVariableResponse.isInformational -> Informational(
                localVariableResponse.message,
                localVariableResponse.code,
                localVariableResponse.headers.toMultimap()
            )
            // The list reply is decoded with the GetEventListResponse adapter directly from the
            // body stream, before use closes it.
            localVariableResponse.isSuccessful -> Success(
                localVariableResponse.body?.let { body ->
                    if (localVariableAccept != JsonMediaType) TODO()
                    Serializer.moshi.adapter(GetEventListResponse::class.java).fromJson(body.source())
                },
                localVariableResponse.code,
                localVariableResponse.headers.toMultimap()
            )
            // The error text is read here because the body is no longer readable once use returns.
            localVariableResponse.isClientError -> ClientError(
                localVariableResponse.body?.string(),
                localVariableResponse.code,
                localVariableResponse.headers.toMultimap()
            )
            else -> ServerError(
                null,
                localVariableResponse.body?.string(),
                localVariableResponse.code,
                localVariableResponse.headers.toMultimap()
            )
        } }

        // Returns the decoded page; otherwise it throws IllegalStateException for 1xx and 3xx,
        // ClientException for 4xx, and ServerException for the rest.
        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetEventListResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            // The body text carried in ClientError becomes the exception message, falling back to
            // "Client error".
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                throw ClientException((localVarError.body as? String) ?: "Client error")
            }
            // The same fallback applies with "Server error" when a server error reply has no body.
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                throw ServerException((localVarError.body as? String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }
}
