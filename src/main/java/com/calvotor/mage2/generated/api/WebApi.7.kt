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
import com.calvotor.mage2.generated.model.GetWebShopListResponse
import com.calvotor.mage2.generated.model.GetWebShopPointSubscriptionResponse
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Each method here runs one blocking HTTP call on ApiClient.client and returns the parsed model or
 * throws. Network failures from execute() propagate to the caller unchanged.
 */
class WebApi : ApiClient() {

    /**
     * Get the web shop list for the given asset type.
     * 
     * @param assetType asset type to list
     * @return GetWebShopListResponse
     */
    fun getWebShopList(assetType: kotlin.Int) : GetWebShopListResponse {
        val localVariableBody: kotlin.Any? = null
        // The Int is sent as its decimal string, so assetType 3 becomes "asset_type=3". It is
        // merged with ApiClient.defaultParams on the next lines rather than replacing them.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf("asset_type" to listOf(assetType.toString()))
        val localVariableMethod = RequestMethod.GET
        // Multipart content type is only set for POST requests
        val localVariableHeaders: Map<kotlin.String, kotlin.String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/web/shop",
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery),
            headers = localVariableHeaders
        )

        // An unparseable baseUrl fails here, before any header is built or any request is sent.
        val localVariableBaseUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // The leading slash is trimmed so the segments are appended after whatever path the base
        // URL already has. For example, a base ending in "/v1/" plus "web/shop" gives
        // ".../v1/web/shop".
        val localVariableUrl = localVariableBaseUrl.newBuilder()
            .addPathSegments(localVariableConfig.path.trimStart('/'))
            .apply {
                // Each value of a multi-valued key becomes its own repeated parameter. For
                // example, ["1", "2"] gives "?asset_type=1&asset_type=2". addQueryParameter
                // percent-encodes keys and values.
                localVariableConfig.query.forEach { query ->
                    query.value.forEach { queryValue ->
                        addQueryParameter(query.key, queryValue)
                    }
                }
            }.build()

        // With Kotlin's map plus, an entry from the per-request headers replaces a default with
        // the same key. For GET the per-request map is empty, so only the defaults are used.
        val headers = buildRequestHeaders(localVariableConfig, localVariableBody, ApiClient.defaultHeaders + localVariableConfig.headers)

        // An absent header and an empty one are both rejected. This check also runs for a bodiless
        // GET, so the defaults must always supply Content-Type.
        if ((headers[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }

        // Parameters after ';' are dropped and the rest is lowercased, so "Application/JSON;
        // charset=utf-8" compares as "application/json".
        val contentType = (headers[ApiClient.ContentType] as String).substringBefore(";").lowercase()
        // The Accept value is reduced the same way and is later compared against JSON when a
        // successful body is read.
        val accept = (headers[ApiClient.Accept] as String).substringBefore(";").lowercase()

        // DELETE, GET, HEAD and OPTIONS are built without a request body.
        val request = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(localVariableUrl).delete()
            RequestMethod.GET -> Request.Builder().url(localVariableUrl)
            RequestMethod.HEAD -> Request.Builder().url(localVariableUrl).head()
            RequestMethod.PATCH -> Request.Builder().url(localVariableUrl).patch(
                when (contentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .apply {
                            @Suppress("UNCHECKED_CAST")
                            (localVariableBody as Map<kotlin.String, kotlin.String>).forEach { (key, value) ->
                                addFormDataPart(key, value)
                            }
                        }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.PUT -> Request.Builder().url(localVariableUrl).put(
                when (contentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .apply {
                            @Suppress("UNCHECKED_CAST")
                            (localVariableBody as Map<kotlin.String, kotlin.String>).forEach { (key, value) ->
                                addFormDataPart(key, value)
                            }
                        }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.POST -> Request.Builder().url(localVariableUrl).post(
                when (contentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .apply {
                            @Suppress("UNCHECKED_CAST")
                            (localVariableBody as Map<kotlin.String, kotlin.String>).forEach { (key, value) ->
                                addFormDataPart(key, value)
                            }
                        }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.OPTIONS -> Request.Builder().url(localVariableUrl).method("OPTIONS", null)
        }.apply {
            // addHeader appends rather than replaces, so every merged header goes out, including
            // Content-Type on a bodiless GET.
            headers.forEach { header -> addHeader(header.key, header.value) }
        }.build()

        // The two timestamps bracket only the blocking execute() call. They are passed with the
        // server's raw Date string so the callback can compare server time with the local round
        // trip.
        val localVariableStartTime = System.currentTimeMillis()
        val response = ApiClient.client.newCall(request).execute()
        val localVariableEndTime = System.currentTimeMillis()
        // The callback runs for every status code, before the status is checked. It is skipped
        // when the response has no Date header or no callback is set.
        response.header("Date")?.let { date ->
            ApiClient.networkTimeCallback?.invoke(localVariableStartTime, localVariableEndTime, date)
        }

        // Redirects are tested first. OkHttp's isRedirect covers only 300, 301, 302, 303, 307 and
        // 308. Any code matched by none of the branches falls through to ServerError.
        val localVariableResponse: ApiInfrastructureResponse<GetWebShopListResponse?> = when {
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
                val body = response.body
                // A missing body yields null data rather than an exception at this step.
                val data: GetWebShopListResponse? = if (body == null) {
                    null
                } else {
                    if (accept != ApiClient.JsonMediaType) {
                        TODO()
                    }
                    // The model is read straight from the body's source. A JSON literal null also
                    // produces null here.
                    Serializer.moshi.adapter(GetWebShopListResponse::class.java).fromJson(body.source())
                }
                Success(
                    data,
                    response.code,
                    response.headers.toMultimap()
                )
            }
            // string() reads the whole error body into memory and closes it.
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
        }

        return when (localVariableResponse.responseType) {
            // Casting to the non-null model type throws when data is null, such as an empty body
            // or a JSON null. Callers therefore always get a non-null value or an exception.
            ResponseType.Success -> (localVariableResponse as Success<*>).data as com.calvotor.mage2.generated.model.GetWebShopListResponse
            // 1xx and redirect responses are never returned as data. They surface as
            // IllegalStateException.
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVariableResponse as ClientError<*>
                // The exception message is the raw response body text, or "Client error" when the
                // response had no body.
                throw ClientException((localVarError.body as? String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVariableResponse as ServerError<*>
                // The message is chosen the same way, and the first ServerError argument is always
                // null here.
                throw ServerException((localVarError.body as? String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Get the web shop point subscription.
     * 
     * @return GetWebShopPointSubscriptionResponse
     */
    fun getWebShopPointSubscription() : GetWebShopPointSubscriptionResponse {
        val localVariableBody: kotlin.Any? = null
        // With no query of its own, the URL carries only ApiClient.defaultParams.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = emptyMap()
        val localVariableMethod = RequestMethod.GET
        // Multipart content type is only set for POST requests
        val localVariableHeaders: Map<kotlin.String, kotlin.String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/web/shop/point/subscription",
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery),
            headers = localVariableHeaders
        )

        // The rest of this method follows the same URL, header and response rules as
        // getWebShopList.
        val localVariableBaseUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        val localVariableUrl = localVariableBaseUrl.newBuilder()
            .addPathSegments(localVariableConfig.path.trimStart('/'))
            .apply {
                localVariableConfig.query.forEach { query ->
                    query.value.forEach { queryValue ->
                        addQueryParameter(query.key, queryValue)
                    }
                }
            }.build()

        val headers = buildRequestHeaders(localVariableConfig, localVariableBody, ApiClient.defaultHeaders + localVariableConfig.headers)

        if ((headers[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }

        val contentType = (headers[ApiClient.ContentType] as String).substringBefore(";").lowercase()
        val accept = (headers[ApiClient.Accept] as String).substringBefore(";").lowercase()

        val request = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(localVariableUrl).delete()
            RequestMethod.GET -> Request.Builder().url(localVariableUrl)
            RequestMethod.HEAD -> Request.Builder().url(localVariableUrl).head()
            RequestMethod.PATCH -> Request.Builder().url(localVariableUrl).patch(
                when (contentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .apply {
                            @Suppress("UNCHECKED_CAST")
                            (localVariableBody as Map<kotlin.String, kotlin.String>).forEach { (key, value) ->
                                addFormDataPart(key, value)
                            }
                        }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.PUT -> Request.Builder().url(localVariableUrl).put(
                when (contentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .apply {
                            @Suppress("UNCHECKED_CAST")
                            (localVariableBody as Map<kotlin.String, kotlin.String>).forEach { (key, value) ->
                                addFormDataPart(key, value)
                            }
                        }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.POST -> Request.Builder().url(localVariableUrl).post(
                when (contentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .apply {
                            @Suppress("UNCHECKED_CAST")
                            (localVariableBody as Map<kotlin.String, kotlin.String>).forEach { (key, value) ->
                                addFormDataPart(key, value)
                            }
                        }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.OPTIONS -> Request.Builder().url(localVariableUrl).method("OPTIONS", null)
        }.apply {
            headers.forEach { header -> addHeader(header.key, header.value) }
        }.build()

        val localVariableStartTime = System.currentTimeMillis()
        val response = ApiClient.client.newCall(request).execute()
        val localVariableEndTime = System.currentTimeMillis()
        // The network-time callback fires under the same conditions as in getWebShopList.
        response.header("Date")?.let { date ->
            ApiClient.networkTimeCallback?.invoke(localVariableStartTime, localVariableEndTime, date)
        }

        val localVariableResponse: ApiInfrastructureResponse<GetWebShopPointSubscriptionResponse?> = when {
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
                val body = response.body
                val data: GetWebShopPointSubscriptionResponse? = if (body == null) {
                    null
                } else {
                    if (accept != ApiClient.JsonMediaType) {
                        TODO()
                    }
                    Serializer.moshi.adapter(GetWebShopPointSubscriptionResponse::class.java).fromJson(body.source())
                }
                Success(
                    data,
                    response.code,
                    response.headers.toMultimap()
                )
            }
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
        }

        return when (localVariableResponse.responseType) {
            // The same non-null cast applies, so an empty or null subscription body throws instead
            // of returning.
            ResponseType.Success -> (localVariableResponse as Success<*>).data as com.calvotor.mage2.generated.model.GetWebShopPointSubscriptionResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVariableResponse as ClientError<*>
                throw ClientException((localVarError.body as? String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVariableResponse as ServerError<*>
                throw ServerException((localVarError.body as? String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

}
