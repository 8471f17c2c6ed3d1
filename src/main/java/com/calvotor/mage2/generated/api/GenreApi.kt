/*
 * Wraps two genre endpoints of an HTTP API, each as a blocking call that returns a parsed response
 * model or throws. Both methods take the same path: build a RequestConfig from method, path and
 * query, resolve it against the inherited baseUrl into an OkHttp URL, merge the header maps and
 * check Content-Type and Accept, execute on the inherited client, sort the status into an
 * ApiInfrastructureResponse variant, then unwrap Success or turn every other variant into an
 * exception. The only shared state is inherited from ApiClient: baseUrl, client, defaultHeaders,
 * defaultParams and the optional networkTimeCallback. Neither method keeps anything between calls.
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
import com.calvotor.mage2.generated.infrastructure.toMultiValue
import com.calvotor.mage2.generated.model.GetGenreListResponse
import com.calvotor.mage2.generated.model.GetGenreSearchListResponse
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The constructor passes its base path, or ApiClient.defaultBasePath when none is given, to
 * ApiClient; both requests below read baseUrl, client, defaultHeaders and defaultParams from that
 * superclass, so changes there affect both endpoints.
 */
class GenreApi(basePath: kotlin.String = ApiClient.defaultBasePath) : ApiClient(basePath) {

    /**
    * ジャンル一覧取得
    * @param genreIdList ジャンルIDリスト（カンマ区切りで複数指定可） 
    * @return GetGenreListResponse
    */
    @Suppress("UNCHECKED_CAST")
    fun getGenreList(genreIdList: kotlin.Array<kotlin.Int>) : GetGenreListResponse {
        // Stays null because this request is a GET; only the PATCH, PUT and POST branches of the
        // request builder read it.
        val localVariableBody: kotlin.Any? = null
        // The ids go to toMultiValue with the "csv" format, matching the comma-separated list in
        // the doc comment; whatever strings it returns sit under the single key genre_id_list, and
        // each one becomes its own query parameter when the URL is built.
        val localVariableQuery: Map<String, List<String>> =
            mapOf("genre_id_list" to toMultiValue(genreIdList.toList(), "csv"))
        val localVariableMethod = RequestMethod.GET
        // Only a POST would get a multipart Content-Type here; for this GET the map is empty, so
        // Content-Type has to come from defaultHeaders or the check further down throws.
        val localVariableHeaders: Map<String, String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else mapOf()

        // Bundles method, path, headers and the query merged onto defaultParams; the URL and
        // header steps below read everything back from this config, not from the locals.
        val localVariableConfig = RequestConfig(
            localVariableMethod,
            "/genre/list",
            localVariableHeaders,
            defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // An unparseable baseUrl fails here, before any request is built or sent.
        val localVariableBaseUrl = baseUrl.toHttpUrlOrNull()
            ?: throw IllegalStateException("baseUrl is invalid.")
        // addPathSegments splits on slashes, so trimming the leading one turns "/genre/list" into
        // the segments genre and list after the base URL's own path instead of starting with an
        // empty segment.
        val localVariableUrl = localVariableBaseUrl.newBuilder()
            .addPathSegments(localVariableConfig.path.trimStart('/'))
            .apply {
                // Each value of a key is added separately, so a key holding two values appears
                // twice in the URL; addQueryParameter encodes both key and value.
                localVariableConfig.query.forEach { query ->
                    query.value.forEach { queryValue ->
                        addQueryParameter(query.key, queryValue)
                    }
                }
            }.build()

        // Map plus keeps the right-hand value on a duplicate key, so a header in the config
        // overrides defaultHeaders, and headers derived from the query override both.
        val localVariableAllHeaders = defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(null, localVariableConfig.query)

        // A missing key and an empty value are treated alike; either one fails before the call is
        // made.
        if ((localVariableAllHeaders[ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((localVariableAllHeaders[Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }

        // The cast holds because the checks above guarantee a value; cutting at the first
        // semicolon and lowering case turns "Application/JSON; charset=UTF-8" into
        // "application/json" before it is compared with the media-type constants.
        val localVariableContentType = (localVariableAllHeaders[ContentType] as String).substringBefore(";").lowercase()
        // Accept is normalized the same way; it later decides whether a successful body is parsed
        // as JSON.
        val localVariableAccept = (localVariableAllHeaders[Accept] as String).substringBefore(";").lowercase()

        // Picks the OkHttp builder by method; GET needs no extra call because a fresh
        // Request.Builder defaults to GET, while the body-carrying branches encode
        // localVariableBody according to the normalized Content-Type.
        val localVariableRequest = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(localVariableUrl).delete()
            RequestMethod.GET -> Request.Builder().url(localVariableUrl)
            RequestMethod.HEAD -> Request.Builder().url(localVariableUrl).head()
            RequestMethod.PATCH -> Request.Builder().url(localVariableUrl).patch(
                when {
                    // form data bodies are sent as a map of field names to values
                    localVariableContentType == FormDataMediaType -> MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .apply {
                            (localVariableBody as Map<String, String>).forEach { (key, value) ->
                                addFormDataPart(key, value)
                            }
                        }.build()
                    // JSON bodies are serialized with the shared Moshi instance through an Any
                    // adapter and tagged with the normalized media type.
                    localVariableContentType == JsonMediaType ->
                        Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                            .toRequestBody(localVariableContentType.toMediaTypeOrNull())
                    localVariableContentType == XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.PUT -> Request.Builder().url(localVariableUrl).put(
                when {
                    localVariableContentType == FormDataMediaType -> MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .apply {
                            (localVariableBody as Map<String, String>).forEach { (key, value) ->
                                addFormDataPart(key, value)
                            }
                        }.build()
                    localVariableContentType == JsonMediaType ->
                        Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                            .toRequestBody(localVariableContentType.toMediaTypeOrNull())
                    localVariableContentType == XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.POST -> Request.Builder().url(localVariableUrl).post(
                when {
                    localVariableContentType == FormDataMediaType -> MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .apply {
                            (localVariableBody as Map<String, String>).forEach { (key, value) ->
                                addFormDataPart(key, value)
                            }
                        }.build()
                    localVariableContentType == JsonMediaType ->
                        Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                            .toRequestBody(localVariableContentType.toMediaTypeOrNull())
                    localVariableContentType == XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            // OPTIONS goes through OkHttp's generic method() with a null body.
            RequestMethod.OPTIONS -> Request.Builder().url(localVariableUrl).method("OPTIONS", null)
        }.apply {
            // addHeader appends rather than replaces, but the merged map holds each name once, so
            // each header is sent once.
            localVariableAllHeaders.forEach { header -> addHeader(header.key, header.value) }
        }.build()

        // The two timestamps bracket the blocking execute(), so they span the round trip up to the
        // response headers; the body is read later.
        val localVariableRequestStart = System.currentTimeMillis()
        val response = client.newCall(localVariableRequest).execute()
        val localVariableRequestEnd = System.currentTimeMillis()

        // reports request timing together with the server's Date header
        val localVariableDate = response.header("Date")
        // The callback fires only when the server sent a Date header and a callback is set; it
        // receives start, end and the raw header string.
        if (localVariableDate != null) {
            networkTimeCallback?.invoke(localVariableRequestStart, localVariableRequestEnd, localVariableDate)
        }

        // use closes the response when the block ends, so the body must be read inside it, as the
        // JSON parse and the string() calls do; the checks run in this order, and any code the
        // first four miss lands in ServerError.
        val localVariableResponse: ApiInfrastructureResponse<GetGenreListResponse?> = response.use { when {
            response.isRedirect -> Redirection(
                response.code,
                response.headers.toMultimap()
            )
            response.isInformational -> Informational(
                response.message,
                response.code,
                response.headers.toMultimap()
            )
            // OkHttp counts 200 through 299 as successful.
            response.isSuccessful -> {
                val localVariableResponseBody = response.body
                // A missing body gives null data rather than an exception at this point.
                val localVariableData: GetGenreListResponse? = if (localVariableResponseBody == null) {
                    null
                } else {
                    if (localVariableAccept != JsonMediaType) {
                        TODO()
                    }
                    // fromJson reads straight from the body stream; a JSON literal null also gives
                    // null data.
                    Serializer.moshi.adapter(GetGenreListResponse::class.java).fromJson(localVariableResponseBody.source())
                }
                Success(
                    localVariableData,
                    response.code,
                    response.headers.toMultimap()
                )
            }
            // Error bodies are read whole as text so the exception message can carry the server's
            // reply.
            response.isClientError -> ClientError(
                response.body?.string(),
                response.code,
                response.headers.toMultimap()
            )
            else -> ServerError(
                null,
                response.body?.string(),
                response.code,
                response.headers.toMultimap()
            )
        } }

        // Only Success yields a value; every other variant becomes an exception for the caller.
        return when (localVariableResponse.responseType) {
            // A null payload fails this cast to the non-null type instead of being returned.
            ResponseType.Success -> (localVariableResponse as Success<*>).data as GetGenreListResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                // The message is the error body text, or "Client error" when no body was read.
                throw ClientException((localVariableResponse as ClientError<*>).body as? String ?: "Client error")
            }
            ResponseType.ServerError -> {
                // Same rule for server errors, falling back to "Server error".
                throw ServerException((localVariableResponse as ServerError<*>).body as? String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
    * ジャンル検索一覧取得
    * @return GetGenreSearchListResponse
    */
    @Suppress("UNCHECKED_CAST")
    fun getGenreSearchList(
            ) : GetGenreSearchListResponse {
        // As in getGenreList, no body is sent because the method is GET.
        val localVariableBody: kotlin.Any? = null
        // No query parameters of its own; any query string comes from defaultParams alone after
        // the merge below.
        val localVariableQuery: Map<String, List<String>> = mapOf()
        val localVariableMethod = RequestMethod.GET
        val localVariableHeaders: Map<String, String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else mapOf()

        // Targets "/genre/search/list", which the trim below turns into the segments genre, search
        // and list.
        val localVariableConfig = RequestConfig(
            localVariableMethod,
            "/genre/search/list",
            localVariableHeaders,
            defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // Fails on an unparseable baseUrl before anything is sent, as in getGenreList.
        val localVariableBaseUrl = baseUrl.toHttpUrlOrNull()
            ?: throw IllegalStateException("baseUrl is invalid.")
        val localVariableUrl = localVariableBaseUrl.newBuilder()
            .addPathSegments(localVariableConfig.path.trimStart('/'))
            .apply {
                // Adds one parameter per value, here only those taken from defaultParams.
                localVariableConfig.query.forEach { query ->
                    query.value.forEach { queryValue ->
                        addQueryParameter(query.key, queryValue)
                    }
                }
            }.build()

        // Later maps win on duplicate names, so config headers override defaultHeaders and
        // query-derived headers override both.
        val localVariableAllHeaders = defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(null, localVariableConfig.query)

        // Content-Type is required even though this GET sends no body, so it must come from
        // defaultHeaders.
        if ((localVariableAllHeaders[ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((localVariableAllHeaders[Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }

        // Parameters after a semicolon are dropped and case is lowered before comparison.
        val localVariableContentType = (localVariableAllHeaders[ContentType] as String).substringBefore(";").lowercase()
        val localVariableAccept = (localVariableAllHeaders[Accept] as String).substringBefore(";").lowercase()

        // Same builder choice as getGenreList; this call always lands in the GET branch.
        val localVariableRequest = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(localVariableUrl).delete()
            RequestMethod.GET -> Request.Builder().url(localVariableUrl)
            RequestMethod.HEAD -> Request.Builder().url(localVariableUrl).head()
            RequestMethod.PATCH -> Request.Builder().url(localVariableUrl).patch(
                when {
                    // form data bodies are sent as a map of field names to values
                    localVariableContentType == FormDataMediaType -> MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .apply {
                            (localVariableBody as Map<String, String>).forEach { (key, value) ->
                                addFormDataPart(key, value)
                            }
                        }.build()
                    localVariableContentType == JsonMediaType ->
                        Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                            .toRequestBody(localVariableContentType.toMediaTypeOrNull())
                    localVariableContentType == XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.PUT -> Request.Builder().url(localVariableUrl).put(
                when {
                    localVariableContentType == FormDataMediaType -> MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .apply {
                            (localVariableBody as Map<String, String>).forEach { (key, value) ->
                                addFormDataPart(key, value)
                            }
                        }.build()
                    localVariableContentType == JsonMediaType ->
                        Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                            .toRequestBody(localVariableContentType.toMediaTypeOrNull())
                    localVariableContentType == XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.POST -> Request.Builder().url(localVariableUrl).post(
                when {
                    localVariableContentType == FormDataMediaType -> MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .apply {
                            (localVariableBody as Map<String, String>).forEach { (key, value) ->
                                addFormDataPart(key, value)
                            }
                        }.build()
                    localVariableContentType == JsonMediaType ->
                        Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                            .toRequestBody(localVariableContentType.toMediaTypeOrNull())
                    localVariableContentType == XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.OPTIONS -> Request.Builder().url(localVariableUrl).method("OPTIONS", null)
        }.apply {
            // Every merged header is attached once, since the map has unique names.
            localVariableAllHeaders.forEach { header -> addHeader(header.key, header.value) }
        }.build()

        // Times the synchronous call for the network-time callback.
        val localVariableRequestStart = System.currentTimeMillis()
        val response = client.newCall(localVariableRequest).execute()
        val localVariableRequestEnd = System.currentTimeMillis()

        // reports request timing together with the server's Date header
        val localVariableDate = response.header("Date")
        // Skipped when the server sent no Date header.
        if (localVariableDate != null) {
            networkTimeCallback?.invoke(localVariableRequestStart, localVariableRequestEnd, localVariableDate)
        }

        // The body must be consumed inside use, before the response is closed; status checks run
        // in the same order as in getGenreList.
        val localVariableResponse: ApiInfrastructureResponse<GetGenreSearchListResponse?> = response.use { when {
            response.isRedirect -> Redirection(
                response.code,
                response.headers.toMultimap()
            )
            response.isInformational -> Informational(
                response.message,
                response.code,
                response.headers.toMultimap()
            )
            response.isSuccessful -> {
                val localVariableResponseBody = response.body
                val localVariableData: GetGenreSearchListResponse? = if (localVariableResponseBody == null) {
                    null
                } else {
                    if (localVariableAccept != JsonMediaType) {
                        TODO()
                    }
                    // Parses the body as GetGenreSearchListResponse from the stream; a missing
                    // body or a JSON null leaves the data null.
                    Serializer.moshi.adapter(GetGenreSearchListResponse::class.java).fromJson(localVariableResponseBody.source())
                }
                Success(
                    localVariableData,
                    response.code,
                    response.headers.toMultimap()
                )
            }
            // Client error bodies are read whole as text for the exception message.
            response.isClientError -> ClientError(
                response.body?.string(),
                response.code,
                response.headers.toMultimap()
            )
            else -> ServerError(
                null,
                response.body?.string(),
                response.code,
                response.headers.toMultimap()
            )
        } }

        // Unwraps Success and throws for every other variant, matching getGenreList.
        return when (localVariableResponse.responseType) {
            // Null data fails this cast to the non-null return type.
            ResponseType.Success -> (localVariableResponse as Success<*>).data as GetGenreSearchListResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                // Falls back to "Client error" when no body text was captured.
                throw ClientException((localVariableResponse as ClientError<*>).body as? String ?: "Client error")
            }
            ResponseType.ServerError -> {
                // Falls back to "Server error" when no body text was captured.
                throw ServerException((localVariableResponse as ServerError<*>).body as? String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

}
