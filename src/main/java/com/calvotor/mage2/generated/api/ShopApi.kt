/*
 * Wraps four shop endpoints of a remote HTTP service as blocking calls that return parsed response
 * models. Each public method runs the same pipeline: it puts its arguments into a query map and
 * merges that with defaultParams, builds an OkHttp URL from baseUrl plus a fixed path, and
 * assembles headers. It then sends a GET synchronously and sorts the response by status into a
 * Success, Redirection, Informational, ClientError or ServerError wrapper. That wrapper is turned
 * into either the parsed model or a thrown exception, so callers get a model or an exception,
 * never a raw status code. The methods read the shared client, baseUrl, defaultHeaders,
 * defaultParams and networkTimeCallback, keep no state of their own between calls, and need no
 * particular call order.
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
import com.calvotor.mage2.generated.model.CheckShopItemResponse
import com.calvotor.mage2.generated.model.GetShopListResponse
import com.calvotor.mage2.generated.model.GetShopPointShortageResponse
import com.calvotor.mage2.generated.model.ShopPointSubscriptionResponse
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 
 *
 * @param basePath Override the default base path
 */
class ShopApi(basePath: kotlin.String = ApiClient.defaultBasePath) : ApiClient(basePath) {

    /**
     * 交換先のIDの商品の可否を取得する
     * 
     * @param productId 商品ID
     * @param saleType 販売種別
     * @param authType
     * @return CheckShopItemResponse
     */
     @Suppress("UNCHECKED_CAST")
    fun checkShopItem(productId: kotlin.String, saleType: kotlin.Int, authType: kotlin.Int) : CheckShopItemResponse {
        // The request carries no body; every parameter of this call travels in the query string
        // instead.
        val localVariableBody: kotlin.Any? = null
        // Each argument becomes a one-element list so the map fits the multi-value query shape,
        // and the string template renders Ints in decimal. For example, productId "A1", saleType 2
        // and authType 1 give product_id=A1, sale_type=2 and auth_type=1.
        val localVariableQuery: Map<String, List<String>> = mapOf("product_id" to listOf("$productId"), "sale_type" to listOf("$saleType"), "auth_type" to listOf("$authType"))
        val localVariableMethod = RequestMethod.GET
        // With the method fixed to GET this evaluates to an empty map, so no per-call header is
        // added at this step.
        val localVariableHeaders: Map<String, String> =
                if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else mapOf()
        // Bundles method, path, per-call headers and the query, where the query is defaultParams
        // merged with this call's parameters by mergeMultiValueWith; every later step reads this
        // config rather than the locals above.
        val localVariableConfig = RequestConfig(
                method = localVariableMethod,
                path = "/shop/check",
                headers = localVariableHeaders,
                query = defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // toHttpUrlOrNull yields null for a string that is not an absolute http or https URL,
        // which becomes an IllegalStateException before any network work starts; the let receiver
        // itself is not used.
        val localVariableUrl = localVariableConfig.let { baseUrl.toHttpUrlOrNull() }
                ?: throw IllegalStateException("baseUrl is invalid.")
        // The leading slash is trimmed because addPathSegments appends relative segments after the
        // base URL's own path and splits on slashes, so a base path of /api ends up as
        // /api/shop/check.
        var localVariableUrlBuilder = localVariableUrl.newBuilder()
                .addPathSegments(localVariableConfig.path.trimStart('/'))
        // Every value of every key becomes its own name=value pair, so a key with two values
        // appears twice and a key with an empty list is left out; addQueryParameter
        // percent-encodes both names and values.
        for ((queryName, queryValues) in localVariableConfig.query) {
            for (queryValue in queryValues) {
                localVariableUrlBuilder = localVariableUrlBuilder.addQueryParameter(queryName, queryValue)
            }
        }
        val url = localVariableUrlBuilder.build()

        // Kotlin's map plus lets later maps win on duplicate keys, so a header from
        // getCustomHeaderFromParams overrides the same key from the config, which in turn
        // overrides defaultHeaders.
        val localVariableRequestHeaders = defaultHeaders + localVariableConfig.headers +
                getCustomHeaderFromParams(null, localVariableConfig.query)
        // Both checks run even for this bodiless GET: a missing or empty Content-Type or Accept
        // entry stops the call with IllegalStateException before anything is sent.
        if ((localVariableRequestHeaders[ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((localVariableRequestHeaders[Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Media types without parameters such as charset
        val contentType = (localVariableRequestHeaders[ContentType] as String).substringBefore(";").lowercase()
        // For example "application/json; charset=UTF-8" becomes "application/json", so later
        // comparisons match the bare media type; the String casts cannot fail because both entries
        // were just checked as present.
        val accept = (localVariableRequestHeaders[Accept] as String).substringBefore(";").lowercase()

        // The branch is chosen by the method stored in the config, which is GET here, so the plain
        // builder without a body is what this call takes.
        var localVariableRequestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> Request.Builder().url(url).patch(
                when (contentType) {
                    FormDataMediaType -> MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .apply {
                                (localVariableBody as Map<String, String>).forEach { (partName, partValue) ->
                                    addFormDataPart(partName, partValue)
                                }
                            }.build()
                    JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                            .toRequestBody(contentType.toMediaTypeOrNull())
                    XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.PUT -> Request.Builder().url(url).put(
                when (contentType) {
                    FormDataMediaType -> MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .apply {
                                (localVariableBody as Map<String, String>).forEach { (partName, partValue) ->
                                    addFormDataPart(partName, partValue)
                                }
                            }.build()
                    JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                            .toRequestBody(contentType.toMediaTypeOrNull())
                    XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.POST -> Request.Builder().url(url).post(
                when (contentType) {
                    FormDataMediaType -> MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .apply {
                                (localVariableBody as Map<String, String>).forEach { (partName, partValue) ->
                                    addFormDataPart(partName, partValue)
                                }
                            }.build()
                    JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                            .toRequestBody(contentType.toMediaTypeOrNull())
                    XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }
        // addHeader appends rather than replaces; since map keys are unique, each key of the
        // merged map is sent once, in the map's iteration order.
        for ((headerName, headerValue) in localVariableRequestHeaders) {
            localVariableRequestBuilder = localVariableRequestBuilder.addHeader(headerName, headerValue)
        }
        val localVariableRequest = localVariableRequestBuilder.build()

        // Wall-clock milliseconds taken right before and after the blocking call, so the pair
        // brackets the moment at which the server stamped its Date header.
        val requestStartTime = System.currentTimeMillis()
        // execute runs the call on the current thread and blocks until the response headers
        // arrive; a network failure surfaces as an IOException from here, and none of the later
        // steps run.
        val response = client.newCall(localVariableRequest).execute()
        val requestEndTime = System.currentTimeMillis()
        // header returns the last Date value or null; the callback receives the raw header string
        // with both timestamps and is skipped when the header is absent or no callback is set.
        val serverDate = response.header("Date")
        if (serverDate != null) {
            networkTimeCallback?.invoke(requestStartTime, requestEndTime, serverDate)
        }

        // use closes the response once the when finishes, on every branch and also when parsing
        // throws. Any body read must therefore happen inside this block, as both the string reads
        // and the JSON read do.
        val localVarResponse: ApiInfrastructureResponse<CheckShopItemResponse?> = response.use { when {
            // OkHttp's isRedirect is true for 300, 301, 302, 303, 307 and 308; because it is
            // tested first, those codes never reach the checks below.
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            // isSuccessful covers status codes 200 through 299.
            response.isSuccessful -> {
                val responseBody = response.body
                // A 2xx response without a body gives null data here instead of an error at this
                // point.
                val data = if (responseBody == null) {
                    null
                } else {
                    if (accept != JsonMediaType) {
                        TODO()
                    }
                    // fromJson streams straight from the open body source and returns null for a
                    // literal JSON null; malformed JSON throws from inside use, so the response is
                    // still closed.
                    Serializer.moshi.adapter(CheckShopItemResponse::class.java).fromJson(responseBody.source())
                }
                // Success keeps the parsed data, which may be null, together with the status code
                // and the headers as a multimap.
                Success(data, response.code, response.headers.toMultimap())
            }
            // Error bodies are read fully as text while the response is still open; a response
            // without a body leaves that text null.
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        } }

        // Turns the wrapper into the method's result: only Success returns, and every other type
        // is thrown, with Informational and Redirection both reported as IllegalStateException.
        when (localVarResponse.responseType) {
            // A null data value, from a missing body or a JSON null, makes this cast to a non-null
            // type throw instead of returning.
            ResponseType.Success -> return (localVarResponse as Success<*>).data as CheckShopItemResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // The server's error text becomes the exception message, and the fixed text is
                // used only when no body was read, so an empty body gives an empty message.
                throw ClientException((localVarError.body as? String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                // Server errors follow the same rule: the body text read inside use is the
                // message, with "Server error" only when that text is null.
                throw ServerException((localVarError.body as? String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * ショップ商品を取得
     * 
     * @param assetType アセット種別
     * @return GetShopListResponse
     */
     @Suppress("UNCHECKED_CAST")
    fun getShopList(assetType: kotlin.Int) : GetShopListResponse {
        // As in checkShopItem, nothing is sent as a body; the only input is the asset type in the
        // query.
        val localVariableBody: kotlin.Any? = null
        // assetType 3 becomes the single pair asset_type=3, sent alongside whatever defaultParams
        // contribute after the merge.
        val localVariableQuery: Map<String, List<String>> = mapOf("asset_type" to listOf("$assetType"))
        val localVariableMethod = RequestMethod.GET
        val localVariableHeaders: Map<String, String> =
                if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else mapOf()
        // The bare /shop path, once its slash is trimmed, lands as one segment directly below the
        // base URL's path.
        val localVariableConfig = RequestConfig(
                method = localVariableMethod,
                path = "/shop",
                headers = localVariableHeaders,
                query = defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // An unparsable baseUrl fails here on every call, because the URL is rebuilt from baseUrl
        // each time rather than cached.
        val localVariableUrl = localVariableConfig.let { baseUrl.toHttpUrlOrNull() }
                ?: throw IllegalStateException("baseUrl is invalid.")
        var localVariableUrlBuilder = localVariableUrl.newBuilder()
                .addPathSegments(localVariableConfig.path.trimStart('/'))
        for ((queryName, queryValues) in localVariableConfig.query) {
            for (queryValue in queryValues) {
                localVariableUrlBuilder = localVariableUrlBuilder.addQueryParameter(queryName, queryValue)
            }
        }
        val url = localVariableUrlBuilder.build()

        val localVariableRequestHeaders = defaultHeaders + localVariableConfig.headers +
                getCustomHeaderFromParams(null, localVariableConfig.query)
        // This GET still needs both headers present and non-empty, so defaultHeaders or the custom
        // headers must supply them, or the call fails before sending.
        if ((localVariableRequestHeaders[ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((localVariableRequestHeaders[Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Media types without parameters such as charset
        val contentType = (localVariableRequestHeaders[ContentType] as String).substringBefore(";").lowercase()
        // Only the trimmed, lower-cased Accept value matters for the response branch below, where
        // JSON parsing follows when it equals JsonMediaType.
        val accept = (localVariableRequestHeaders[Accept] as String).substringBefore(";").lowercase()

        var localVariableRequestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> Request.Builder().url(url).patch(
                when (contentType) {
                    FormDataMediaType -> MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .apply {
                                (localVariableBody as Map<String, String>).forEach { (partName, partValue) ->
                                    addFormDataPart(partName, partValue)
                                }
                            }.build()
                    JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                            .toRequestBody(contentType.toMediaTypeOrNull())
                    XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.PUT -> Request.Builder().url(url).put(
                when (contentType) {
                    FormDataMediaType -> MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .apply {
                                (localVariableBody as Map<String, String>).forEach { (partName, partValue) ->
                                    addFormDataPart(partName, partValue)
                                }
                            }.build()
                    JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                            .toRequestBody(contentType.toMediaTypeOrNull())
                    XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.POST -> Request.Builder().url(url).post(
                when (contentType) {
                    FormDataMediaType -> MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .apply {
                                (localVariableBody as Map<String, String>).forEach { (partName, partValue) ->
                                    addFormDataPart(partName, partValue)
                                }
                            }.build()
                    JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                            .toRequestBody(contentType.toMediaTypeOrNull())
                    XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }
        for ((headerName, headerValue) in localVariableRequestHeaders) {
            localVariableRequestBuilder = localVariableRequestBuilder.addHeader(headerName, headerValue)
        }
        val localVariableRequest = localVariableRequestBuilder.build()

        val requestStartTime = System.currentTimeMillis()
        // The list request blocks the calling thread until the server answers or the client gives
        // up.
        val response = client.newCall(localVariableRequest).execute()
        val requestEndTime = System.currentTimeMillis()
        val serverDate = response.header("Date")
        if (serverDate != null) {
            // Timing is reported whatever the status code turns out to be, including error
            // responses, as long as a Date header came back.
            networkTimeCallback?.invoke(requestStartTime, requestEndTime, serverDate)
        }

        // The whole shop list is parsed in one pass from the open stream before use closes the
        // response.
        val localVarResponse: ApiInfrastructureResponse<GetShopListResponse?> = response.use { when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> {
                val responseBody = response.body
                val data = if (responseBody == null) {
                    null
                } else {
                    if (accept != JsonMediaType) {
                        TODO()
                    }
                    // The Moshi adapter for GetShopListResponse decides how the JSON maps onto the
                    // model; unknown or mistyped fields are handled there, not in this method.
                    Serializer.moshi.adapter(GetShopListResponse::class.java).fromJson(responseBody.source())
                }
                Success(data, response.code, response.headers.toMultimap())
            }
            // For a client error the body text is kept so that it can become the exception message
            // below.
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        } }

        when (localVarResponse.responseType) {
            // A missing body or a JSON null here throws at the cast instead of returning null to
            // the caller.
            ResponseType.Success -> return (localVarResponse as Success<*>).data as GetShopListResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // ClientException carries only the message text; the status code and headers held
                // in the wrapper are not passed on.
                throw ClientException((localVarError.body as? String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                throw ServerException((localVarError.body as? String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * 不足ポイントを取得する
     * 不足ポイントを取得する
     * @param point 必要ポイント
     * @return GetShopPointShortageResponse
     */
     @Suppress("UNCHECKED_CAST")
    fun getShopPointShortage(point: kotlin.Int) : GetShopPointShortageResponse {
        // The shortage request also sends no body; the required point count goes in the query.
        val localVariableBody: kotlin.Any? = null
        // point is sent as its decimal text with no range check, so 0 becomes point=0 and -5
        // becomes point=-5 unchanged.
        val localVariableQuery: Map<String, List<String>> = mapOf("point" to listOf("$point"))
        val localVariableMethod = RequestMethod.GET
        val localVariableHeaders: Map<String, String> =
                if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else mapOf()
        // The path adds the three segments shop, point and shortage below the base path.
        val localVariableConfig = RequestConfig(
                method = localVariableMethod,
                path = "/shop/point/shortage",
                headers = localVariableHeaders,
                query = defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // Same parse of baseUrl as the other methods, so a bad baseUrl stops this call with the
        // same IllegalStateException.
        val localVariableUrl = localVariableConfig.let { baseUrl.toHttpUrlOrNull() }
                ?: throw IllegalStateException("baseUrl is invalid.")
        var localVariableUrlBuilder = localVariableUrl.newBuilder()
                .addPathSegments(localVariableConfig.path.trimStart('/'))
        for ((queryName, queryValues) in localVariableConfig.query) {
            for (queryValue in queryValues) {
                localVariableUrlBuilder = localVariableUrlBuilder.addQueryParameter(queryName, queryValue)
            }
        }
        val url = localVariableUrlBuilder.build()

        // The merged query, including point, is passed to getCustomHeaderFromParams, so the
        // headers may depend on the query values of this call.
        val localVariableRequestHeaders = defaultHeaders + localVariableConfig.headers +
                getCustomHeaderFromParams(null, localVariableConfig.query)
        if ((localVariableRequestHeaders[ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((localVariableRequestHeaders[Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Media types without parameters such as charset
        val contentType = (localVariableRequestHeaders[ContentType] as String).substringBefore(";").lowercase()
        // The lower-cased media type has to equal JsonMediaType for the success path to parse the
        // body.
        val accept = (localVariableRequestHeaders[Accept] as String).substringBefore(";").lowercase()

        var localVariableRequestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> Request.Builder().url(url).patch(
                when (contentType) {
                    FormDataMediaType -> MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .apply {
                                (localVariableBody as Map<String, String>).forEach { (partName, partValue) ->
                                    addFormDataPart(partName, partValue)
                                }
                            }.build()
                    JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                            .toRequestBody(contentType.toMediaTypeOrNull())
                    XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.PUT -> Request.Builder().url(url).put(
                when (contentType) {
                    FormDataMediaType -> MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .apply {
                                (localVariableBody as Map<String, String>).forEach { (partName, partValue) ->
                                    addFormDataPart(partName, partValue)
                                }
                            }.build()
                    JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                            .toRequestBody(contentType.toMediaTypeOrNull())
                    XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.POST -> Request.Builder().url(url).post(
                when (contentType) {
                    FormDataMediaType -> MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .apply {
                                (localVariableBody as Map<String, String>).forEach { (partName, partValue) ->
                                    addFormDataPart(partName, partValue)
                                }
                            }.build()
                    JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                            .toRequestBody(contentType.toMediaTypeOrNull())
                    XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }
        for ((headerName, headerValue) in localVariableRequestHeaders) {
            localVariableRequestBuilder = localVariableRequestBuilder.addHeader(headerName, headerValue)
        }
        val localVariableRequest = localVariableRequestBuilder.build()

        val requestStartTime = System.currentTimeMillis()
        // One synchronous round trip per call; nothing here retries on failure.
        val response = client.newCall(localVariableRequest).execute()
        val requestEndTime = System.currentTimeMillis()
        val serverDate = response.header("Date")
        if (serverDate != null) {
            // The callback receives the server's Date value unparsed, so turning it into a time is
            // left to the callback.
            networkTimeCallback?.invoke(requestStartTime, requestEndTime, serverDate)
        }

        // As in the other methods, the status is checked in a fixed order: redirect,
        // informational, success, client error, then everything else as ServerError.
        val localVarResponse: ApiInfrastructureResponse<GetShopPointShortageResponse?> = response.use { when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> {
                val responseBody = response.body
                val data = if (responseBody == null) {
                    null
                } else {
                    if (accept != JsonMediaType) {
                        TODO()
                    }
                    // The shortage model is read directly from the stream; a body holding only
                    // JSON null gives null data.
                    Serializer.moshi.adapter(GetShopPointShortageResponse::class.java).fromJson(responseBody.source())
                }
                Success(data, response.code, response.headers.toMultimap())
            }
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        } }

        when (localVarResponse.responseType) {
            // The caller gets the parsed shortage model only on a 2xx status with a non-null
            // parsed body.
            ResponseType.Success -> return (localVarResponse as Success<*>).data as GetShopPointShortageResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // A 4xx-class response surfaces as ClientException whose message is the raw body
                // text.
                throw ClientException((localVarError.body as? String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                // Any status not matched by the earlier checks ends up here as ServerException
                // carrying the body text.
                throw ServerException((localVarError.body as? String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * ポイントサブスクリプション商品を取得する
     * 
     * @return ShopPointSubscriptionResponse
     */
     @Suppress("UNCHECKED_CAST")
    fun getShopPointSubscription() : ShopPointSubscriptionResponse {
        // This endpoint takes no arguments and sends no body.
        val localVariableBody: kotlin.Any? = null
        // No parameters of its own, so the query holds only what defaultParams supply, and with no
        // defaults the URL has no query string at all.
        val localVariableQuery: Map<String, List<String>> = mapOf()
        val localVariableMethod = RequestMethod.GET
        val localVariableHeaders: Map<String, String> =
                if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else mapOf()
        // The config differs from the other methods only in its path and its empty per-call query.
        val localVariableConfig = RequestConfig(
                method = localVariableMethod,
                path = "/shop/point/subscription",
                headers = localVariableHeaders,
                query = defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // baseUrl is read again on each call, so a change to it affects the next request.
        val localVariableUrl = localVariableConfig.let { baseUrl.toHttpUrlOrNull() }
                ?: throw IllegalStateException("baseUrl is invalid.")
        var localVariableUrlBuilder = localVariableUrl.newBuilder()
                .addPathSegments(localVariableConfig.path.trimStart('/'))
        for ((queryName, queryValues) in localVariableConfig.query) {
            for (queryValue in queryValues) {
                localVariableUrlBuilder = localVariableUrlBuilder.addQueryParameter(queryName, queryValue)
            }
        }
        val url = localVariableUrlBuilder.build()

        // With an empty per-call query, getCustomHeaderFromParams sees only the defaultParams
        // entries.
        val localVariableRequestHeaders = defaultHeaders + localVariableConfig.headers +
                getCustomHeaderFromParams(null, localVariableConfig.query)
        if ((localVariableRequestHeaders[ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((localVariableRequestHeaders[Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Media types without parameters such as charset
        val contentType = (localVariableRequestHeaders[ContentType] as String).substringBefore(";").lowercase()
        // The parsed Accept value is compared with JsonMediaType when a 2xx body arrives.
        val accept = (localVariableRequestHeaders[Accept] as String).substringBefore(";").lowercase()

        var localVariableRequestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> Request.Builder().url(url).patch(
                when (contentType) {
                    FormDataMediaType -> MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .apply {
                                (localVariableBody as Map<String, String>).forEach { (partName, partValue) ->
                                    addFormDataPart(partName, partValue)
                                }
                            }.build()
                    JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                            .toRequestBody(contentType.toMediaTypeOrNull())
                    XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.PUT -> Request.Builder().url(url).put(
                when (contentType) {
                    FormDataMediaType -> MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .apply {
                                (localVariableBody as Map<String, String>).forEach { (partName, partValue) ->
                                    addFormDataPart(partName, partValue)
                                }
                            }.build()
                    JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                            .toRequestBody(contentType.toMediaTypeOrNull())
                    XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.POST -> Request.Builder().url(url).post(
                when (contentType) {
                    FormDataMediaType -> MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .apply {
                                (localVariableBody as Map<String, String>).forEach { (partName, partValue) ->
                                    addFormDataPart(partName, partValue)
                                }
                            }.build()
                    JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                            .toRequestBody(contentType.toMediaTypeOrNull())
                    XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }
        for ((headerName, headerValue) in localVariableRequestHeaders) {
            localVariableRequestBuilder = localVariableRequestBuilder.addHeader(headerName, headerValue)
        }
        val localVariableRequest = localVariableRequestBuilder.build()

        val requestStartTime = System.currentTimeMillis()
        // Blocks until the subscription request completes or fails with an IOException.
        val response = client.newCall(localVariableRequest).execute()
        val requestEndTime = System.currentTimeMillis()
        val serverDate = response.header("Date")
        if (serverDate != null) {
            networkTimeCallback?.invoke(requestStartTime, requestEndTime, serverDate)
        }

        // The response is closed by use on every path, whether parsing succeeds or throws.
        val localVarResponse: ApiInfrastructureResponse<ShopPointSubscriptionResponse?> = response.use { when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> {
                val responseBody = response.body
                val data = if (responseBody == null) {
                    null
                } else {
                    if (accept != JsonMediaType) {
                        TODO()
                    }
                    // Moshi reads the subscription model straight from the body stream while the
                    // response is still open.
                    Serializer.moshi.adapter(ShopPointSubscriptionResponse::class.java).fromJson(responseBody.source())
                }
                Success(data, response.code, response.headers.toMultimap())
            }
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        } }

        when (localVarResponse.responseType) {
            // A missing body or a JSON null throws at this cast, as it does in the other three
            // methods.
            ResponseType.Success -> return (localVarResponse as Success<*>).data as ShopPointSubscriptionResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // The error text from the server, or "Client error" when there is none, becomes
                // the ClientException message.
                throw ClientException((localVarError.body as? String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                // Server failures become ServerException with the body text as the message, or
                // "Server error" when no text was read.
                throw ServerException((localVarError.body as? String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

}
