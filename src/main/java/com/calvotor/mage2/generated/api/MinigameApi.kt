/*
 * Wraps four HTTP endpoints of a minigame service as blocking calls that return parsed Moshi
 * models. minigameFinish, minigameStart and minigameStatus each build their request inline, in the
 * same order: resolve the inherited baseUrl plus a fixed path and query, merge headers, require
 * Content-Type and Accept, pick the builder and body by method and content type, execute on the
 * shared ApiClient.client, report timing from the Date header, then classify the response.
 * minigameFinish sends its data as a form or JSON body merged with ApiClient.defaultParams, while
 * start and status send it as query parameters merged through mergeMultiValueWith.
 * minigameContinue hands its config and body to the inherited request function and only maps the
 * result. All four share ApiClient's companion state: defaultParams, defaultHeaders, client and
 * networkTimeCallback.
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
import com.calvotor.mage2.generated.model.BaseResponse
import com.calvotor.mage2.generated.model.MinigameFinishResponse
import com.calvotor.mage2.generated.model.MinigameStartResponse
import com.calvotor.mage2.generated.model.MinigameStatusResponse
import java.io.IOException
import java.util.Locale
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * basePath is passed to the ApiClient constructor, and the methods build URLs from the inherited
 * baseUrl. Each call runs synchronously, because execute() blocks the calling thread until the
 * response arrives or fails.
 */
class MinigameApi(basePath: kotlin.String = ApiClient.defaultBasePath) : ApiClient(basePath) {

    /**
     * Finish Minigame
     * @return MinigameFinishResponse
     */
    @Throws(IOException::class)
    fun minigameFinish(userId: kotlin.Int, minigameId: kotlin.Int, rewardType: kotlin.Int, point: kotlin.Int) : MinigameFinishResponse {
        // On a duplicate key the right-hand map wins, so a default named "user_id" would be
        // replaced by this userId. Ints are rendered in decimal, for example point = 150 gives
        // "150" and -3 gives "-3".
        val localVariableBody = ApiClient.defaultParams + mapOf(
                    "user_id" to userId.toString(),
                    "minigame_id" to minigameId.toString(),
                    "reward_type" to rewardType.toString(),
                    "point" to point.toString()
        )
        // Finish sends no query parameters; all its data travels in the body map above.
        val localVariableQuery: kotlin.collections.Map<kotlin.String, kotlin.collections.List<kotlin.String>> = emptyMap()
        // This Content-Type is merged with the defaults below, and its value decides which body
        // branch builds the POST payload.
        val localVariableHeaders: MutableMap<kotlin.String, kotlin.String> = mutableMapOf<kotlin.String, kotlin.String>("Content-Type" to "multipart/form-data")

        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/minigame/finish",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        // toHttpUrlOrNull returns null for anything that is not a parseable http or https URL, so
        // a bad baseUrl fails here before any network I/O.
        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // "/minigame/finish" is trimmed to "minigame/finish", which addPathSegments splits into
        // the segments "minigame" and "finish" appended to the base path.
        val url = httpUrl.newBuilder()
            .addPathSegments(localVariableConfig.path.trimStart('/'))
            .apply {
                // Each value in each list becomes its own parameter, so a key mapped to two values
                // repeats in the URL. An empty map adds no query string.
                localVariableConfig.query.forEach { query ->
                    query.value.forEach { queryValue ->
                        addQueryParameter(query.key, queryValue)
                    }
                }
            }.build()

        // Kotlin map plus keeps the right-hand value on a key clash. Method headers therefore
        // override defaultHeaders, and headers derived from params override both, e.g. a default
        // "Content-Type" is replaced by "multipart/form-data" from this method.
        val headers = ApiClient.defaultHeaders + localVariableConfig.headers + getCustomHeaderFromParams(localVariableBody, localVariableConfig.query)
        // A missing header and an empty one fail alike. Checking here also guarantees that the as
        // String casts below never meet null.
        if ((headers[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        // Accept is required because it alone selects how a successful body is parsed.
        if ((headers[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Only the media type itself matters, parameters such as charset are dropped
        val contentType = (headers[ApiClient.ContentType] as kotlin.String).substringBefore(";").lowercase(Locale.getDefault())
        // "Application/JSON; charset=UTF-8" becomes "application/json", so the comparison with
        // JsonMediaType below ignores case and parameters.
        val accept = (headers[ApiClient.Accept] as kotlin.String).substringBefore(";").lowercase(Locale.getDefault())

        // The config fixes POST here, so only the POST branch runs. Each branch yields a
        // Request.Builder that receives the headers after the when.
        val request = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            // A fresh Request.Builder already means GET, so this branch sets only the URL and no
            // body.
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> Request.Builder().url(url).patch(
                when (contentType) {
                    // Each pair of the body map becomes one form field in map order. Kotlin map
                    // plus keeps insertion order, so default params come first, then user_id,
                    // minigame_id, reward_type and point.
                    ApiClient.FormDataMediaType -> FormBody.Builder().apply {
                        localVariableBody.forEach { (key, value) -> add(key, value) }
                    }.build()
                    // Moshi's Any adapter writes the string map as a flat JSON object, and the
                    // body's media type is the normalized contentType.
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.PUT -> Request.Builder().url(url).put(
                when (contentType) {
                    ApiClient.FormDataMediaType -> FormBody.Builder().apply {
                        localVariableBody.forEach { (key, value) -> add(key, value) }
                    }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            // This branch is the one minigameFinish takes, with the body chosen by the normalized
            // Content-Type.
            RequestMethod.POST -> Request.Builder().url(url).post(
                when (contentType) {
                    ApiClient.FormDataMediaType -> FormBody.Builder().apply {
                        localVariableBody.forEach { (key, value) -> add(key, value) }
                    }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            // OPTIONS is sent without a body.
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }.apply {
            // addHeader appends rather than replaces. A map key occurs only once, so each header
            // name is added once.
            headers.forEach { header -> addHeader(header.key, header.value) }
        }.build()

        // The two timestamps bracket the blocking call. If execute throws IOException, for example
        // on a timeout, no timing is reported and the exception propagates to the caller.
        val requestStartTime = System.currentTimeMillis()
        val response = ApiClient.client.newCall(request).execute()
        val requestEndTime = System.currentTimeMillis()
        // The callback fires only when the server sent a Date header and a callback is set. It
        // receives the local start and end millis and the raw Date string, from which clock offset
        // can be estimated.
        response.header("Date")?.let { date ->
            ApiClient.networkTimeCallback?.invoke(requestStartTime, requestEndTime, date)
        }

        // use closes the response once classification ends, so every body read has to happen
        // inside this block.
        val localVarResponse: ApiInfrastructureResponse<MinigameFinishResponse?> = response.use { when {
            // The redirect test comes first. OkHttp's isRedirect covers 300, 301, 302, 303, 307
            // and 308, and none of those reach the success branch.
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            // isSuccessful means codes 200 to 299. The body is streamed into Moshi, and a response
            // without a body leaves data null.
            response.isSuccessful -> Success(
                response.body?.let { body ->
                    when (accept) {
                        ApiClient.JsonMediaType -> Serializer.moshi.adapter(MinigameFinishResponse::class.java).fromJson(body.source())
                        else -> TODO()
                    }
                },
                response.code,
                response.headers.toMultimap()
            )
            // Error bodies are read as text now, because the stream is gone after use closes the
            // response.
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        } }

        // The classification becomes either the parsed model or an exception. Only Success returns
        // normally.
        return when (localVarResponse.responseType) {
            // The cast is to a non-null type, so a missing body or a JSON null throws here instead
            // of returning null.
            ResponseType.Success -> (localVarResponse as Success<*>).data as MinigameFinishResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            // The exception message is the raw error body text, or "Client error" when the
            // response had none.
            ResponseType.ClientError -> throw ClientException((localVarResponse as ClientError<*>).body as? kotlin.String ?: "Client error")
            ResponseType.ServerError -> throw ServerException((localVarResponse as ServerError<*>).body as? kotlin.String ?: "Server error")
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Minigame Start
     * @return MinigameStartResponse
     */
    fun minigameStart(userId: kotlin.Int, xAppAssertion: kotlin.String, challenge: kotlin.String) : MinigameStartResponse {
        // GET carries no body, so all of start's data goes in the query.
        val localVariableBody: kotlin.Any? = null
        // With challenge "abc" and userId 7, the URL carries challenge=abc and user_id=7, plus
        // whatever mergeMultiValueWith contributes from defaultParams.
        val localVariableQuery: kotlin.collections.Map<kotlin.String, kotlin.collections.List<kotlin.String>> = mapOf(
                    "challenge" to listOf(challenge),
                    "user_id" to listOf(userId.toString())
        )
        // xAppAssertion is passed through verbatim as the x-app-assertion header value.
        val localVariableHeaders: MutableMap<kotlin.String, kotlin.String> = mutableMapOf<kotlin.String, kotlin.String>("x-app-assertion" to xAppAssertion)
        // The fixed method decides both the header choice in the config and which builder branch
        // runs below.
        val localVariableMethod = RequestMethod.GET

        // Because the method is GET, the if expression picks localVariableHeaders, so
        // x-app-assertion reaches the merged headers.
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/minigame/start",
            headers = if (localVariableMethod == RequestMethod.POST) mutableMapOf<kotlin.String, kotlin.String>("Content-Type" to "multipart/form-data") else localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // The same URL and header steps as in minigameFinish follow, with data in the query
        // instead of a body.
        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        val url = httpUrl.newBuilder()
            .addPathSegments(localVariableConfig.path.trimStart('/'))
            .apply {
                // addQueryParameter percent-encodes keys and values, so characters like '&' or '='
                // inside challenge stay within that one parameter.
                localVariableConfig.query.forEach { query ->
                    query.value.forEach { queryValue ->
                        addQueryParameter(query.key, queryValue)
                    }
                }
            }.build()

        // x-app-assertion overrides a default header of the same name, and a header derived from
        // params can override it in turn.
        val headers = ApiClient.defaultHeaders + localVariableConfig.headers + getCustomHeaderFromParams(localVariableBody, localVariableConfig.query)
        // Even without a body, the merged map still has to contain a non-empty Content-Type, or
        // the call fails before sending.
        if ((headers[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Only the media type itself matters, parameters such as charset are dropped
        val contentType = (headers[ApiClient.ContentType] as kotlin.String).substringBefore(";").lowercase(Locale.getDefault())
        val accept = (headers[ApiClient.Accept] as kotlin.String).substringBefore(";").lowercase(Locale.getDefault())

        val request = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            // This is the branch start takes. It sends the headers and URL only.
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> Request.Builder().url(url).patch(
                when (contentType) {
                    ApiClient.FormDataMediaType -> FormBody.Builder().apply {
                        @Suppress("UNCHECKED_CAST")
                        (localVariableBody as kotlin.collections.Map<kotlin.String, kotlin.String>).forEach { (key, value) -> add(key, value) }
                    }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.PUT -> Request.Builder().url(url).put(
                when (contentType) {
                    ApiClient.FormDataMediaType -> FormBody.Builder().apply {
                        @Suppress("UNCHECKED_CAST")
                        (localVariableBody as kotlin.collections.Map<kotlin.String, kotlin.String>).forEach { (key, value) -> add(key, value) }
                    }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.POST -> Request.Builder().url(url).post(
                when (contentType) {
                    ApiClient.FormDataMediaType -> FormBody.Builder().apply {
                        @Suppress("UNCHECKED_CAST")
                        (localVariableBody as kotlin.collections.Map<kotlin.String, kotlin.String>).forEach { (key, value) -> add(key, value) }
                    }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }.apply {
            headers.forEach { header -> addHeader(header.key, header.value) }
        }.build()

        val requestStartTime = System.currentTimeMillis()
        // This call blocks the caller, and network failures surface as IOException.
        val response = ApiClient.client.newCall(request).execute()
        val requestEndTime = System.currentTimeMillis()
        response.header("Date")?.let { date ->
            ApiClient.networkTimeCallback?.invoke(requestStartTime, requestEndTime, date)
        }

        val localVarResponse: ApiInfrastructureResponse<MinigameStartResponse?> = response.use { when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> Success(
                response.body?.let { body ->
                    when (accept) {
                        // The Moshi adapter for MinigameStartResponse parses the success body.
                        ApiClient.JsonMediaType -> Serializer.moshi.adapter(MinigameStartResponse::class.java).fromJson(body.source())
                        else -> TODO()
                    }
                },
                response.code,
                response.headers.toMultimap()
            )
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        } }

        return when (localVarResponse.responseType) {
            // A null parse result makes this non-null cast throw, just as in minigameFinish.
            ResponseType.Success -> (localVarResponse as Success<*>).data as MinigameStartResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> throw ClientException((localVarResponse as ClientError<*>).body as? kotlin.String ?: "Client error")
            ResponseType.ServerError -> throw ServerException((localVarResponse as ServerError<*>).body as? kotlin.String ?: "Server error")
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Minigame Status
     * @return MinigameStatusResponse
     */
    fun minigameStatus(userId: kotlin.Int) : MinigameStatusResponse {
        // Status sends no body; its one input goes in the query.
        val localVariableBody: kotlin.Any? = null
        // userId 42 becomes user_id=42 next to the merged default params.
        val localVariableQuery: kotlin.collections.Map<kotlin.String, kotlin.collections.List<kotlin.String>> = mapOf(
                    "user_id" to listOf(userId.toString())
        )
        // Status adds no headers of its own, so Content-Type and Accept can come only from
        // defaultHeaders or from getCustomHeaderFromParams.
        val localVariableHeaders: kotlin.collections.Map<kotlin.String, kotlin.String> = emptyMap()
        val localVariableMethod = RequestMethod.GET

        // The method is GET, so the POST alternative in headers is not taken and the empty map is
        // used.
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/minigame/status",
            headers = if (localVariableMethod == RequestMethod.POST) mutableMapOf<kotlin.String, kotlin.String>("Content-Type" to "multipart/form-data") else localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // An unparseable baseUrl fails here with IllegalStateException before any request is
        // built.
        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        val url = httpUrl.newBuilder()
            .addPathSegments(localVariableConfig.path.trimStart('/'))
            .apply {
                localVariableConfig.query.forEach { query ->
                    query.value.forEach { queryValue ->
                        addQueryParameter(query.key, queryValue)
                    }
                }
            }.build()

        // With an empty method map, this merge is just the defaults plus headers derived from the
        // query.
        val headers = ApiClient.defaultHeaders + localVariableConfig.headers + getCustomHeaderFromParams(localVariableBody, localVariableConfig.query)
        // If neither source supplies a Content-Type, status fails here even though it sends no
        // body.
        if ((headers[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Only the media type itself matters, parameters such as charset are dropped
        val contentType = (headers[ApiClient.ContentType] as kotlin.String).substringBefore(";").lowercase(Locale.getDefault())
        val accept = (headers[ApiClient.Accept] as kotlin.String).substringBefore(";").lowercase(Locale.getDefault())

        val request = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            // This is the branch status takes: URL and headers only.
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> Request.Builder().url(url).patch(
                when (contentType) {
                    ApiClient.FormDataMediaType -> FormBody.Builder().apply {
                        @Suppress("UNCHECKED_CAST")
                        (localVariableBody as kotlin.collections.Map<kotlin.String, kotlin.String>).forEach { (key, value) -> add(key, value) }
                    }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.PUT -> Request.Builder().url(url).put(
                when (contentType) {
                    ApiClient.FormDataMediaType -> FormBody.Builder().apply {
                        @Suppress("UNCHECKED_CAST")
                        (localVariableBody as kotlin.collections.Map<kotlin.String, kotlin.String>).forEach { (key, value) -> add(key, value) }
                    }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.POST -> Request.Builder().url(url).post(
                when (contentType) {
                    ApiClient.FormDataMediaType -> FormBody.Builder().apply {
                        @Suppress("UNCHECKED_CAST")
                        (localVariableBody as kotlin.collections.Map<kotlin.String, kotlin.String>).forEach { (key, value) -> add(key, value) }
                    }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }.apply {
            headers.forEach { header -> addHeader(header.key, header.value) }
        }.build()

        val requestStartTime = System.currentTimeMillis()
        // The call is synchronous. Timing and the Date callback work exactly as in the other
        // methods.
        val response = ApiClient.client.newCall(request).execute()
        val requestEndTime = System.currentTimeMillis()
        response.header("Date")?.let { date ->
            ApiClient.networkTimeCallback?.invoke(requestStartTime, requestEndTime, date)
        }

        val localVarResponse: ApiInfrastructureResponse<MinigameStatusResponse?> = response.use { when {
            // A redirect code is recorded as Redirection and later turned into
            // IllegalStateException, so redirects reach the caller as failures.
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> Success(
                response.body?.let { body ->
                    when (accept) {
                        // Only a JSON Accept type parses the body, here into
                        // MinigameStatusResponse.
                        ApiClient.JsonMediaType -> Serializer.moshi.adapter(MinigameStatusResponse::class.java).fromJson(body.source())
                        else -> TODO()
                    }
                },
                response.code,
                response.headers.toMultimap()
            )
            // A client error keeps its body text for the exception message below.
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        } }

        return when (localVarResponse.responseType) {
            // Success returns the parsed status; every other classification throws.
            ResponseType.Success -> (localVarResponse as Success<*>).data as MinigameStatusResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> throw ClientException((localVarResponse as ClientError<*>).body as? kotlin.String ?: "Client error")
            ResponseType.ServerError -> throw ServerException((localVarResponse as ServerError<*>).body as? kotlin.String ?: "Server error")
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Grants [userId] another minigame play after a rewarded video (POST /minigame/continue): the
     * game to play, as a start answers it.
     *
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun minigameContinue(userId: kotlin.Int) : MinigameStartResponse {
        // Form parameters are sent together with the default parameters
        val localVariableBody: kotlin.Any? = ApiClient.defaultParams + mapOf("user_id" to "$userId")
        // Continue sends no query parameters; user_id and the defaults form the body above.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf()
        // This Content-Type is the only method-specific header passed in the config.
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf("Content-Type" to "multipart/form-data")
        // The config mirrors minigameFinish: POST, a fixed path, the form Content-Type and an
        // empty query.
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/minigame/continue",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        // URL building, header merging, sending and response classification are delegated to the
        // inherited request function. The result carries the responseType inspected below.
        val localVarResponse = request<MinigameStartResponse>(localVariableConfig, localVariableBody)

        // The mapping matches the inline methods: Success returns the model, and every other type
        // throws.
        return when (localVarResponse.responseType) {
            // A missing or null payload makes this non-null cast throw instead of returning null.
            ResponseType.Success -> (localVarResponse as Success<*>).data as MinigameStartResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // The message is the error body as text, or "Client error" when the body is null
                // or not a String.
                throw ClientException(localVarError.body as? kotlin.String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                // A server error body that is not a String falls back to the "Server error"
                // message.
                throw ServerException(localVarError.body as? kotlin.String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }
}
