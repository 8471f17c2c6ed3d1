/*
 * Calls two lottery campaign minigame endpoints over HTTP with OkHttp and turns each reply into a
 * typed model or an exception. Both methods follow the same path. They collect parameters and wrap
 * the method, path, headers and query in a RequestConfig. They resolve that against the inherited
 * baseUrl, merge headers, build a request body chosen by media type, and execute the call
 * synchronously on the inherited client. They then report server time through networkTimeCallback,
 * classify the response, and either return the decoded model or throw. The finish call sends its
 * ids as a POST body merged over defaultParams, while the start call sends its id as a GET query
 * merged with defaultParams.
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
import com.calvotor.mage2.generated.model.LotteryCampaignMinigameFinishResponse
import com.calvotor.mage2.generated.model.LotteryCampaignMinigameStartResponse
import java.util.Locale
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Each endpoint method blocks the calling thread until the response is read. The base path,
 * defaulting to defaultBasePath, is handed to ApiClient, which the methods read back as baseUrl.
 */
class LotteryCampaignApi(
    basePath: String = defaultBasePath
) : ApiClient(basePath) {

    /**
     * @param campaignId キャンペーンID
     * @param rewardId 報酬ID
     * @return LotteryCampaignMinigameFinishResponse
     * @throws IllegalStateException If the request is not correctly configured or the API returns an informational or redirection response
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun lotteryCampaignMinigameFinish(campaignId: kotlin.Int, rewardId: kotlin.Int) : LotteryCampaignMinigameFinishResponse {

        // The right-hand map wins on duplicate keys, so a "campaign_id" or "reward_id" in
        // defaultParams is replaced by the argument; for example, campaignId 12 becomes the string
        // "12".
        val localVariableBody: Map<String, String> = defaultParams + mapOf(
            "campaign_id" to campaignId.toString(),
            "reward_id" to rewardId.toString()
        )
        // The query is empty here, so the query loop below adds nothing and all parameters travel
        // in the body.
        val localVariableQuery: Map<String, List<String>> = emptyMap()
        // This value is compared (after stripping parameters and lowercasing) against the
        // media-type constants to choose how the POST body is encoded.
        val localVariableHeaders: Map<String, String> = mapOf("Content-Type" to "multipart/form-data")

        // The method is fixed to POST, so only the POST branch of the method switch below is
        // reached from this function.
        val localVariableRequestConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/lottery_campaign/minigame/finish",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        // An unparseable or non-HTTP base URL fails here, before any network traffic.
        val localVariableUrl = baseUrl.toHttpUrlOrNull()
            ?: throw IllegalStateException("baseUrl is invalid.")
        val localVariableUrlBuilder = localVariableUrl.newBuilder()
            .addPathSegments(localVariableRequestConfig.path.trimStart('/'))
        // Each value in a key's list becomes its own repeated query parameter, encoded by the URL
        // builder.
        localVariableRequestConfig.query.forEach { query ->
            query.value.forEach { queryValue ->
                localVariableUrlBuilder.addQueryParameter(query.key, queryValue)
            }
        }
        val localVariableHttpUrl = localVariableUrlBuilder.build()

        // Later maps override earlier ones on the same key: request headers override
        // defaultHeaders, and headers derived from the params override both.
        val localVariableAllHeaders = defaultHeaders + localVariableRequestConfig.headers +
            getCustomHeaderFromParams(localVariableBody, localVariableRequestConfig.query)
        // Both required headers are validated before the request is built; an absent or empty
        // value throws IllegalStateException.
        if ((localVariableAllHeaders[ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((localVariableAllHeaders[Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }

        // Media types without parameters such as charset
        val localVariableContentType = (localVariableAllHeaders[ContentType] as String)
            .substringBefore(";").lowercase(Locale.getDefault())
        // Parameters are dropped, so "application/json; charset=utf-8" becomes "application/json".
        // This value is used only after a successful response, to decide whether the body can be
        // decoded.
        val localVariableAccept = (localVariableAllHeaders[Accept] as String)
            .substringBefore(";").lowercase(Locale.getDefault())

        // GET and OPTIONS requests carry no body and HEAD requests send none, while PATCH, PUT and
        // POST encode localVariableBody according to the normalized Content-Type.
        val localVariableRequestBuilder: Request.Builder = when (localVariableRequestConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(localVariableHttpUrl).delete()
            RequestMethod.GET -> Request.Builder().url(localVariableHttpUrl)
            RequestMethod.HEAD -> Request.Builder().url(localVariableHttpUrl).head()
            RequestMethod.PATCH -> Request.Builder().url(localVariableHttpUrl).patch(
                when (localVariableContentType) {
                    // Each map entry becomes one form field, in the map's iteration order.
                    FormDataMediaType -> FormBody.Builder().apply {
                        localVariableBody.forEach { (key, value) -> add(key, value) }
                    }.build()
                    // The Any adapter writes the String-to-String map as a JSON object, e.g.
                    // {"campaign_id":"12","reward_id":"3"}, with values kept as strings.
                    JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(localVariableContentType.toMediaTypeOrNull())
                    XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.PUT -> Request.Builder().url(localVariableHttpUrl).put(
                when (localVariableContentType) {
                    FormDataMediaType -> FormBody.Builder().apply {
                        localVariableBody.forEach { (key, value) -> add(key, value) }
                    }.build()
                    JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(localVariableContentType.toMediaTypeOrNull())
                    XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            // This is the branch the finish call takes, with the body encoded according to the
            // Content-Type resolved above.
            RequestMethod.POST -> Request.Builder().url(localVariableHttpUrl).post(
                when (localVariableContentType) {
                    FormDataMediaType -> FormBody.Builder().apply {
                        localVariableBody.forEach { (key, value) -> add(key, value) }
                    }.build()
                    JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(localVariableContentType.toMediaTypeOrNull())
                    XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.OPTIONS -> Request.Builder().url(localVariableHttpUrl).method("OPTIONS", null)
        }

        // addHeader appends rather than replaces, but map keys are unique, so each merged header
        // is sent once.
        localVariableAllHeaders.forEach { header -> localVariableRequestBuilder.addHeader(header.key, header.value) }

        val localVariableRequest = localVariableRequestBuilder.build()

        // The two timestamps bracket the blocking execute call, which throws IOException on
        // connection failure before any of the handling below runs.
        val localVariableRequestTime = System.currentTimeMillis()
        val localVariableResponse = client.newCall(localVariableRequest).execute()
        val localVariableResponseTime = System.currentTimeMillis()

        // The callback runs only when the server sent a Date header and a callback is set; it
        // receives both local times and the raw header string.
        localVariableResponse.header("Date")?.also {
            networkTimeCallback?.invoke(localVariableRequestTime, localVariableResponseTime, it)
        }

        // use closes the response once classification ends, so any body must be read inside this
        // block. Redirects are checked first, then informational, success, client error, and
        // everything else falls to ServerError.
        val localVariableApiResponse: ApiInfrastructureResponse<LotteryCampaignMinigameFinishResponse?> = localVariableResponse.use { when {
            localVariableResponse.isRedirect -> Redirection(
                localVariableResponse.code,
                localVariableResponse.headers.toMultimap()
            )
            localVariableResponse.isInformational -> Informational(
                localVariableResponse.message,
                localVariableResponse.code,
                localVariableResponse.headers.toMultimap()
            )
            // A missing body yields null data; a present body is streamed straight into the model
            // adapter.
            localVariableResponse.isSuccessful -> Success(
                localVariableResponse.body?.let { body ->
                    // Only JSON response bodies are supported
                    if (localVariableAccept != JsonMediaType) {
                        // A 2xx reply still fails here when the requested Accept type was not
                        // JSON, because only JSON decoding exists.
                        throw NotImplementedError()
                    }
                    Serializer.moshi.adapter(LotteryCampaignMinigameFinishResponse::class.java).fromJson(body.source())
                },
                localVariableResponse.code,
                localVariableResponse.headers.toMultimap()
            )
            // The raw body text is kept so it can become the exception message.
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

        // Success returns the decoded model; a null data value (no body or a JSON null) does not
        // pass this non-null cast and ends in an exception instead of a return.
        return when (localVariableApiResponse.responseType) {
            ResponseType.Success -> (localVariableApiResponse as Success<*>).data as LotteryCampaignMinigameFinishResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVariableApiResponse as ClientError<*>
                // The server's error body text becomes the exception message, with a fixed
                // fallback when no body was read.
                throw ClientException((localVarError.body as? String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVariableApiResponse as ServerError<*>
                // This works like the client-error case, with ServerException and its own fallback
                // text.
                throw ServerException((localVarError.body as? String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * @param campaignId キャンペーンID
     * @return LotteryCampaignMinigameStartResponse
     * @throws IllegalStateException If the request is not correctly configured or the API returns an informational or redirection response
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun lotteryCampaignMinigameStart(campaignId: kotlin.Int) : LotteryCampaignMinigameStartResponse {

        // There is no body for this call, so any body branch below would receive null.
        val localVariableBody: Map<String, String>? = null
        // campaignId 7 produces the single query pair campaign_id=7.
        val localVariableQuery: Map<String, List<String>> = mapOf(
            "campaign_id" to listOf(campaignId.toString())
        )
        // Because the method is GET, the condition below yields an empty map, so Content-Type must
        // come from defaultHeaders or getCustomHeaderFromParams or the check below throws.
        val localVariableMethod = RequestMethod.GET
        val localVariableHeaders: Map<String, String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()

        // Unlike the finish call, defaultParams go into the query here, merged with this call's
        // multi-value query through mergeMultiValueWith.
        val localVariableRequestConfig = RequestConfig(
            method = localVariableMethod,
            path = "/lottery_campaign/minigame/start",
            headers = localVariableHeaders,
            query = defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val localVariableUrl = baseUrl.toHttpUrlOrNull()
            ?: throw IllegalStateException("baseUrl is invalid.")
        val localVariableUrlBuilder = localVariableUrl.newBuilder()
            .addPathSegments(localVariableRequestConfig.path.trimStart('/'))
        // Every merged value is appended as a repeated parameter, e.g.
        // .../lottery_campaign/minigame/start?campaign_id=7 followed by any default parameters.
        localVariableRequestConfig.query.forEach { query ->
            query.value.forEach { queryValue ->
                localVariableUrlBuilder.addQueryParameter(query.key, queryValue)
            }
        }
        val localVariableHttpUrl = localVariableUrlBuilder.build()

        // Passing the null body lets getCustomHeaderFromParams derive headers from the query
        // alone.
        val localVariableAllHeaders = defaultHeaders + localVariableRequestConfig.headers +
            getCustomHeaderFromParams(localVariableBody, localVariableRequestConfig.query)
        // Even though a GET sends no body, this method still requires a non-empty Content-Type.
        if ((localVariableAllHeaders[ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((localVariableAllHeaders[Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }

        // Media types without parameters such as charset
        val localVariableContentType = (localVariableAllHeaders[ContentType] as String)
            .substringBefore(";").lowercase(Locale.getDefault())
        // As in the finish call, this decides after success whether the response can be decoded.
        val localVariableAccept = (localVariableAllHeaders[Accept] as String)
            .substringBefore(";").lowercase(Locale.getDefault())

        val localVariableRequestBuilder: Request.Builder = when (localVariableRequestConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(localVariableHttpUrl).delete()
            // This branch is the one taken; the builder's default method is GET and no body is
            // attached.
            RequestMethod.GET -> Request.Builder().url(localVariableHttpUrl)
            RequestMethod.HEAD -> Request.Builder().url(localVariableHttpUrl).head()
            RequestMethod.PATCH -> Request.Builder().url(localVariableHttpUrl).patch(
                when (localVariableContentType) {
                    FormDataMediaType -> FormBody.Builder().apply {
                        (localVariableBody as Map<String, String>).forEach { (key, value) -> add(key, value) }
                    }.build()
                    JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(localVariableContentType.toMediaTypeOrNull())
                    XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.PUT -> Request.Builder().url(localVariableHttpUrl).put(
                when (localVariableContentType) {
                    FormDataMediaType -> FormBody.Builder().apply {
                        (localVariableBody as Map<String, String>).forEach { (key, value) -> add(key, value) }
                    }.build()
                    JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(localVariableContentType.toMediaTypeOrNull())
                    XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.POST -> Request.Builder().url(localVariableHttpUrl).post(
                when (localVariableContentType) {
                    FormDataMediaType -> FormBody.Builder().apply {
                        (localVariableBody as Map<String, String>).forEach { (key, value) -> add(key, value) }
                    }.build()
                    JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(localVariableContentType.toMediaTypeOrNull())
                    XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.OPTIONS -> Request.Builder().url(localVariableHttpUrl).method("OPTIONS", null)
        }

        // The merged headers, including Content-Type, are attached even though the request has no
        // body.
        localVariableAllHeaders.forEach { header -> localVariableRequestBuilder.addHeader(header.key, header.value) }

        val localVariableRequest = localVariableRequestBuilder.build()

        val localVariableRequestTime = System.currentTimeMillis()
        // This runs synchronously like the finish call; IOException propagates to the caller.
        val localVariableResponse = client.newCall(localVariableRequest).execute()
        val localVariableResponseTime = System.currentTimeMillis()

        // The time report has the same conditions as in the finish call.
        localVariableResponse.header("Date")?.also {
            networkTimeCallback?.invoke(localVariableRequestTime, localVariableResponseTime, it)
        }

        // The classification order and body handling match the finish call: the response is closed
        // when the block ends, so decoding happens inside it.
        val localVariableApiResponse: ApiInfrastructureResponse<LotteryCampaignMinigameStartResponse?> = localVariableResponse.use { when {
            localVariableResponse.isRedirect -> Redirection(
                localVariableResponse.code,
                localVariableResponse.headers.toMultimap()
            )
            localVariableResponse.isInformational -> Informational(
                localVariableResponse.message,
                localVariableResponse.code,
                localVariableResponse.headers.toMultimap()
            )
            localVariableResponse.isSuccessful -> Success(
                localVariableResponse.body?.let { body ->
                    // Only JSON response bodies are supported
                    if (localVariableAccept != JsonMediaType) {
                        // A non-JSON Accept type turns a successful reply into
                        // NotImplementedError.
                        throw NotImplementedError()
                    }
                    // The streamed body is decoded into the start response model; a JSON null
                    // leaves data null.
                    Serializer.moshi.adapter(LotteryCampaignMinigameStartResponse::class.java).fromJson(body.source())
                },
                localVariableResponse.code,
                localVariableResponse.headers.toMultimap()
            )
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

        // This maps the outcome like the finish call: success returns the model, 1xx and 3xx throw
        // IllegalStateException, and 4xx and other failures throw ClientException or
        // ServerException carrying the body text.
        return when (localVariableApiResponse.responseType) {
            ResponseType.Success -> (localVariableApiResponse as Success<*>).data as LotteryCampaignMinigameStartResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVariableApiResponse as ClientError<*>
                throw ClientException((localVarError.body as? String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVariableApiResponse as ServerError<*>
                throw ServerException((localVarError.body as? String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }
}
