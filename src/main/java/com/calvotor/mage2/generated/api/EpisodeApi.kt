/*
 * Wraps the episode and viewer endpoints of an HTTP API as blocking methods that each return one
 * decoded response model or throw. Every method but the last builds a RequestConfig and then runs
 * the request inline. GET endpoints put their arguments into a multi-value query merged with
 * defaultParams, while POST endpoints put them into a string form map laid over defaultParams. The
 * inline code turns the config into an OkHttp request and executes it synchronously on the shared
 * ApiClient.client, reports timing through networkTimeCallback, decodes a JSON success with the
 * shared Moshi instance, closes the response and turns every other outcome into an exception.
 * videoEpisodeFinish builds the same kind of config but passes it to the inherited request
 * function.
 */
package com.calvotor.mage2.generated.api

import com.calvotor.mage2.generated.infrastructure.ApiClient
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
import com.calvotor.mage2.generated.infrastructure.toMultiValueString
import com.calvotor.mage2.generated.infrastructure.isInformational
import com.calvotor.mage2.generated.infrastructure.isClientError
import com.calvotor.mage2.generated.model.EpisodeShareResponse
import com.calvotor.mage2.generated.model.ExecEpisodePaidBulkResponse
import com.calvotor.mage2.generated.model.ExecEpisodePaidResponse
import com.calvotor.mage2.generated.model.GetEpisodeListResponse
import com.calvotor.mage2.generated.model.GetEpisodeStatusResponse
import com.calvotor.mage2.generated.model.GetViewerFinishResponse
import com.calvotor.mage2.generated.model.GetViewerLastpageResponse
import com.calvotor.mage2.generated.model.GetViewerResponse
import com.calvotor.mage2.generated.model.VideoEpisodeFinishResponse
import java.util.Locale
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * @param basePath override to set custom API base url
 */
class EpisodeApi(basePath: kotlin.String = defaultBasePath) : ApiClient(basePath) {

    /**
     * エピソードシェア情報取得API
     * 
     * @param episodeId 
     * @return [EpisodeShareResponse]
     */
    @Suppress("UNCHECKED_CAST")
    fun episodeShare(episodeId: kotlin.Int) : EpisodeShareResponse {
        // The method chosen below is GET, so this call sends no body and the null is never
        // serialized; only the query map carries the episode id.
        val localVariableBody: kotlin.Any? = null
        // Each query key maps to a list so that one key can carry several values; here episode_id
        // has exactly one, so an episodeId of 42 becomes ["42"].
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf("episode_id" to listOf("$episodeId"))
        // The condition compares two fixed enum constants, so it is false and the else branch
        // runs. This call therefore adds no headers of its own, and Content-Type and Accept must
        // come from defaultHeaders or from the custom headers computed from the query.
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = if (RequestMethod.GET == RequestMethod.POST) {
            mutableMapOf("Content-Type" to "multipart/form-data")
        } else {
            mapOf()
        }
        // The query sent is the result of mergeMultiValueWith on defaultParams and the episode
        // query, not the episode query alone, so default parameters travel in the URL of every GET
        // call in this class.
        val localVariableConfig = RequestConfig(
            method = RequestMethod.GET,
            path = "/episode/share",
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery),
            headers = localVariableHeaders
        )
        // Inside run the config is the receiver, so method, path, query and headers are the
        // config's values. The block's value is the method's return value, and every failure
        // leaves it as an exception.
        return localVariableConfig.run {
            // A base URL that OkHttp cannot parse as an http or https URL gives null here, and the
            // call then fails before anything is sent.
            val url = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
            // The leading slash is trimmed so that addPathSegments appends "episode" and "share"
            // as two segments after the base URL's own path, without an empty first segment. For
            // example, a base path of /api becomes /api/episode/share.
            val urlBuilder = url.newBuilder().addPathSegments(path.trimStart('/'))
            // Every value of every key becomes its own query parameter, percent-encoded by OkHttp.
            // A key holding two values therefore appears twice in the URL, and a key with an empty
            // list does not appear at all.
            query.forEach { entry ->
                entry.value.forEach { queryValue -> urlBuilder.addQueryParameter(entry.key, queryValue) }
            }
            val thisUrl = urlBuilder.build()
            // The three maps are joined with plus, so for a duplicate key the later map wins.
            // Custom headers derived from the query override this call's headers, which override
            // defaultHeaders.
            val headers = defaultHeaders + this.headers + getCustomHeaderFromParams(null, this.query)
            // A missing Content-Type and an empty one are treated alike. The check runs even for
            // this body-less GET, so unless one of the three maps supplies a non-empty value, the
            // call throws before sending.
            if ((headers[ApiClient.contentType] ?: "") == "") {
                throw IllegalStateException("Missing Content-Type header. This is required.")
            }
            // Accept is required as well, because its value decides below whether a success body
            // is decoded as JSON.
            if ((headers[ApiClient.accept] ?: "") == "") {
                throw IllegalStateException("Missing Accept header. This is required.")
            }
            // Only the media type before any parameters is kept, and it is lowercased. For
            // example, "Application/JSON; charset=UTF-8" is compared as "application/json" against
            // the ApiClient constants.
            val contentTypeMediaType = (headers[ApiClient.contentType] as String).substringBefore(";").lowercase(Locale.getDefault())
            // Accept is reduced in the same way, but only a semicolon cuts it. "application/json,
            // text/plain" stays whole, so the JSON comparison further down fails unless the
            // constant holds that exact text.
            val accepts = (headers[ApiClient.accept] as String).substringBefore(";").lowercase(Locale.getDefault())
            // The builder is picked by the config's method. For this call that is GET, so the
            // branches that attach a body are not reached.
            val request = when (method) {
                RequestMethod.DELETE -> Request.Builder().url(thisUrl).delete()
                // A new OkHttp Request.Builder already defaults to GET, so setting the URL is
                // enough.
                RequestMethod.GET -> Request.Builder().url(thisUrl)
                RequestMethod.HEAD -> Request.Builder().url(thisUrl).head()
                RequestMethod.PATCH -> Request.Builder().url(thisUrl).let {
                    when (contentTypeMediaType) {
                        ApiClient.formDataMediaType -> it.patch(FormBody.Builder().apply {
                            (localVariableBody as Map<kotlin.String, kotlin.String>).forEach { (key, value) -> add(key, value) }
                        }.build())
                        ApiClient.jsonMediaType -> it.patch(Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentTypeMediaType.toMediaTypeOrNull()))
                        ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                        else -> TODO("requestBody currently only supports JSON body and File body.")
                    }
                }
                RequestMethod.PUT -> Request.Builder().url(thisUrl).let {
                    when (contentTypeMediaType) {
                        ApiClient.formDataMediaType -> it.put(FormBody.Builder().apply {
                            (localVariableBody as Map<kotlin.String, kotlin.String>).forEach { (key, value) -> add(key, value) }
                        }.build())
                        ApiClient.jsonMediaType -> it.put(Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentTypeMediaType.toMediaTypeOrNull()))
                        ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                        else -> TODO("requestBody currently only supports JSON body and File body.")
                    }
                }
                RequestMethod.POST -> Request.Builder().url(thisUrl).let {
                    when (contentTypeMediaType) {
                        ApiClient.formDataMediaType -> it.post(FormBody.Builder().apply {
                            (localVariableBody as Map<kotlin.String, kotlin.String>).forEach { (key, value) -> add(key, value) }
                        }.build())
                        ApiClient.jsonMediaType -> it.post(Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentTypeMediaType.toMediaTypeOrNull()))
                        ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                        else -> TODO("requestBody currently only supports JSON body and File body.")
                    }
                }
                // OPTIONS is set through method() with a null body, which OkHttp allows for that
                // verb.
                RequestMethod.OPTIONS -> Request.Builder().method("OPTIONS", null).url(thisUrl)
            }.apply {
                // addHeader appends instead of replacing. Each merged header is added once, after
                // the method-specific builder has been chosen, and then the request is built.
                headers.forEach { header -> addHeader(header.key, header.value) }
            }.build()
            // Wall-clock times are taken right before and after the blocking execute, so they
            // bracket the whole round trip, including connection setup.
            val callStartTimeMillis = System.currentTimeMillis()
            // execute runs the call synchronously on the calling thread through the shared client.
            // Network failures come out of here as IOException rather than as a ResponseType.
            val response = ApiClient.client.newCall(request).execute()
            val callEndTimeMillis = System.currentTimeMillis()
            // The callback fires only when the server sent a Date header and a callback is set. It
            // receives the start time, the end time and the raw header text, for example 1000,
            // 1240 and the Date string.
            response.header("Date")?.also {
                networkTimeCallback?.invoke(callStartTimeMillis, callEndTimeMillis, it)
            }
            // The branches are tried in order and the first match wins. OkHttp's isRedirect covers
            // 300, 301, 302, 303, 307 and 308, and isSuccessful covers 200 through 299, so a 204
            // lands in Success.
            return@run when {
                // A redirect result keeps only the code and the headers; no body is read.
                response.isRedirect -> Redirection(
                    response.code,
                    response.headers.toMultimap()
                )
                response.isInformational -> Informational(
                    response.message,
                    response.code,
                    response.headers.toMultimap()
                )
                // The body is decoded while the response is still open, because the close further
                // down makes its source unreadable.
                response.isSuccessful -> Success(
                    response.body?.let {
                        when (accepts) {
                            // Moshi reads EpisodeShareResponse straight from the body stream. A
                            // JSON literal null also gives null data, and malformed JSON makes
                            // fromJson throw out of this method.
                            ApiClient.jsonMediaType -> Serializer.moshi.adapter(EpisodeShareResponse::class.java).fromJson(it.source())
                            else -> TODO()
                        }
                    },
                    response.code,
                    response.headers.toMultimap()
                )
                // Error bodies are read fully into a string so that their text outlives the close.
                // An empty body gives "" rather than null.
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
            }.let {
                // Closing here releases the response once the result object has been built, before
                // the outcome is turned into a value or an exception.
                response.close()
                // Only Success returns a value; informational and redirect results raise
                // IllegalStateException. For example, a 302 that reaches this point ends as
                // IllegalStateException("Undefined ResponseType Redirection.").
                return@let when (it.responseType) {
                    ResponseType.Success -> (it as Success<*>).data as EpisodeShareResponse
                    ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
                    ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
                    // The fallback text is used only when the body is null. A client error whose
                    // body is "bad id" throws ClientException("bad id"), and an empty body gives
                    // an empty message.
                    ResponseType.ClientError -> throw ClientException((it as ClientError<*>).body as? String ?: "Client error")
                    ResponseType.ServerError -> throw ServerException((it as ServerError<*>).body as? String ?: "Server error")
                    else -> throw IllegalStateException("Undefined ResponseType.")
                }
            }
        }
    }

    /**
     * エピソード課金API
     * 
     * @param episodeId 
     * @param checkPoint 
     * @return [ExecEpisodePaidResponse]
     */
    @Suppress("UNCHECKED_CAST")
    fun execEpisodePaid(episodeId: kotlin.Int, checkPoint: kotlin.Int) : ExecEpisodePaidResponse {
        // Here defaultParams is used as a flat string map to start the form body, whereas the GET
        // methods merge it into the URL query.
        val localVariableParams: Map<String, String> = defaultParams
        // Both ints are rendered as decimal text, so episodeId 42 and checkPoint 3 become "42" and
        // "3".
        val localVariableParams1: Map<String, String> = mapOf(
                    "episode_id" to "$episodeId",
                    "check_point" to "$checkPoint"
        )

        // Map plus keeps every defaultParams entry and lets the call's own fields replace a
        // default with the same key. The result is a plain string map, so the form branches can
        // iterate it without a cast.
        val localVariableBody =
        localVariableParams + localVariableParams1
        // The query stays empty, so every argument of this POST, defaults included, travels in the
        // body rather than the URL.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf()
        // This Content-Type outranks defaultHeaders in the merge below, so the body encoding
        // follows this value rather than the client defaults.
        val localVariableHeaders: MutableMap<kotlin.String, kotlin.String> = mutableMapOf("Content-Type" to "multipart/form-data")
        // Unlike the GET methods, the query is handed over without merging it with defaultParams.
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/episode/paid",
            query = localVariableQuery,
            headers = localVariableHeaders
        )
        return localVariableConfig.run {
            val url = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
            // The path /episode/paid becomes the two segments "episode" and "paid", added after
            // the base path.
            val urlBuilder = url.newBuilder().addPathSegments(path.trimStart('/'))
            query.forEach { entry ->
                entry.value.forEach { queryValue -> urlBuilder.addQueryParameter(entry.key, queryValue) }
            }
            val thisUrl = urlBuilder.build()
            // The form map is also passed to getCustomHeaderFromParams here. Because that map is
            // added last, any header it returns for Content-Type still overrides the multipart
            // value set above.
            val headers = defaultHeaders + this.headers + getCustomHeaderFromParams(localVariableBody, this.query)
            if ((headers[ApiClient.contentType] ?: "") == "") {
                throw IllegalStateException("Missing Content-Type header. This is required.")
            }
            if ((headers[ApiClient.accept] ?: "") == "") {
                throw IllegalStateException("Missing Accept header. This is required.")
            }
            // With the header above in force, the value compared is "multipart/form-data". It
            // selects the form branch only if it equals ApiClient.formDataMediaType.
            val contentTypeMediaType = (headers[ApiClient.contentType] as String).substringBefore(";").lowercase(Locale.getDefault())
            val accepts = (headers[ApiClient.accept] as String).substringBefore(";").lowercase(Locale.getDefault())
            // The method is POST, so only the POST branch builds a body; the other five branches
            // are not reached for this call.
            val request = when (method) {
                RequestMethod.DELETE -> Request.Builder().url(thisUrl).delete()
                RequestMethod.GET -> Request.Builder().url(thisUrl)
                RequestMethod.HEAD -> Request.Builder().url(thisUrl).head()
                RequestMethod.PATCH -> Request.Builder().url(thisUrl).let {
                    when (contentTypeMediaType) {
                        ApiClient.formDataMediaType -> it.patch(FormBody.Builder().apply {
                            localVariableBody.forEach { (key, value) -> add(key, value) }
                        }.build())
                        ApiClient.jsonMediaType -> it.patch(Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentTypeMediaType.toMediaTypeOrNull()))
                        ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                        else -> TODO("requestBody currently only supports JSON body and File body.")
                    }
                }
                RequestMethod.PUT -> Request.Builder().url(thisUrl).let {
                    when (contentTypeMediaType) {
                        ApiClient.formDataMediaType -> it.put(FormBody.Builder().apply {
                            localVariableBody.forEach { (key, value) -> add(key, value) }
                        }.build())
                        ApiClient.jsonMediaType -> it.put(Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentTypeMediaType.toMediaTypeOrNull()))
                        ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                        else -> TODO("requestBody currently only supports JSON body and File body.")
                    }
                }
                RequestMethod.POST -> Request.Builder().url(thisUrl).let {
                    when (contentTypeMediaType) {
                        // Each merged entry becomes one form field in the map's iteration order:
                        // defaultParams keys first, then episode_id and check_point. A key already
                        // present in defaultParams keeps its earlier position but takes the new
                        // value.
                        ApiClient.formDataMediaType -> it.post(FormBody.Builder().apply {
                            localVariableBody.forEach { (key, value) -> add(key, value) }
                        }.build())
                        // The JSON branch serializes the same map as one JSON object, using
                        // Moshi's Any adapter, and labels it with the parsed media type.
                        ApiClient.jsonMediaType -> it.post(Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentTypeMediaType.toMediaTypeOrNull()))
                        ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                        else -> TODO("requestBody currently only supports JSON body and File body.")
                    }
                }
                RequestMethod.OPTIONS -> Request.Builder().method("OPTIONS", null).url(thisUrl)
            }.apply {
                headers.forEach { header -> addHeader(header.key, header.value) }
            }.build()
            val callStartTimeMillis = System.currentTimeMillis()
            // The same ApiClient.client reference is used by every method in this class, so one
            // client's settings govern the charge request as well.
            val response = ApiClient.client.newCall(request).execute()
            val callEndTimeMillis = System.currentTimeMillis()
            // The timing report happens before the status is examined, so it fires for error
            // responses too, as long as a Date header is present.
            response.header("Date")?.also {
                networkTimeCallback?.invoke(callStartTimeMillis, callEndTimeMillis, it)
            }
            // The status is classified exactly as in the other methods; only the success type
            // differs.
            return@run when {
                response.isRedirect -> Redirection(
                    response.code,
                    response.headers.toMultimap()
                )
                response.isInformational -> Informational(
                    response.message,
                    response.code,
                    response.headers.toMultimap()
                )
                response.isSuccessful -> Success(
                    response.body?.let {
                        when (accepts) {
                            // The adapter type must match the cast below. Decoding into
                            // ExecEpisodePaidResponse and casting to the same class keeps the
                            // success path free of ClassCastException.
                            ApiClient.jsonMediaType -> Serializer.moshi.adapter(ExecEpisodePaidResponse::class.java).fromJson(it.source())
                            else -> TODO()
                        }
                    },
                    response.code,
                    response.headers.toMultimap()
                )
                // For a client error the server's text is kept as a string and becomes the
                // exception message below, so callers see the server's wording rather than a fixed
                // message.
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
            }.let {
                // The response is closed before the outcome is turned into a value or an
                // exception, so neither path leaves it open.
                response.close()
                return@let when (it.responseType) {
                    // A success status with no body, or with a JSON null, ends in an exception
                    // here even though the server reported success.
                    ResponseType.Success -> (it as Success<*>).data as ExecEpisodePaidResponse
                    ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
                    ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
                    ResponseType.ClientError -> throw ClientException((it as ClientError<*>).body as? String ?: "Client error")
                    ResponseType.ServerError -> throw ServerException((it as ServerError<*>).body as? String ?: "Server error")
                    else -> throw IllegalStateException("Undefined ResponseType.")
                }
            }
        }
    }

    /**
     * エピソード一括課金API
     * 
     * @param episodeIdList 
     * @param paidPoint 
     * @param pointBack 
     * @return [ExecEpisodePaidBulkResponse]
     */
    @Suppress("UNCHECKED_CAST")
    fun execEpisodePaidBulk(episodeIdList: kotlin.Array<kotlin.Int>, paidPoint: kotlin.Int, pointBack: kotlin.Int) : ExecEpisodePaidBulkResponse {
        // The form body starts from defaultParams, the same way as for a single charge.
        val localVariableParams: Map<String, String> = defaultParams
        // The whole id array is flattened by toMultiValueString with the "csv" format into one
        // string, so the list travels as the single field episode_id_list. An empty array still
        // sends that key, with whatever the function yields for an empty list.
        val localVariableParams1: Map<String, String> = mapOf(
                    "episode_id_list" to toMultiValueString(episodeIdList.toList(), "csv"),
                    "paid_point" to "$paidPoint",
                    "point_back" to "$pointBack"
        )

        // The merged map keeps defaults first and lets episode_id_list, paid_point and point_back
        // replace any default with the same name.
        val localVariableBody =
        localVariableParams + localVariableParams1
        // No query parameters; all three arguments and the defaults are in the body.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf()
        // A multipart Content-Type is set for the bulk call too, and it outranks defaultHeaders
        // when the headers are merged.
        val localVariableHeaders: MutableMap<kotlin.String, kotlin.String> = mutableMapOf("Content-Type" to "multipart/form-data")
        // The path /episode/paid/bulk is added as three segments after the base path.
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/episode/paid/bulk",
            query = localVariableQuery,
            headers = localVariableHeaders
        )
        return localVariableConfig.run {
            val url = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
            val urlBuilder = url.newBuilder().addPathSegments(path.trimStart('/'))
            query.forEach { entry ->
                entry.value.forEach { queryValue -> urlBuilder.addQueryParameter(entry.key, queryValue) }
            }
            val thisUrl = urlBuilder.build()
            // The body map is offered to getCustomHeaderFromParams as well; whatever it returns is
            // merged last and wins on duplicate keys.
            val headers = defaultHeaders + this.headers + getCustomHeaderFromParams(localVariableBody, this.query)
            if ((headers[ApiClient.contentType] ?: "") == "") {
                throw IllegalStateException("Missing Content-Type header. This is required.")
            }
            if ((headers[ApiClient.accept] ?: "") == "") {
                throw IllegalStateException("Missing Accept header. This is required.")
            }
            // The parameters after the semicolon are dropped, so a Content-Type such as
            // "multipart/form-data; boundary=x" compares as "multipart/form-data".
            val contentTypeMediaType = (headers[ApiClient.contentType] as String).substringBefore(";").lowercase(Locale.getDefault())
            val accepts = (headers[ApiClient.accept] as String).substringBefore(";").lowercase(Locale.getDefault())
            // The method is POST, so the builder comes from the POST branch below.
            val request = when (method) {
                RequestMethod.DELETE -> Request.Builder().url(thisUrl).delete()
                RequestMethod.GET -> Request.Builder().url(thisUrl)
                RequestMethod.HEAD -> Request.Builder().url(thisUrl).head()
                RequestMethod.PATCH -> Request.Builder().url(thisUrl).let {
                    when (contentTypeMediaType) {
                        ApiClient.formDataMediaType -> it.patch(FormBody.Builder().apply {
                            localVariableBody.forEach { (key, value) -> add(key, value) }
                        }.build())
                        ApiClient.jsonMediaType -> it.patch(Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentTypeMediaType.toMediaTypeOrNull()))
                        ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                        else -> TODO("requestBody currently only supports JSON body and File body.")
                    }
                }
                RequestMethod.PUT -> Request.Builder().url(thisUrl).let {
                    when (contentTypeMediaType) {
                        ApiClient.formDataMediaType -> it.put(FormBody.Builder().apply {
                            localVariableBody.forEach { (key, value) -> add(key, value) }
                        }.build())
                        ApiClient.jsonMediaType -> it.put(Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentTypeMediaType.toMediaTypeOrNull()))
                        ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                        else -> TODO("requestBody currently only supports JSON body and File body.")
                    }
                }
                RequestMethod.POST -> Request.Builder().url(thisUrl).let {
                    when (contentTypeMediaType) {
                        // The flattened id string is added as one field, so the form carries a
                        // single episode_id_list entry, not one entry per id.
                        ApiClient.formDataMediaType -> it.post(FormBody.Builder().apply {
                            localVariableBody.forEach { (key, value) -> add(key, value) }
                        }.build())
                        // In JSON form, episode_id_list is sent as the flattened string, not as a
                        // JSON array, because it was flattened before the map was built.
                        ApiClient.jsonMediaType -> it.post(Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentTypeMediaType.toMediaTypeOrNull()))
                        ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                        else -> TODO("requestBody currently only supports JSON body and File body.")
                    }
                }
                RequestMethod.OPTIONS -> Request.Builder().method("OPTIONS", null).url(thisUrl)
            }.apply {
                headers.forEach { header -> addHeader(header.key, header.value) }
            }.build()
            val callStartTimeMillis = System.currentTimeMillis()
            // The call blocks until the server responds or the client gives up; network failures
            // leave this method as exceptions, not as results.
            val response = ApiClient.client.newCall(request).execute()
            val callEndTimeMillis = System.currentTimeMillis()
            // The Date header is passed on unparsed; the callback receives it as text.
            response.header("Date")?.also {
                networkTimeCallback?.invoke(callStartTimeMillis, callEndTimeMillis, it)
            }
            // As elsewhere, the checks run in order, so a status that is both a redirect and
            // outside 200 to 299 is reported as Redirection.
            return@run when {
                response.isRedirect -> Redirection(
                    response.code,
                    response.headers.toMultimap()
                )
                response.isInformational -> Informational(
                    response.message,
                    response.code,
                    response.headers.toMultimap()
                )
                response.isSuccessful -> Success(
                    response.body?.let {
                        when (accepts) {
                            // The bulk result is decoded into ExecEpisodePaidBulkResponse only
                            // when the Accept type equals ApiClient.jsonMediaType.
                            ApiClient.jsonMediaType -> Serializer.moshi.adapter(ExecEpisodePaidBulkResponse::class.java).fromJson(it.source())
                            else -> TODO()
                        }
                    },
                    response.code,
                    response.headers.toMultimap()
                )
                // The client-error body is read to a string now, since the response is closed
                // right after.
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
            }.let {
                // The close comes after the result has been built, so the decoded data and error
                // strings are already in memory.
                response.close()
                return@let when (it.responseType) {
                    // The decoded object is returned as-is; a null body or a JSON null makes this
                    // cast throw.
                    ResponseType.Success -> (it as Success<*>).data as ExecEpisodePaidBulkResponse
                    ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
                    ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
                    ResponseType.ClientError -> throw ClientException((it as ClientError<*>).body as? String ?: "Client error")
                    ResponseType.ServerError -> throw ServerException((it as ServerError<*>).body as? String ?: "Server error")
                    else -> throw IllegalStateException("Undefined ResponseType.")
                }
            }
        }
    }

    /**
     * エピソード詳細取得API
     * 
     * @param episodeIdList 
     * @param forceMaster 
     * @return [GetEpisodeListResponse]
     */
    @Suppress("UNCHECKED_CAST")
    fun getEpisodeDetail(episodeIdList: kotlin.Array<kotlin.Int>, forceMaster: kotlin.Int) : GetEpisodeListResponse {
        // The episode detail request is also a form POST built on defaultParams, even though it
        // only reads data.
        val localVariableParams: Map<String, String> = defaultParams
        // The id list is flattened the same way as for the bulk charge, and force_master is sent
        // as decimal text, so 1 becomes "1".
        val localVariableParams1: Map<String, String> = mapOf(
                    "episode_id_list" to toMultiValueString(episodeIdList.toList(), "csv"),
                    "force_master" to "$forceMaster"
        )

        // Fields from this call replace default fields with the same key; the other defaults
        // remain in the body.
        val localVariableBody =
        localVariableParams + localVariableParams1
        // The query stays empty; nothing from this call goes into the URL.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf()
        // The multipart Content-Type set here outranks any default Content-Type in the merge.
        val localVariableHeaders: MutableMap<kotlin.String, kotlin.String> = mutableMapOf("Content-Type" to "multipart/form-data")
        // The request goes to /episode/list with POST, and the result is decoded as
        // GetEpisodeListResponse.
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/episode/list",
            query = localVariableQuery,
            headers = localVariableHeaders
        )
        // The pipeline below matches the other POST methods; only the path, the fields and the
        // result type differ.
        return localVariableConfig.run {
            val url = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
            val urlBuilder = url.newBuilder().addPathSegments(path.trimStart('/'))
            query.forEach { entry ->
                entry.value.forEach { queryValue -> urlBuilder.addQueryParameter(entry.key, queryValue) }
            }
            val thisUrl = urlBuilder.build()
            // Headers are merged as defaults, then this call's headers, then custom headers from
            // the body and query, with later maps winning on duplicate keys.
            val headers = defaultHeaders + this.headers + getCustomHeaderFromParams(localVariableBody, this.query)
            if ((headers[ApiClient.contentType] ?: "") == "") {
                throw IllegalStateException("Missing Content-Type header. This is required.")
            }
            if ((headers[ApiClient.accept] ?: "") == "") {
                throw IllegalStateException("Missing Accept header. This is required.")
            }
            // The compared media type comes from the merged headers, not directly from the map
            // built above, so a later override changes which body branch runs.
            val contentTypeMediaType = (headers[ApiClient.contentType] as String).substringBefore(";").lowercase(Locale.getDefault())
            val accepts = (headers[ApiClient.accept] as String).substringBefore(";").lowercase(Locale.getDefault())
            // Only the POST branch applies here, since the config fixes the method.
            val request = when (method) {
                RequestMethod.DELETE -> Request.Builder().url(thisUrl).delete()
                RequestMethod.GET -> Request.Builder().url(thisUrl)
                RequestMethod.HEAD -> Request.Builder().url(thisUrl).head()
                RequestMethod.PATCH -> Request.Builder().url(thisUrl).let {
                    when (contentTypeMediaType) {
                        ApiClient.formDataMediaType -> it.patch(FormBody.Builder().apply {
                            localVariableBody.forEach { (key, value) -> add(key, value) }
                        }.build())
                        ApiClient.jsonMediaType -> it.patch(Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentTypeMediaType.toMediaTypeOrNull()))
                        ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                        else -> TODO("requestBody currently only supports JSON body and File body.")
                    }
                }
                RequestMethod.PUT -> Request.Builder().url(thisUrl).let {
                    when (contentTypeMediaType) {
                        ApiClient.formDataMediaType -> it.put(FormBody.Builder().apply {
                            localVariableBody.forEach { (key, value) -> add(key, value) }
                        }.build())
                        ApiClient.jsonMediaType -> it.put(Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentTypeMediaType.toMediaTypeOrNull()))
                        ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                        else -> TODO("requestBody currently only supports JSON body and File body.")
                    }
                }
                RequestMethod.POST -> Request.Builder().url(thisUrl).let {
                    when (contentTypeMediaType) {
                        // For form encoding, episode_id_list and force_master are added as plain
                        // string fields after the default fields.
                        ApiClient.formDataMediaType -> it.post(FormBody.Builder().apply {
                            localVariableBody.forEach { (key, value) -> add(key, value) }
                        }.build())
                        // For JSON encoding, the whole merged map becomes a single object whose
                        // values are all strings, force_master included.
                        ApiClient.jsonMediaType -> it.post(Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentTypeMediaType.toMediaTypeOrNull()))
                        ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                        else -> TODO("requestBody currently only supports JSON body and File body.")
                    }
                }
                RequestMethod.OPTIONS -> Request.Builder().method("OPTIONS", null).url(thisUrl)
            }.apply {
                headers.forEach { header -> addHeader(header.key, header.value) }
            }.build()
            val callStartTimeMillis = System.currentTimeMillis()
            // This is the only network call in the method; everything before it is local request
            // building.
            val response = ApiClient.client.newCall(request).execute()
            val callEndTimeMillis = System.currentTimeMillis()
            // A missing Date header, or a null callback, simply skips the timing report.
            response.header("Date")?.also {
                networkTimeCallback?.invoke(callStartTimeMillis, callEndTimeMillis, it)
            }
            // The first matching check picks the result type; a status that matches none of the
            // earlier checks and fails isClientError falls to ServerError.
            return@run when {
                response.isRedirect -> Redirection(
                    response.code,
                    response.headers.toMultimap()
                )
                response.isInformational -> Informational(
                    response.message,
                    response.code,
                    response.headers.toMultimap()
                )
                response.isSuccessful -> Success(
                    response.body?.let {
                        when (accepts) {
                            // GetEpisodeListResponse is read directly from the body stream without
                            // first buffering it into a string.
                            ApiClient.jsonMediaType -> Serializer.moshi.adapter(GetEpisodeListResponse::class.java).fromJson(it.source())
                            else -> TODO()
                        }
                    },
                    response.code,
                    response.headers.toMultimap()
                )
                // A client-error body becomes ClientError data, so its text can serve as the
                // exception message.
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
            }.let {
                // The response is closed after the body has been consumed by decoding or by
                // string().
                response.close()
                return@let when (it.responseType) {
                    // Only a non-null decoded list response can be returned from here.
                    ResponseType.Success -> (it as Success<*>).data as GetEpisodeListResponse
                    ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
                    ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
                    ResponseType.ClientError -> throw ClientException((it as ClientError<*>).body as? String ?: "Client error")
                    ResponseType.ServerError -> throw ServerException((it as ServerError<*>).body as? String ?: "Server error")
                    else -> throw IllegalStateException("Undefined ResponseType.")
                }
            }
        }
    }

    /**
     * エピソード状態取得API
     * 
     * @param episodeId 
     * @param checkPoint 
     * @return [GetEpisodeStatusResponse]
     */
    @Suppress("UNCHECKED_CAST")
    fun getEpisodeStatus(episodeId: kotlin.Int, checkPoint: kotlin.Int) : GetEpisodeStatusResponse {
        // A GET with no body; the episode id and the check point both travel in the URL.
        val localVariableBody: kotlin.Any? = null
        // Two keys with one value each. With episodeId 42 and checkPoint 3, the URL gains
        // episode_id=42 and check_point=3, alongside whatever the merge with defaultParams
        // contributes.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf("episode_id" to listOf("$episodeId"),
                    "check_point" to listOf("$checkPoint"))
        // The constant comparison is false, so no call-specific headers are added, just as in
        // episodeShare.
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = if (RequestMethod.GET == RequestMethod.POST) {
            mutableMapOf("Content-Type" to "multipart/form-data")
        } else {
            mapOf()
        }
        // The merge result becomes the config's query, which the URL loop below reads in place of
        // the raw map above.
        val localVariableConfig = RequestConfig(
            method = RequestMethod.GET,
            path = "/episode/status",
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery),
            headers = localVariableHeaders
        )
        // From here the request is built and sent in the same way as in episodeShare.
        return localVariableConfig.run {
            val url = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
            val urlBuilder = url.newBuilder().addPathSegments(path.trimStart('/'))
            // Each query value is percent-encoded when it is added, so numbers pass through
            // unchanged and any reserved characters from defaultParams are escaped.
            query.forEach { entry ->
                entry.value.forEach { queryValue -> urlBuilder.addQueryParameter(entry.key, queryValue) }
            }
            val thisUrl = urlBuilder.build()
            // No body exists, so only the query is offered to getCustomHeaderFromParams.
            val headers = defaultHeaders + this.headers + getCustomHeaderFromParams(null, this.query)
            // Even though this GET sends no body, a non-empty Content-Type must still come out of
            // the merged headers, or the call throws here.
            if ((headers[ApiClient.contentType] ?: "") == "") {
                throw IllegalStateException("Missing Content-Type header. This is required.")
            }
            if ((headers[ApiClient.accept] ?: "") == "") {
                throw IllegalStateException("Missing Accept header. This is required.")
            }
            // Both media types are cut at the first semicolon and lowercased before any
            // comparison.
            val contentTypeMediaType = (headers[ApiClient.contentType] as String).substringBefore(";").lowercase(Locale.getDefault())
            val accepts = (headers[ApiClient.accept] as String).substringBefore(";").lowercase(Locale.getDefault())
            // The config fixes GET, so the request carries only the URL and the merged headers.
            val request = when (method) {
                RequestMethod.DELETE -> Request.Builder().url(thisUrl).delete()
                RequestMethod.GET -> Request.Builder().url(thisUrl)
                RequestMethod.HEAD -> Request.Builder().url(thisUrl).head()
                RequestMethod.PATCH -> Request.Builder().url(thisUrl).let {
                    when (contentTypeMediaType) {
                        ApiClient.formDataMediaType -> it.patch(FormBody.Builder().apply {
                            (localVariableBody as Map<kotlin.String, kotlin.String>).forEach { (key, value) -> add(key, value) }
                        }.build())
                        ApiClient.jsonMediaType -> it.patch(Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentTypeMediaType.toMediaTypeOrNull()))
                        ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                        else -> TODO("requestBody currently only supports JSON body and File body.")
                    }
                }
                RequestMethod.PUT -> Request.Builder().url(thisUrl).let {
                    when (contentTypeMediaType) {
                        ApiClient.formDataMediaType -> it.put(FormBody.Builder().apply {
                            (localVariableBody as Map<kotlin.String, kotlin.String>).forEach { (key, value) -> add(key, value) }
                        }.build())
                        ApiClient.jsonMediaType -> it.put(Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentTypeMediaType.toMediaTypeOrNull()))
                        ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                        else -> TODO("requestBody currently only supports JSON body and File body.")
                    }
                }
                RequestMethod.POST -> Request.Builder().url(thisUrl).let {
                    when (contentTypeMediaType) {
                        ApiClient.formDataMediaType -> it.post(FormBody.Builder().apply {
                            (localVariableBody as Map<kotlin.String, kotlin.String>).forEach { (key, value) -> add(key, value) }
                        }.build())
                        ApiClient.jsonMediaType -> it.post(Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentTypeMediaType.toMediaTypeOrNull()))
                        ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                        else -> TODO("requestBody currently only supports JSON body and File body.")
                    }
                }
                RequestMethod.OPTIONS -> Request.Builder().method("OPTIONS", null).url(thisUrl)
            }.apply {
                headers.forEach { header -> addHeader(header.key, header.value) }
            }.build()
            val callStartTimeMillis = System.currentTimeMillis()
            // Runs the request synchronously on the shared client; the calling thread waits for
            // the status response.
            val response = ApiClient.client.newCall(request).execute()
            val callEndTimeMillis = System.currentTimeMillis()
            // Start and end times go to the callback together with the raw Date header, only when
            // both the header and the callback exist.
            response.header("Date")?.also {
                networkTimeCallback?.invoke(callStartTimeMillis, callEndTimeMillis, it)
            }
            // For example, a 200 with a JSON body becomes Success, while a 500 that passes none of
            // the earlier checks becomes ServerError.
            return@run when {
                response.isRedirect -> Redirection(
                    response.code,
                    response.headers.toMultimap()
                )
                response.isInformational -> Informational(
                    response.message,
                    response.code,
                    response.headers.toMultimap()
                )
                response.isSuccessful -> Success(
                    response.body?.let {
                        when (accepts) {
                            // The status is decoded into GetEpisodeStatusResponse from the open
                            // body stream.
                            ApiClient.jsonMediaType -> Serializer.moshi.adapter(GetEpisodeStatusResponse::class.java).fromJson(it.source())
                            else -> TODO()
                        }
                    },
                    response.code,
                    response.headers.toMultimap()
                )
                // The body string is kept as ClientError data for the exception message.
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
            }.let {
                // The response is closed before the result type is examined.
                response.close()
                return@let when (it.responseType) {
                    // The returned status is the decoded object; a success with no body throws
                    // here instead of returning.
                    ResponseType.Success -> (it as Success<*>).data as GetEpisodeStatusResponse
                    ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
                    ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
                    ResponseType.ClientError -> throw ClientException((it as ClientError<*>).body as? String ?: "Client error")
                    ResponseType.ServerError -> throw ServerException((it as ServerError<*>).body as? String ?: "Server error")
                    else -> throw IllegalStateException("Undefined ResponseType.")
                }
            }
        }
    }

    /**
     * ビューア情報取得API
     * 
     * @param episodeId 
     * @param xAppAssertion 
     * @param challenge 
     * @param magazineId 
     * @param forceMaster 
     * @param isDownload 
     * @return [GetViewerResponse]
     */
    @Suppress("UNCHECKED_CAST")
    fun getViewer(episodeId: kotlin.Int, xAppAssertion: kotlin.String, challenge: kotlin.String, magazineId: kotlin.Int, forceMaster: kotlin.Int, isDownload: kotlin.Int) : GetViewerResponse {
        // No body: the viewer request is a GET whose inputs are split between the query and one
        // header.
        val localVariableBody: kotlin.Any? = null
        // Five query keys, each with one value. challenge is inserted as given and percent-encoded
        // later; the other four are ints rendered as decimal text, so isDownload 0 becomes "0".
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf("challenge" to listOf("$challenge"),
                    "episode_id" to listOf("$episodeId"),
                    "magazine_id" to listOf("$magazineId"),
                    "force_master" to listOf("$forceMaster"),
                    "is_download" to listOf("$isDownload"))
        // The constant comparison is false, so the else branch supplies the call's only header.
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = if (RequestMethod.GET == RequestMethod.POST) {
            mutableMapOf("Content-Type" to "multipart/form-data")
        } else {
            // xAppAssertion is sent as the x-app-assertion header, not as a query parameter, while
            // challenge goes in the query.
            mutableMapOf("x-app-assertion" to "$xAppAssertion")
        }
        // The config holds the merged query and the assertion header; nothing is sent until
        // execute below.
        val localVariableConfig = RequestConfig(
            method = RequestMethod.GET,
            path = "/episode/viewer",
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery),
            headers = localVariableHeaders
        )
        // The pipeline matches the other GET methods except for the extra header.
        return localVariableConfig.run {
            val url = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
            val urlBuilder = url.newBuilder().addPathSegments(path.trimStart('/'))
            // All five viewer keys, plus whatever the merge added, become query parameters on the
            // /episode/viewer URL.
            query.forEach { entry ->
                entry.value.forEach { queryValue -> urlBuilder.addQueryParameter(entry.key, queryValue) }
            }
            val thisUrl = urlBuilder.build()
            // Because this call's headers come after defaultHeaders, the assertion replaces a
            // default x-app-assertion. A custom header with the same key, derived from the query,
            // would replace it in turn.
            val headers = defaultHeaders + this.headers + getCustomHeaderFromParams(null, this.query)
            // The assertion header does not satisfy this check; a Content-Type still has to come
            // from the defaults or the custom headers.
            if ((headers[ApiClient.contentType] ?: "") == "") {
                throw IllegalStateException("Missing Content-Type header. This is required.")
            }
            if ((headers[ApiClient.accept] ?: "") == "") {
                throw IllegalStateException("Missing Accept header. This is required.")
            }
            // The Content-Type is reduced to its bare lowercase media type, but for this GET it
            // only gates the check above.
            val contentTypeMediaType = (headers[ApiClient.contentType] as String).substringBefore(";").lowercase(Locale.getDefault())
            val accepts = (headers[ApiClient.accept] as String).substringBefore(";").lowercase(Locale.getDefault())
            // The method is GET, so no body is attached and the assertion reaches the server only
            // as a header.
            val request = when (method) {
                RequestMethod.DELETE -> Request.Builder().url(thisUrl).delete()
                RequestMethod.GET -> Request.Builder().url(thisUrl)
                RequestMethod.HEAD -> Request.Builder().url(thisUrl).head()
                RequestMethod.PATCH -> Request.Builder().url(thisUrl).let {
                    when (contentTypeMediaType) {
                        ApiClient.formDataMediaType -> it.patch(FormBody.Builder().apply {
                            (localVariableBody as Map<kotlin.String, kotlin.String>).forEach { (key, value) -> add(key, value) }
                        }.build())
                        ApiClient.jsonMediaType -> it.patch(Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentTypeMediaType.toMediaTypeOrNull()))
                        ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                        else -> TODO("requestBody currently only supports JSON body and File body.")
                    }
                }
                RequestMethod.PUT -> Request.Builder().url(thisUrl).let {
                    when (contentTypeMediaType) {
                        ApiClient.formDataMediaType -> it.put(FormBody.Builder().apply {
                            (localVariableBody as Map<kotlin.String, kotlin.String>).forEach { (key, value) -> add(key, value) }
                        }.build())
                        ApiClient.jsonMediaType -> it.put(Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentTypeMediaType.toMediaTypeOrNull()))
                        ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                        else -> TODO("requestBody currently only supports JSON body and File body.")
                    }
                }
                RequestMethod.POST -> Request.Builder().url(thisUrl).let {
                    when (contentTypeMediaType) {
                        ApiClient.formDataMediaType -> it.post(FormBody.Builder().apply {
                            (localVariableBody as Map<kotlin.String, kotlin.String>).forEach { (key, value) -> add(key, value) }
                        }.build())
                        ApiClient.jsonMediaType -> it.post(Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentTypeMediaType.toMediaTypeOrNull()))
                        ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                        else -> TODO("requestBody currently only supports JSON body and File body.")
                    }
                }
                RequestMethod.OPTIONS -> Request.Builder().method("OPTIONS", null).url(thisUrl)
            }.apply {
                headers.forEach { header -> addHeader(header.key, header.value) }
            }.build()
            val callStartTimeMillis = System.currentTimeMillis()
            // The request is executed synchronously, once, with the assertion and challenge
            // exactly as they were passed in.
            val response = ApiClient.client.newCall(request).execute()
            val callEndTimeMillis = System.currentTimeMillis()
            // The callback's inputs are the two local times and the server's Date text, taken
            // whatever the status code.
            response.header("Date")?.also {
                networkTimeCallback?.invoke(callStartTimeMillis, callEndTimeMillis, it)
            }
            // The viewer result is classified with the same ordered checks as every other method
            // here.
            return@run when {
                response.isRedirect -> Redirection(
                    response.code,
                    response.headers.toMultimap()
                )
                response.isInformational -> Informational(
                    response.message,
                    response.code,
                    response.headers.toMultimap()
                )
                response.isSuccessful -> Success(
                    response.body?.let {
                        when (accepts) {
                            // GetViewerResponse is decoded only for a JSON Accept type; the body
                            // stream is read before the close below.
                            ApiClient.jsonMediaType -> Serializer.moshi.adapter(GetViewerResponse::class.java).fromJson(it.source())
                            else -> TODO()
                        }
                    },
                    response.code,
                    response.headers.toMultimap()
                )
                // A client error, for example one caused by the assertion header, keeps its body
                // text so the caller can see the server's message in the thrown ClientException.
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
            }.let {
                // The close runs after decoding or after the error body has been read into a
                // string.
                response.close()
                return@let when (it.responseType) {
                    // The decoded viewer response is returned; a null body makes this cast throw.
                    ResponseType.Success -> (it as Success<*>).data as GetViewerResponse
                    ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
                    ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
                    ResponseType.ClientError -> throw ClientException((it as ClientError<*>).body as? String ?: "Client error")
                    ResponseType.ServerError -> throw ServerException((it as ServerError<*>).body as? String ?: "Server error")
                    else -> throw IllegalStateException("Undefined ResponseType.")
                }
            }
        }
    }

    /**
     * ビューア終了API
     * 
     * @param episodeId 
     * @return [GetViewerFinishResponse]
     */
    @Suppress("UNCHECKED_CAST")
    fun getViewerFinish(episodeId: kotlin.Int) : GetViewerFinishResponse {
        // The finish call is a GET with no body, and episode_id is its only argument.
        val localVariableBody: kotlin.Any? = null
        // A single key with one value; 42 becomes ["42"].
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf("episode_id" to listOf("$episodeId"))
        // The constant comparison is false, so the call adds no headers and relies on the
        // defaults.
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = if (RequestMethod.GET == RequestMethod.POST) {
            mutableMapOf("Content-Type" to "multipart/form-data")
        } else {
            mapOf()
        }
        // GET /episode/viewer/finish with the merged query.
        val localVariableConfig = RequestConfig(
            method = RequestMethod.GET,
            path = "/episode/viewer/finish",
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery),
            headers = localVariableHeaders
        )
        // The run block has the same structure as in episodeShare.
        return localVariableConfig.run {
            val url = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
            // The path becomes the three segments "episode", "viewer" and "finish" after the base
            // path.
            val urlBuilder = url.newBuilder().addPathSegments(path.trimStart('/'))
            query.forEach { entry ->
                entry.value.forEach { queryValue -> urlBuilder.addQueryParameter(entry.key, queryValue) }
            }
            val thisUrl = urlBuilder.build()
            // Only the defaults, the empty call headers and the query-derived custom headers make
            // up the request headers.
            val headers = defaultHeaders + this.headers + getCustomHeaderFromParams(null, this.query)
            // The call throws before sending if no merged map provides a non-empty Content-Type.
            if ((headers[ApiClient.contentType] ?: "") == "") {
                throw IllegalStateException("Missing Content-Type header. This is required.")
            }
            if ((headers[ApiClient.accept] ?: "") == "") {
                throw IllegalStateException("Missing Accept header. This is required.")
            }
            // The media types are normalized only so they can be compared with the ApiClient
            // constants.
            val contentTypeMediaType = (headers[ApiClient.contentType] as String).substringBefore(";").lowercase(Locale.getDefault())
            val accepts = (headers[ApiClient.accept] as String).substringBefore(";").lowercase(Locale.getDefault())
            // Fixed to GET, so the request has no body.
            val request = when (method) {
                RequestMethod.DELETE -> Request.Builder().url(thisUrl).delete()
                RequestMethod.GET -> Request.Builder().url(thisUrl)
                RequestMethod.HEAD -> Request.Builder().url(thisUrl).head()
                RequestMethod.PATCH -> Request.Builder().url(thisUrl).let {
                    when (contentTypeMediaType) {
                        ApiClient.formDataMediaType -> it.patch(FormBody.Builder().apply {
                            (localVariableBody as Map<kotlin.String, kotlin.String>).forEach { (key, value) -> add(key, value) }
                        }.build())
                        ApiClient.jsonMediaType -> it.patch(Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentTypeMediaType.toMediaTypeOrNull()))
                        ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                        else -> TODO("requestBody currently only supports JSON body and File body.")
                    }
                }
                RequestMethod.PUT -> Request.Builder().url(thisUrl).let {
                    when (contentTypeMediaType) {
                        ApiClient.formDataMediaType -> it.put(FormBody.Builder().apply {
                            (localVariableBody as Map<kotlin.String, kotlin.String>).forEach { (key, value) -> add(key, value) }
                        }.build())
                        ApiClient.jsonMediaType -> it.put(Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentTypeMediaType.toMediaTypeOrNull()))
                        ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                        else -> TODO("requestBody currently only supports JSON body and File body.")
                    }
                }
                RequestMethod.POST -> Request.Builder().url(thisUrl).let {
                    when (contentTypeMediaType) {
                        ApiClient.formDataMediaType -> it.post(FormBody.Builder().apply {
                            (localVariableBody as Map<kotlin.String, kotlin.String>).forEach { (key, value) -> add(key, value) }
                        }.build())
                        ApiClient.jsonMediaType -> it.post(Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentTypeMediaType.toMediaTypeOrNull()))
                        ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                        else -> TODO("requestBody currently only supports JSON body and File body.")
                    }
                }
                RequestMethod.OPTIONS -> Request.Builder().method("OPTIONS", null).url(thisUrl)
            }.apply {
                headers.forEach { header -> addHeader(header.key, header.value) }
            }.build()
            val callStartTimeMillis = System.currentTimeMillis()
            // A single blocking execute; a network failure propagates as an exception without a
            // result object.
            val response = ApiClient.client.newCall(request).execute()
            val callEndTimeMillis = System.currentTimeMillis()
            // The timing report depends on the server sending a Date header.
            response.header("Date")?.also {
                networkTimeCallback?.invoke(callStartTimeMillis, callEndTimeMillis, it)
            }
            // The outcome is classified in the fixed order redirect, informational, success,
            // client error, server error.
            return@run when {
                response.isRedirect -> Redirection(
                    response.code,
                    response.headers.toMultimap()
                )
                response.isInformational -> Informational(
                    response.message,
                    response.code,
                    response.headers.toMultimap()
                )
                response.isSuccessful -> Success(
                    response.body?.let {
                        when (accepts) {
                            // GetViewerFinishResponse is decoded from JSON only when Accept
                            // matches ApiClient.jsonMediaType.
                            ApiClient.jsonMediaType -> Serializer.moshi.adapter(GetViewerFinishResponse::class.java).fromJson(it.source())
                            else -> TODO()
                        }
                    },
                    response.code,
                    response.headers.toMultimap()
                )
                // The error text is read as a string before the response is closed.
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
            }.let {
                // The response is always closed before a value is returned or an exception is
                // thrown from the classification.
                response.close()
                return@let when (it.responseType) {
                    // Returns the decoded finish response; null data makes this cast throw.
                    ResponseType.Success -> (it as Success<*>).data as GetViewerFinishResponse
                    ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
                    ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
                    ResponseType.ClientError -> throw ClientException((it as ClientError<*>).body as? String ?: "Client error")
                    ResponseType.ServerError -> throw ServerException((it as ServerError<*>).body as? String ?: "Server error")
                    else -> throw IllegalStateException("Undefined ResponseType.")
                }
            }
        }
    }

    /**
     * ビューア最終ページ取得API
     * 
     * @param episodeId 
     * @return [GetViewerLastpageResponse]
     */
    @Suppress("UNCHECKED_CAST")
    fun getViewerLastpage(episodeId: kotlin.Int) : GetViewerLastpageResponse {
        // The last-page lookup is a GET with no body, built in the same way as getViewerFinish.
        val localVariableBody: kotlin.Any? = null
        // Only episode_id is sent, for example ["42"] for episode 42, plus the merged defaults.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf("episode_id" to listOf("$episodeId"))
        // The constant comparison is false, so there are no call-specific headers.
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = if (RequestMethod.GET == RequestMethod.POST) {
            mutableMapOf("Content-Type" to "multipart/form-data")
        } else {
            mapOf()
        }
        // Targets GET /episode/viewer/lastpage with defaultParams merged into the query.
        val localVariableConfig = RequestConfig(
            method = RequestMethod.GET,
            path = "/episode/viewer/lastpage",
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery),
            headers = localVariableHeaders
        )
        // Request building, execution and classification follow the same steps as the other GET
        // methods.
        return localVariableConfig.run {
            val url = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
            // The path adds the segments "episode", "viewer" and "lastpage" to the base URL.
            val urlBuilder = url.newBuilder().addPathSegments(path.trimStart('/'))
            query.forEach { entry ->
                entry.value.forEach { queryValue -> urlBuilder.addQueryParameter(entry.key, queryValue) }
            }
            val thisUrl = urlBuilder.build()
            // Later maps in this sum override earlier ones on duplicate header names.
            val headers = defaultHeaders + this.headers + getCustomHeaderFromParams(null, this.query)
            // A non-empty Content-Type is required even here, where no body is sent.
            if ((headers[ApiClient.contentType] ?: "") == "") {
                throw IllegalStateException("Missing Content-Type header. This is required.")
            }
            if ((headers[ApiClient.accept] ?: "") == "") {
                throw IllegalStateException("Missing Accept header. This is required.")
            }
            // Only the bare lowercase media type is compared; its parameters are dropped.
            val contentTypeMediaType = (headers[ApiClient.contentType] as String).substringBefore(";").lowercase(Locale.getDefault())
            val accepts = (headers[ApiClient.accept] as String).substringBefore(";").lowercase(Locale.getDefault())
            // The config fixes GET, so the builder only carries the URL.
            val request = when (method) {
                RequestMethod.DELETE -> Request.Builder().url(thisUrl).delete()
                RequestMethod.GET -> Request.Builder().url(thisUrl)
                RequestMethod.HEAD -> Request.Builder().url(thisUrl).head()
                RequestMethod.PATCH -> Request.Builder().url(thisUrl).let {
                    when (contentTypeMediaType) {
                        ApiClient.formDataMediaType -> it.patch(FormBody.Builder().apply {
                            (localVariableBody as Map<kotlin.String, kotlin.String>).forEach { (key, value) -> add(key, value) }
                        }.build())
                        ApiClient.jsonMediaType -> it.patch(Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentTypeMediaType.toMediaTypeOrNull()))
                        ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                        else -> TODO("requestBody currently only supports JSON body and File body.")
                    }
                }
                RequestMethod.PUT -> Request.Builder().url(thisUrl).let {
                    when (contentTypeMediaType) {
                        ApiClient.formDataMediaType -> it.put(FormBody.Builder().apply {
                            (localVariableBody as Map<kotlin.String, kotlin.String>).forEach { (key, value) -> add(key, value) }
                        }.build())
                        ApiClient.jsonMediaType -> it.put(Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentTypeMediaType.toMediaTypeOrNull()))
                        ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                        else -> TODO("requestBody currently only supports JSON body and File body.")
                    }
                }
                RequestMethod.POST -> Request.Builder().url(thisUrl).let {
                    when (contentTypeMediaType) {
                        ApiClient.formDataMediaType -> it.post(FormBody.Builder().apply {
                            (localVariableBody as Map<kotlin.String, kotlin.String>).forEach { (key, value) -> add(key, value) }
                        }.build())
                        ApiClient.jsonMediaType -> it.post(Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentTypeMediaType.toMediaTypeOrNull()))
                        ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                        else -> TODO("requestBody currently only supports JSON body and File body.")
                    }
                }
                RequestMethod.OPTIONS -> Request.Builder().method("OPTIONS", null).url(thisUrl)
            }.apply {
                headers.forEach { header -> addHeader(header.key, header.value) }
            }.build()
            val callStartTimeMillis = System.currentTimeMillis()
            // Executes synchronously; the caller's thread is blocked until the server responds.
            val response = ApiClient.client.newCall(request).execute()
            val callEndTimeMillis = System.currentTimeMillis()
            // The timing report is skipped when the response has no Date header.
            response.header("Date")?.also {
                networkTimeCallback?.invoke(callStartTimeMillis, callEndTimeMillis, it)
            }
            // The checks run in order, and the first match decides the result type.
            return@run when {
                response.isRedirect -> Redirection(
                    response.code,
                    response.headers.toMultimap()
                )
                response.isInformational -> Informational(
                    response.message,
                    response.code,
                    response.headers.toMultimap()
                )
                response.isSuccessful -> Success(
                    response.body?.let {
                        when (accepts) {
                            // GetViewerLastpageResponse is read straight from the open body
                            // stream.
                            ApiClient.jsonMediaType -> Serializer.moshi.adapter(GetViewerLastpageResponse::class.java).fromJson(it.source())
                            else -> TODO()
                        }
                    },
                    response.code,
                    response.headers.toMultimap()
                )
                // A client-error body is kept as a string for the exception message.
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
            }.let {
                // The response is closed after its body has been consumed.
                response.close()
                return@let when (it.responseType) {
                    // Returns the decoded last-page response, or throws on null data.
                    ResponseType.Success -> (it as Success<*>).data as GetViewerLastpageResponse
                    ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
                    ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
                    ResponseType.ClientError -> throw ClientException((it as ClientError<*>).body as? String ?: "Client error")
                    ResponseType.ServerError -> throw ServerException((it as ServerError<*>).body as? String ?: "Server error")
                    else -> throw IllegalStateException("Undefined ResponseType.")
                }
            }
        }
    }

    /**
     * Reports that [userId] watched the video of [episodeId] to its end (POST /video/episode/finish).
     *
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun videoEpisodeFinish(userId: kotlin.Int, episodeId: kotlin.Int) : VideoEpisodeFinishResponse {
        // Form parameters are sent together with the default parameters
        val localVariableBody: kotlin.Any? = ApiClient.defaultParams + mapOf("user_id" to "$userId", "episode_id" to "$episodeId")
        // Every argument goes in the form body, so the query is empty.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf()
        // The call fixes a multipart Content-Type in an immutable map and passes it through the
        // config to the inherited helper.
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf("Content-Type" to "multipart/form-data")
        // The arguments are named, so listing headers before query does not matter.
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/video/episode/finish",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        // Building, sending and classifying the request are delegated to the inherited request
        // function, which receives the config and the merged form map and returns a response
        // object typed for VideoEpisodeFinishResponse.
        val localVarResponse = request<VideoEpisodeFinishResponse>(localVariableConfig, localVariableBody)

        // The same mapping from result type to return value or exception is applied here, but to
        // the helper's result rather than to an inline when block.
        return when (localVarResponse.responseType) {
            // Only a Success yields a value; null data makes this cast throw.
            ResponseType.Success -> (localVarResponse as Success<*>).data as VideoEpisodeFinishResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            // The client-error body is used as the exception message when it is a String, with a
            // fixed fallback otherwise.
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                throw ClientException(localVarError.body as? kotlin.String ?: "Client error")
            }
            // Server errors are mapped the same way, with "Server error" as the fallback text.
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                throw ServerException(localVarError.body as? kotlin.String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }
}
