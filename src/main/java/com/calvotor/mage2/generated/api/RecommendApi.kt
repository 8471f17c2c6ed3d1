/*
 * Calls three GET endpoints under /recommend and turns each reply into a typed model or an
 * exception. Every method follows the same pipeline: it puts its arguments into a query map,
 * merges that with defaultParams, appends the path and query to baseUrl, merges header maps and
 * requires Content-Type and Accept, then runs the request synchronously on client. After the call
 * it passes send and receive times to networkTimeCallback when the server sent a Date header. It
 * then sorts the response into Redirection, Informational, Success, ClientError or ServerError,
 * and maps that result to a return value or a thrown exception. The methods keep no state of their
 * own; baseUrl, defaultHeaders, defaultParams, client and networkTimeCallback are not declared in
 * this class and are read on each call.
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
import com.calvotor.mage2.generated.model.GetRecommendTitleListResponse
import com.calvotor.mage2.generated.model.RecommendClickResponse

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * RECOMMEND関連
 */
class RecommendApi(basePath: kotlin.String = ApiClient.defaultBasePath) : ApiClient(basePath) {

    /**
     * Fetches a page of entries from /recommend/prediction/title/list with limit and offset as
     * query parameters, and blocks the calling thread until the reply is read and decoded. A 2xx
     * reply with a JSON body yields the decoded GetRecommendTitleListResponse. A reply that
     * isClientError accepts throws ClientException, any reply not matched earlier throws
     * ServerException, and redirect or informational replies throw IllegalStateException. No range
     * check is made, so limit 0 and offset -1 are sent as limit=0 and offset=-1.
     */
    fun getRecommendPredictionTitleList(limit: kotlin.Int, offset: kotlin.Int) : GetRecommendTitleListResponse {
        // Each key maps to a list so that one name can carry several values; here both lists hold
        // one value, so limit 20 and offset 40 become the strings "20" and "40".
        val localVariableQuery: Map<String, List<String>> = mapOf(
            "limit" to listOf(limit.toString()),
            "offset" to listOf(offset.toString())
        )
        // The method is fixed to GET, which decides both the header map below and the single
        // branch of the request builder that runs.
        val localVariableMethod = RequestMethod.GET
        // Only POST would add a multipart Content-Type; for this GET the map is empty, so
        // Content-Type must come from defaultHeaders or getCustomHeaderFromParams to pass the
        // check further down.
        val localVariableHeaders: Map<String, String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()

        // The query handed to the URL builder is defaultParams merged with this method's own
        // parameters by mergeMultiValueWith, so any defaults are sent on every call alongside
        // limit and offset.
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/recommend/prediction/title/list",
            headers = localVariableHeaders,
            query = defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // toHttpUrlOrNull returns null for a string OkHttp cannot parse as an http or https URL,
        // and that null becomes IllegalStateException before any network work.
        val localVariableHttpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // The leading slash is trimmed because addPathSegments splits its argument on '/' and adds
        // each piece as a segment; "/recommend/prediction/title/list" becomes the segments
        // recommend, prediction, title and list after the base path.
        var localVariableUrlBuilder = localVariableHttpUrl.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        // Every value of every key becomes its own query parameter, so a key with two values
        // appears twice in the URL; addQueryParameter percent-encodes names and values.
        for ((key, values) in localVariableConfig.query) {
            for (value in values) {
                localVariableUrlBuilder = localVariableUrlBuilder.addQueryParameter(key, value)
            }
        }
        val localVariableUrl = localVariableUrlBuilder.build()

        // In Kotlin map addition the later map wins on a duplicate key, so a header from
        // getCustomHeaderFromParams overrides one in this method's headers, which in turn
        // overrides defaultHeaders.
        val localVariableAllHeaders = defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(null, localVariableConfig.query)
        // A missing entry and an empty string are both rejected, because the elvis turns null into
        // "" before the comparison.
        if ((localVariableAllHeaders[ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((localVariableAllHeaders[Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Parameters after a semicolon are cut off and case is folded, so "Application/JSON;
        // charset=UTF-8" becomes "application/json" before it is compared with the media-type
        // constants. Both casts rely on the two checks above having ruled out a missing value.
        val localVariableContentType = (localVariableAllHeaders[ContentType] as String).substringBefore(";").lowercase()
        val localVariableAccept = (localVariableAllHeaders[Accept] as String).substringBefore(";").lowercase()

        // The when is an expression with no else branch, so it must list every RequestMethod;
        // since the method is GET only the GET arm runs here, and the body-building arms for
        // PATCH, PUT and POST are not reached from this method.
        var localVariableRequestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(localVariableUrl).delete()
            // OkHttp's Request.Builder uses GET by default, so this arm needs no method call.
            RequestMethod.GET -> Request.Builder().url(localVariableUrl)
            RequestMethod.HEAD -> Request.Builder().url(localVariableUrl).head()
            RequestMethod.PATCH -> {
                val localVariableBuilder = Request.Builder().url(localVariableUrl)
                when (localVariableContentType) {
                    // The request has no body, so a form body cannot be built from it.
                    FormDataMediaType -> throw NullPointerException("null cannot be cast to non-null type kotlin.collections.Map<kotlin.String, kotlin.String>")
                    JsonMediaType -> localVariableBuilder.patch(
                        Serializer.moshi.adapter(Any::class.java).toJson(null)
                            .toRequestBody(localVariableContentType.toMediaTypeOrNull())
                    )
                    XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.PUT -> {
                val localVariableBuilder = Request.Builder().url(localVariableUrl)
                when (localVariableContentType) {
                    FormDataMediaType -> throw NullPointerException("null cannot be cast to non-null type kotlin.collections.Map<kotlin.String, kotlin.String>")
                    JsonMediaType -> localVariableBuilder.put(
                        Serializer.moshi.adapter(Any::class.java).toJson(null)
                            .toRequestBody(localVariableContentType.toMediaTypeOrNull())
                    )
                    XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.POST -> {
                val localVariableBuilder = Request.Builder().url(localVariableUrl)
                when (localVariableContentType) {
                    FormDataMediaType -> throw NullPointerException("null cannot be cast to non-null type kotlin.collections.Map<kotlin.String, kotlin.String>")
                    JsonMediaType -> localVariableBuilder.post(
                        Serializer.moshi.adapter(Any::class.java).toJson(null)
                            .toRequestBody(localVariableContentType.toMediaTypeOrNull())
                    )
                    XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            // OPTIONS is set through method with a null body because the builder has no dedicated
            // call for it.
            RequestMethod.OPTIONS -> Request.Builder().url(localVariableUrl).method("OPTIONS", null)
        }
        // addHeader appends rather than replaces, but the merged map holds each name once, so each
        // header is sent a single time.
        for ((key, value) in localVariableAllHeaders) {
            localVariableRequestBuilder = localVariableRequestBuilder.addHeader(key, value)
        }
        val localVariableRequest = localVariableRequestBuilder.build()

        // The two timestamps bracket execute, which blocks until the status line and headers
        // arrive, so their gap covers the round trip but not the body, which is read later inside
        // use.
        val localVariableRequestSentAt = System.currentTimeMillis()
        val localVariableHttpResponse = client.newCall(localVariableRequest).execute()
        val localVariableResponseReceivedAt = System.currentTimeMillis()
        // Pass the request/response times and the server's Date header to the callback
        val localVariableDate = localVariableHttpResponse.header("Date")
        // Without a Date header the callback is skipped entirely, and a null networkTimeCallback
        // skips it as well.
        if (localVariableDate != null) {
            networkTimeCallback?.invoke(localVariableRequestSentAt, localVariableResponseReceivedAt, localVariableDate)
        }

        // use closes the response when the block ends, even if decoding throws, so every body read
        // has to happen inside this block; the first condition that matches decides the kind of
        // result, so the order of the checks matters.
        val localVariableResponse: ApiInfrastructureResponse<GetRecommendTitleListResponse?> = localVariableHttpResponse.use { when {
            // OkHttp's isRedirect is true only for 300, 301, 302, 303, 307 and 308, so any other
            // 3xx code falls through to the later checks.
            localVariableHttpResponse.isRedirect -> Redirection(
                localVariableHttpResponse.code,
                localVariableHttpResponse.headers.toMultimap()
            )
            localVariableHttpResponse.isInformational -> Informational(
                localVariableHttpResponse.message,
                localVariableHttpResponse.code,
                localVariableHttpResponse.headers.toMultimap()
            )
            // isSuccessful covers status codes 200 through 299.
            localVariableHttpResponse.isSuccessful -> {
                val localVariableBody = localVariableHttpResponse.body
                val localVariableData = if (localVariableBody == null) {
                    null
                } else {
                    if (localVariableAccept != JsonMediaType) {
                        TODO()
                    }
                    // The body is streamed from its source straight into Moshi rather than first
                    // read into a string, and the inner use closes it after parsing; malformed
                    // JSON or a mismatched shape makes fromJson throw, and that exception leaves
                    // the method.
                    localVariableBody.use { Serializer.moshi.adapter(GetRecommendTitleListResponse::class.java).fromJson(it.source()) }
                }
                Success(
                    localVariableData,
                    localVariableHttpResponse.code,
                    localVariableHttpResponse.headers.toMultimap()
                )
            }
            // The error body is read fully into a string here, while the response is still open,
            // so the exception thrown later can carry the server's text as its message.
            localVariableHttpResponse.isClientError -> ClientError(
                localVariableHttpResponse.body?.string(),
                localVariableHttpResponse.code,
                localVariableHttpResponse.headers.toMultimap()
            )
            else -> ServerError(
                null,
                localVariableHttpResponse.body?.string(),
                localVariableHttpResponse.code,
                localVariableHttpResponse.headers.toMultimap()
            )
        } }

        // Only Success returns a value; every other kind ends in an exception, so a caller gets
        // either decoded data or a throw and never a partial result.
        return when (localVariableResponse.responseType) {
            // Success holds a nullable payload, and casting null to the non-null model type
            // throws, for example when the body was absent or fromJson returned null for a JSON
            // literal null.
            ResponseType.Success -> (localVariableResponse as Success<*>).data as GetRecommendTitleListResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            // The exception message is the raw error body when one was read, or the fixed text
            // "Client error" when the body was null.
            ResponseType.ClientError -> {
                val localVariableError = localVariableResponse as ClientError<*>
                throw ClientException((localVariableError.body as? String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVariableError = localVariableResponse as ServerError<*>
                throw ServerException((localVariableError.body as? String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Runs the same pipeline as getRecommendPredictionTitleList against /recommend/title/list and
     * decodes into the same GetRecommendTitleListResponse type, so both endpoints share one model
     * and one set of failure modes. limit and offset are sent unchecked, so limit 10 and offset 0
     * give limit=10 and offset=0 in the query.
     */
    fun getRecommendTitleList(limit: kotlin.Int, offset: kotlin.Int) : GetRecommendTitleListResponse {
        val localVariableQuery: Map<String, List<String>> = mapOf(
            "limit" to listOf(limit.toString()),
            "offset" to listOf(offset.toString())
        )
        val localVariableMethod = RequestMethod.GET
        val localVariableHeaders: Map<String, String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()

        // The path differs from the prediction variant only by the prediction segment; the same
        // defaultParams are merged in, so a default and an argument with the same key are resolved
        // by mergeMultiValueWith.
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/recommend/title/list",
            headers = localVariableHeaders,
            query = defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // The base URL is parsed again on every call; nothing about the URL is cached between
        // requests.
        val localVariableHttpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        var localVariableUrlBuilder = localVariableHttpUrl.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        for ((key, values) in localVariableConfig.query) {
            for (value in values) {
                localVariableUrlBuilder = localVariableUrlBuilder.addQueryParameter(key, value)
            }
        }
        val localVariableUrl = localVariableUrlBuilder.build()

        // Headers are assembled per call, so getCustomHeaderFromParams sees the merged query, and
        // any header it derives from it wins over the fixed ones.
        val localVariableAllHeaders = defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(null, localVariableConfig.query)
        if ((localVariableAllHeaders[ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((localVariableAllHeaders[Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Both values are normalized the same way; only the Accept value is used after the
        // request, when the reply body is about to be decoded.
        val localVariableContentType = (localVariableAllHeaders[ContentType] as String).substringBefore(";").lowercase()
        val localVariableAccept = (localVariableAllHeaders[Accept] as String).substringBefore(";").lowercase()

        var localVariableRequestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(localVariableUrl).delete()
            RequestMethod.GET -> Request.Builder().url(localVariableUrl)
            RequestMethod.HEAD -> Request.Builder().url(localVariableUrl).head()
            RequestMethod.PATCH -> {
                val localVariableBuilder = Request.Builder().url(localVariableUrl)
                when (localVariableContentType) {
                    // The request has no body, so a form body cannot be built from it.
                    FormDataMediaType -> throw NullPointerException("null cannot be cast to non-null type kotlin.collections.Map<kotlin.String, kotlin.String>")
                    JsonMediaType -> localVariableBuilder.patch(
                        Serializer.moshi.adapter(Any::class.java).toJson(null)
                            .toRequestBody(localVariableContentType.toMediaTypeOrNull())
                    )
                    XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.PUT -> {
                val localVariableBuilder = Request.Builder().url(localVariableUrl)
                when (localVariableContentType) {
                    FormDataMediaType -> throw NullPointerException("null cannot be cast to non-null type kotlin.collections.Map<kotlin.String, kotlin.String>")
                    JsonMediaType -> localVariableBuilder.put(
                        Serializer.moshi.adapter(Any::class.java).toJson(null)
                            .toRequestBody(localVariableContentType.toMediaTypeOrNull())
                    )
                    XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.POST -> {
                val localVariableBuilder = Request.Builder().url(localVariableUrl)
                when (localVariableContentType) {
                    FormDataMediaType -> throw NullPointerException("null cannot be cast to non-null type kotlin.collections.Map<kotlin.String, kotlin.String>")
                    JsonMediaType -> localVariableBuilder.post(
                        Serializer.moshi.adapter(Any::class.java).toJson(null)
                            .toRequestBody(localVariableContentType.toMediaTypeOrNull())
                    )
                    XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.OPTIONS -> Request.Builder().url(localVariableUrl).method("OPTIONS", null)
        }
        // Every merged header, including Content-Type on this bodiless GET, is copied onto the
        // request as a plain header.
        for ((key, value) in localVariableAllHeaders) {
            localVariableRequestBuilder = localVariableRequestBuilder.addHeader(key, value)
        }
        val localVariableRequest = localVariableRequestBuilder.build()

        val localVariableRequestSentAt = System.currentTimeMillis()
        val localVariableHttpResponse = client.newCall(localVariableRequest).execute()
        val localVariableResponseReceivedAt = System.currentTimeMillis()
        // Pass the request/response times and the server's Date header to the callback
        val localVariableDate = localVariableHttpResponse.header("Date")
        if (localVariableDate != null) {
            networkTimeCallback?.invoke(localVariableRequestSentAt, localVariableResponseReceivedAt, localVariableDate)
        }

        // The payload type is nullable because a success without a body, or with a JSON null,
        // carries no model.
        val localVariableResponse: ApiInfrastructureResponse<GetRecommendTitleListResponse?> = localVariableHttpResponse.use { when {
            localVariableHttpResponse.isRedirect -> Redirection(
                localVariableHttpResponse.code,
                localVariableHttpResponse.headers.toMultimap()
            )
            localVariableHttpResponse.isInformational -> Informational(
                localVariableHttpResponse.message,
                localVariableHttpResponse.code,
                localVariableHttpResponse.headers.toMultimap()
            )
            // Only this branch decodes; a redirect or informational status is kept as a
            // Redirection or Informational result without touching the body.
            localVariableHttpResponse.isSuccessful -> {
                val localVariableBody = localVariableHttpResponse.body
                val localVariableData = if (localVariableBody == null) {
                    null
                } else {
                    if (localVariableAccept != JsonMediaType) {
                        TODO()
                    }
                    // Parsing runs while the response is still open inside the outer use; the
                    // inner use closes the body itself once fromJson returns or throws.
                    localVariableBody.use { Serializer.moshi.adapter(GetRecommendTitleListResponse::class.java).fromJson(it.source()) }
                }
                Success(
                    localVariableData,
                    localVariableHttpResponse.code,
                    localVariableHttpResponse.headers.toMultimap()
                )
            }
            // For a client error the message body, status code and headers are all kept, but only
            // the body text reaches the caller, through ClientException below.
            localVariableHttpResponse.isClientError -> ClientError(
                localVariableHttpResponse.body?.string(),
                localVariableHttpResponse.code,
                localVariableHttpResponse.headers.toMultimap()
            )
            else -> ServerError(
                null,
                localVariableHttpResponse.body?.string(),
                localVariableHttpResponse.code,
                localVariableHttpResponse.headers.toMultimap()
            )
        } }

        // Informational and Redirection results are not returned to the caller but end in
        // IllegalStateException, so a redirect status that reaches this point surfaces as a
        // failure.
        return when (localVariableResponse.responseType) {
            // Casting the payload to the non-null model throws when the data is null, so a call
            // that returns always returns an object.
            ResponseType.Success -> (localVariableResponse as Success<*>).data as GetRecommendTitleListResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVariableError = localVariableResponse as ClientError<*>
                throw ClientException((localVariableError.body as? String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVariableError = localVariableResponse as ServerError<*>
                throw ServerException((localVariableError.body as? String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Sends one title_id to /recommend/click with a GET, using the same pipeline as the two list
     * calls, and returns the decoded RecommendClickResponse; failures throw the same exceptions as
     * those calls. For example titleId 123 produces the query parameter title_id=123 next to any
     * default parameters.
     */
    fun recommendClick(titleId: kotlin.Int) : RecommendClickResponse {
        // The single key holds a one-element list, the form that mergeMultiValueWith and the URL
        // loop work on.
        val localVariableQuery: Map<String, List<String>> = mapOf(
            "title_id" to listOf(titleId.toString())
        )
        // The request is a GET, so nothing is sent in a body and the JSON and form-data arms below
        // are not used.
        val localVariableMethod = RequestMethod.GET
        val localVariableHeaders: Map<String, String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()

        // Only the path and query differ from the list calls; the header map is empty because the
        // method is GET.
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/recommend/click",
            headers = localVariableHeaders,
            query = defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val localVariableHttpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // With "/recommend/click" trimmed to "recommend/click", the URL becomes the base URL
        // followed by the segments recommend and click, then the query.
        var localVariableUrlBuilder = localVariableHttpUrl.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        for ((key, values) in localVariableConfig.query) {
            for (value in values) {
                localVariableUrlBuilder = localVariableUrlBuilder.addQueryParameter(key, value)
            }
        }
        val localVariableUrl = localVariableUrlBuilder.build()

        // The Content-Type and Accept checks below apply here too, so a client without those
        // headers in defaultHeaders or the custom headers fails before any request is sent.
        val localVariableAllHeaders = defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(null, localVariableConfig.query)
        if ((localVariableAllHeaders[ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((localVariableAllHeaders[Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        val localVariableContentType = (localVariableAllHeaders[ContentType] as String).substringBefore(";").lowercase()
        val localVariableAccept = (localVariableAllHeaders[Accept] as String).substringBefore(";").lowercase()

        var localVariableRequestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(localVariableUrl).delete()
            RequestMethod.GET -> Request.Builder().url(localVariableUrl)
            RequestMethod.HEAD -> Request.Builder().url(localVariableUrl).head()
            RequestMethod.PATCH -> {
                val localVariableBuilder = Request.Builder().url(localVariableUrl)
                when (localVariableContentType) {
                    // The request has no body, so a form body cannot be built from it.
                    FormDataMediaType -> throw NullPointerException("null cannot be cast to non-null type kotlin.collections.Map<kotlin.String, kotlin.String>")
                    JsonMediaType -> localVariableBuilder.patch(
                        Serializer.moshi.adapter(Any::class.java).toJson(null)
                            .toRequestBody(localVariableContentType.toMediaTypeOrNull())
                    )
                    XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.PUT -> {
                val localVariableBuilder = Request.Builder().url(localVariableUrl)
                when (localVariableContentType) {
                    FormDataMediaType -> throw NullPointerException("null cannot be cast to non-null type kotlin.collections.Map<kotlin.String, kotlin.String>")
                    JsonMediaType -> localVariableBuilder.put(
                        Serializer.moshi.adapter(Any::class.java).toJson(null)
                            .toRequestBody(localVariableContentType.toMediaTypeOrNull())
                    )
                    XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.POST -> {
                val localVariableBuilder = Request.Builder().url(localVariableUrl)
                when (localVariableContentType) {
                    FormDataMediaType -> throw NullPointerException("null cannot be cast to non-null type kotlin.collections.Map<kotlin.String, kotlin.String>")
                    JsonMediaType -> localVariableBuilder.post(
                        Serializer.moshi.adapter(Any::class.java).toJson(null)
                            .toRequestBody(localVariableContentType.toMediaTypeOrNull())
                    )
                    XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.OPTIONS -> Request.Builder().url(localVariableUrl).method("OPTIONS", null)
        }
        for ((key, value) in localVariableAllHeaders) {
            localVariableRequestBuilder = localVariableRequestBuilder.addHeader(key, value)
        }
        val localVariableRequest = localVariableRequestBuilder.build()

        // Timing and the callback follow the same rules as in the list calls; the callback runs
        // before the status is checked, so it fires even for replies that later throw.
        val localVariableRequestSentAt = System.currentTimeMillis()
        val localVariableHttpResponse = client.newCall(localVariableRequest).execute()
        val localVariableResponseReceivedAt = System.currentTimeMillis()
        // Pass the request/response times and the server's Date header to the callback
        val localVariableDate = localVariableHttpResponse.header("Date")
        if (localVariableDate != null) {
            networkTimeCallback?.invoke(localVariableRequestSentAt, localVariableResponseReceivedAt, localVariableDate)
        }

        // The response is closed when this block ends, whichever branch was taken.
        val localVariableResponse: ApiInfrastructureResponse<RecommendClickResponse?> = localVariableHttpResponse.use { when {
            localVariableHttpResponse.isRedirect -> Redirection(
                localVariableHttpResponse.code,
                localVariableHttpResponse.headers.toMultimap()
            )
            localVariableHttpResponse.isInformational -> Informational(
                localVariableHttpResponse.message,
                localVariableHttpResponse.code,
                localVariableHttpResponse.headers.toMultimap()
            )
            localVariableHttpResponse.isSuccessful -> {
                val localVariableBody = localVariableHttpResponse.body
                val localVariableData = if (localVariableBody == null) {
                    null
                } else {
                    if (localVariableAccept != JsonMediaType) {
                        TODO()
                    }
                    localVariableBody.use { Serializer.moshi.adapter(RecommendClickResponse::class.java).fromJson(it.source()) }
                }
                Success(
                    localVariableData,
                    localVariableHttpResponse.code,
                    localVariableHttpResponse.headers.toMultimap()
                )
            }
            // body?.string() gives null when there is no body, and that null later selects the
            // fallback message "Client error".
            localVariableHttpResponse.isClientError -> ClientError(
                localVariableHttpResponse.body?.string(),
                localVariableHttpResponse.code,
                localVariableHttpResponse.headers.toMultimap()
            )
            else -> ServerError(
                null,
                localVariableHttpResponse.body?.string(),
                localVariableHttpResponse.code,
                localVariableHttpResponse.headers.toMultimap()
            )
        } }

        // Each non-success kind maps to one exception type: IllegalStateException for
        // Informational and Redirection, ClientException for client errors and ServerException for
        // server errors.
        return when (localVariableResponse.responseType) {
            ResponseType.Success -> (localVariableResponse as Success<*>).data as RecommendClickResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVariableError = localVariableResponse as ClientError<*>
                throw ClientException((localVariableError.body as? String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVariableError = localVariableResponse as ServerError<*>
                // A null body text falls back to the fixed message "Server error"; the first
                // argument of the ServerError value is null here and plays no part in the message.
                throw ServerException((localVariableError.body as? String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }
}
