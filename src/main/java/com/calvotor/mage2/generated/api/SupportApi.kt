/*
 * Sends the two support requests as blocking HTTP POSTs through the OkHttp client inherited from
 * ApiClient. One records a free support for an episode, and the other records a paid support that
 * also carries a point amount. Each method merges defaultParams with its own form fields, resolves
 * the URL against baseUrl, and merges default, per-call and parameter-derived headers. The
 * Content-Type then picks the body encoding. After the call it hands the server Date header to
 * networkTimeCallback, sorts the response into an ApiInfrastructureResponse variant inside use so
 * the body is read before closing, and turns that variant into a parsed model or an exception.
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
import com.calvotor.mage2.generated.model.ExecFreeSupportResponse
import com.calvotor.mage2.generated.model.ExecPaidSupportResponse
import java.io.IOException
import java.util.Locale
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Holds no state of its own; every call reads client, baseUrl, defaultParams, defaultHeaders and
 * networkTimeCallback from ApiClient, which is built here with basePath, defaulting to
 * ApiClient.defaultBasePath.
 */
class SupportApi(basePath: kotlin.String = ApiClient.defaultBasePath) : ApiClient(basePath) {

    /**
     * フリー支援を行います。
     * @param titleId 支援を行う作品ID
     * @param episodeId 支援を行う話ID
     * @return [ExecFreeSupportResponse]
     */
    @Suppress("UNCHECKED_CAST")
    fun execFreeSupport(titleId: kotlin.Int, episodeId: kotlin.Int): ExecFreeSupportResponse {

        // Kotlin map addition lets the right-hand map win on duplicate keys, so title_id and
        // episode_id replace any same-named entries from defaultParams; for example, titleId 12
        // and episodeId 3 add title_id=12 and episode_id=3 as strings.
        val localVariableBody = defaultParams + mapOf("title_id" to titleId.toString(), "episode_id" to episodeId.toString())
        // No query parameters are sent, so the loop over this map below adds nothing to the URL.
        val localVariableQuery = mapOf<String, List<String>>()
        // Only Content-Type is set per call; it overrides any entry under the same key in
        // defaultHeaders and decides which body branch is built.
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf("Content-Type" to "multipart/form-data")

        // The method is fixed to POST, so of the branches in the request builder below only the
        // POST one is reached.
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/support/free",
            query = localVariableQuery,
            headers = localVariableHeaders
        )

        // baseUrl is parsed on every call, and an unparsable value fails here before any header or
        // body work.
        val localVariableHttpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // The leading slash is trimmed because addPathSegments appends relative segments; with a
        // base path of /api, /support/free becomes /api/support/free.
        val localVariableUrlBuilder = localVariableHttpUrl.newBuilder()
            .addPathSegments(localVariableConfig.path.trimStart('/'))
        localVariableConfig.query.forEach { query ->
            query.value.forEach { queryValue ->
                localVariableUrlBuilder.addQueryParameter(query.key, queryValue)
            }
        }
        val localVariableUrl = localVariableUrlBuilder.build()

        // Later maps win on duplicate keys, so precedence runs defaultHeaders, then the per-call
        // Content-Type, then whatever getCustomHeaderFromParams derives from the body and query,
        // which has the final say.
        val localVariableAllHeaders = defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(localVariableBody, localVariableConfig.query)
        // A missing key and an empty value both fail this check, which has to pass before the cast
        // to String below.
        if ((localVariableAllHeaders[ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        // The per-call map holds only Content-Type, so Accept has to come from defaultHeaders or
        // getCustomHeaderFromParams; the parsed Accept later decides whether a success body is
        // read as JSON.
        if ((localVariableAllHeaders[Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Media types are compared without parameters such as charset
        val localVariableContentType = (localVariableAllHeaders[ContentType] as String).substringBefore(";").lowercase(Locale.getDefault())
        // Only the part before ';' is kept, lowercased, so "Application/JSON; charset=UTF-8"
        // becomes "application/json" before it is compared with JsonMediaType.
        val localVariableAccept = (localVariableAllHeaders[Accept] as String).substringBefore(";").lowercase(Locale.getDefault())

        // Branches on the configured method: GET, HEAD and OPTIONS take no body, while PATCH, PUT
        // and POST encode localVariableBody according to the bare Content-Type.
        val localVariableRequest = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(localVariableUrl).delete()
            RequestMethod.GET -> Request.Builder().url(localVariableUrl)
            RequestMethod.HEAD -> Request.Builder().url(localVariableUrl).head()
            RequestMethod.PATCH -> Request.Builder().url(localVariableUrl).patch(
                when (localVariableContentType) {
                    FormDataMediaType -> FormBody.Builder().apply {
                        localVariableBody.forEach { entry -> add(entry.key, entry.value) }
                    }.build()
                    JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(localVariableContentType.toMediaTypeOrNull())
                    XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.PUT -> Request.Builder().url(localVariableUrl).put(
                when (localVariableContentType) {
                    FormDataMediaType -> FormBody.Builder().apply {
                        localVariableBody.forEach { entry -> add(entry.key, entry.value) }
                    }.build()
                    JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(localVariableContentType.toMediaTypeOrNull())
                    XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            // This is the branch this method uses: a form-data Content-Type sends each merged body
            // entry as a form field in map order, and a JSON one serializes the whole map with
            // Moshi into a single object.
            RequestMethod.POST -> Request.Builder().url(localVariableUrl).post(
                when (localVariableContentType) {
                    FormDataMediaType -> FormBody.Builder().apply {
                        localVariableBody.forEach { entry -> add(entry.key, entry.value) }
                    }.build()
                    JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(localVariableContentType.toMediaTypeOrNull())
                    XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.OPTIONS -> Request.Builder().url(localVariableUrl).method("OPTIONS", null)
        }.apply {
            // addHeader appends rather than replaces, and every merged header, Content-Type
            // included, is attached once the body has been chosen.
            localVariableAllHeaders.forEach { header -> addHeader(header.key, header.value) }
        }.build()

        // The timestamps bracket the blocking execute call, which returns once the response
        // headers arrive; the body is read only later, inside use.
        val localVariableRequestTime = System.currentTimeMillis()
        // Runs synchronously on the calling thread, and a network failure surfaces here as an
        // IOException before any response handling.
        val localVariableRawResponse = client.newCall(localVariableRequest).execute()
        val localVariableResponseTime = System.currentTimeMillis()
        // Reports the server's Date header together with the local request timing
        localVariableRawResponse.header("Date")?.let { date ->
            networkTimeCallback?.invoke(localVariableRequestTime, localVariableResponseTime, date)
        }

        // use closes the response when the block ends, so each branch reads or parses the body
        // inside it. The order matters: a redirect is classified before the informational, success
        // and client-error checks, and any code matching none of them becomes a ServerError.
        val localVariableResponse: ApiInfrastructureResponse<ExecFreeSupportResponse?> = localVariableRawResponse.use { when {
            localVariableRawResponse.isRedirect -> Redirection(
                localVariableRawResponse.code,
                localVariableRawResponse.headers.toMultimap()
            )
            localVariableRawResponse.isInformational -> Informational(
                localVariableRawResponse.message,
                localVariableRawResponse.code,
                localVariableRawResponse.headers.toMultimap()
            )
            // isSuccessful covers codes 200 through 299. Moshi streams the body from its source
            // into ExecFreeSupportResponse, and a missing body leaves data null.
            localVariableRawResponse.isSuccessful -> Success(
                localVariableRawResponse.body?.let { body ->
                    if (localVariableAccept != JsonMediaType) TODO()
                    Serializer.moshi.adapter(ExecFreeSupportResponse::class.java).fromJson(body.source())
                },
                localVariableRawResponse.code,
                localVariableRawResponse.headers.toMultimap()
            )
            // The raw error body is kept as a string so it can become the exception message below.
            localVariableRawResponse.isClientError -> ClientError(
                localVariableRawResponse.body?.string(),
                localVariableRawResponse.code,
                localVariableRawResponse.headers.toMultimap()
            )
            else -> ServerError(
                null,
                localVariableRawResponse.body?.string(),
                localVariableRawResponse.code,
                localVariableRawResponse.headers.toMultimap()
            )
        } }

        // Maps the classified response to the caller's result: only Success returns a value and
        // every other type throws, so callers get either a model or an exception.
        return when (localVariableResponse.responseType) {
            // A null data value, from a missing body or a JSON null, makes this cast throw instead
            // of returning null.
            ResponseType.Success -> (localVariableResponse as Success<*>).data as ExecFreeSupportResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            // The exception message is the response body text, or the fixed fallback when the body
            // was absent.
            ResponseType.ClientError -> throw ClientException((localVariableResponse as ClientError<*>).body as? String ?: "Client error")
            ResponseType.ServerError -> throw ServerException((localVariableResponse as ServerError<*>).body as? String ?: "Server error")
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * 有料支援を行います。
     * @param titleId 支援を行う作品ID
     * @param point 支援を行うポイント
     * @param episodeId 支援を行う話ID
     * @return [ExecPaidSupportResponse]
     */
    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    fun execPaidSupport(titleId: kotlin.Int, point: kotlin.Int, episodeId: kotlin.Int): ExecPaidSupportResponse {

        // Same merge as in execFreeSupport with point added; titleId 12, point 100 and episodeId 3
        // yield title_id=12, point=100 and episode_id=3, each overriding a same-named default
        // param.
        val localVariableBody = defaultParams + mapOf("title_id" to titleId.toString(), "point" to point.toString(), "episode_id" to episodeId.toString())
        val localVariableQuery = mapOf<String, List<String>>()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf("Content-Type" to "multipart/form-data")

        // Targets /support/paid with POST; apart from the path, the point field and the model
        // type, the request and response handling matches execFreeSupport.
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/support/paid",
            query = localVariableQuery,
            headers = localVariableHeaders
        )

        // As in execFreeSupport, an unparsable baseUrl stops the call before anything is sent.
        val localVariableHttpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        val localVariableUrlBuilder = localVariableHttpUrl.newBuilder()
            .addPathSegments(localVariableConfig.path.trimStart('/'))
        localVariableConfig.query.forEach { query ->
            query.value.forEach { queryValue ->
                localVariableUrlBuilder.addQueryParameter(query.key, queryValue)
            }
        }
        val localVariableUrl = localVariableUrlBuilder.build()

        // Precedence again runs defaultHeaders, then the per-call Content-Type, then the headers
        // derived from the params, with later entries winning.
        val localVariableAllHeaders = defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(localVariableBody, localVariableConfig.query)
        if ((localVariableAllHeaders[ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((localVariableAllHeaders[Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Media types are compared without parameters such as charset
        val localVariableContentType = (localVariableAllHeaders[ContentType] as String).substringBefore(";").lowercase(Locale.getDefault())
        // Accept is trimmed to its bare media type here and is consulted only when a successful
        // body is parsed.
        val localVariableAccept = (localVariableAllHeaders[Accept] as String).substringBefore(";").lowercase(Locale.getDefault())

        val localVariableRequest = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(localVariableUrl).delete()
            RequestMethod.GET -> Request.Builder().url(localVariableUrl)
            RequestMethod.HEAD -> Request.Builder().url(localVariableUrl).head()
            RequestMethod.PATCH -> Request.Builder().url(localVariableUrl).patch(
                when (localVariableContentType) {
                    FormDataMediaType -> FormBody.Builder().apply {
                        localVariableBody.forEach { entry -> add(entry.key, entry.value) }
                    }.build()
                    JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(localVariableContentType.toMediaTypeOrNull())
                    XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.PUT -> Request.Builder().url(localVariableUrl).put(
                when (localVariableContentType) {
                    FormDataMediaType -> FormBody.Builder().apply {
                        localVariableBody.forEach { entry -> add(entry.key, entry.value) }
                    }.build()
                    JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(localVariableContentType.toMediaTypeOrNull())
                    XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            // Only this branch runs for the paid call; with a form-data Content-Type the merged
            // default params and the three support fields go out as form fields in map order.
            RequestMethod.POST -> Request.Builder().url(localVariableUrl).post(
                when (localVariableContentType) {
                    FormDataMediaType -> FormBody.Builder().apply {
                        localVariableBody.forEach { entry -> add(entry.key, entry.value) }
                    }.build()
                    JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(localVariableContentType.toMediaTypeOrNull())
                    XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.OPTIONS -> Request.Builder().url(localVariableUrl).method("OPTIONS", null)
        }.apply {
            localVariableAllHeaders.forEach { header -> addHeader(header.key, header.value) }
        }.build()

        // Both timestamps feed networkTimeCallback, and only when the response carries a Date
        // header.
        val localVariableRequestTime = System.currentTimeMillis()
        // @Throws on this method exposes the IOException from this blocking call to Java callers
        // as a checked exception.
        val localVariableRawResponse = client.newCall(localVariableRequest).execute()
        val localVariableResponseTime = System.currentTimeMillis()
        // Reports the server's Date header together with the local request timing
        localVariableRawResponse.header("Date")?.let { date ->
            networkTimeCallback?.invoke(localVariableRequestTime, localVariableResponseTime, date)
        }

        // The response is closed when this block ends, so the body is consumed here, either parsed
        // into ExecPaidSupportResponse on success or kept as text for the error types.
        val localVariableResponse: ApiInfrastructureResponse<ExecPaidSupportResponse?> = localVariableRawResponse.use { when {
            localVariableRawResponse.isRedirect -> Redirection(
                localVariableRawResponse.code,
                localVariableRawResponse.headers.toMultimap()
            )
            localVariableRawResponse.isInformational -> Informational(
                localVariableRawResponse.message,
                localVariableRawResponse.code,
                localVariableRawResponse.headers.toMultimap()
            )
            localVariableRawResponse.isSuccessful -> Success(
                localVariableRawResponse.body?.let { body ->
                    if (localVariableAccept != JsonMediaType) TODO()
                    // Parsing reads the body source directly; Moshi can return null here, and the
                    // final cast then throws.
                    Serializer.moshi.adapter(ExecPaidSupportResponse::class.java).fromJson(body.source())
                },
                localVariableRawResponse.code,
                localVariableRawResponse.headers.toMultimap()
            )
            localVariableRawResponse.isClientError -> ClientError(
                localVariableRawResponse.body?.string(),
                localVariableRawResponse.code,
                localVariableRawResponse.headers.toMultimap()
            )
            else -> ServerError(
                null,
                localVariableRawResponse.body?.string(),
                localVariableRawResponse.code,
                localVariableRawResponse.headers.toMultimap()
            )
        } }

        // Only a Success yields a value; informational and redirect responses end in
        // IllegalStateException, and client and server errors end in ClientException and
        // ServerException.
        return when (localVariableResponse.responseType) {
            ResponseType.Success -> (localVariableResponse as Success<*>).data as ExecPaidSupportResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            // A ClientException carries the error body text, or "Client error" when the response
            // had none.
            ResponseType.ClientError -> throw ClientException((localVariableResponse as ClientError<*>).body as? String ?: "Client error")
            ResponseType.ServerError -> throw ServerException((localVariableResponse as ServerError<*>).body as? String ?: "Server error")
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }
}
