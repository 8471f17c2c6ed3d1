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
import com.calvotor.mage2.generated.model.GetWebPointHistoryListResponse

import java.io.IOException

import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class WebApi : ApiClient() {
    /**
     * Posts the ads and analysis opt-out values to /web/opt_out.
     * @param ads value sent as the form field "ads"
     * @param analysis value sent as the form field "analysis"
     * @return [BaseResponse]
     * @throws ClientException if the response is a client error
     * @throws ServerException if the response is a server error
     */
    @kotlin.Throws(IOException::class)
    fun getWebOptOutPost(ads : kotlin.Int, analysis : kotlin.Int) : BaseResponse {
        // form parameters: the default parameters plus this operation's fields
        val localVariableBody: Map<String, String> =
            ApiClient.defaultParams + mapOf("ads" to ads.toString(), "analysis" to analysis.toString())
        val localVariableQuery: Map<String, List<String>> = emptyMap()
        val localVariableHeaders: Map<String, String> = mapOf("Content-Type" to "multipart/form-data")

        val localVariableConfig = RequestConfig(
            RequestMethod.POST,
            "/web/opt_out",
            localVariableHeaders,
            localVariableQuery
        )

        // A baseUrl that OkHttp cannot parse fails here, before any request is built.
        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // The leading slash is trimmed so the path is added as segments after any path already in
        // baseUrl.
        var urlBuilder = httpUrl.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        for ((key, values) in localVariableConfig.query) {
            for (value in values) {
                urlBuilder = urlBuilder.addQueryParameter(key, value)
            }
        }
        val url = urlBuilder.build()

        // Later maps win on duplicate keys, so this operation's Content-Type replaces a default
        // one, and headers from getCustomHeaderFromParams replace both.
        val headers = ApiClient.defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(localVariableBody, localVariableConfig.query)
        // An empty value counts as missing. This throws before any network call is made.
        if ((headers[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Parameters after ";" are dropped and the rest lowercased before matching the ApiClient
        // media type constants, e.g. "Multipart/Form-Data; boundary=x" becomes
        // "multipart/form-data".
        val contentType = (headers[ApiClient.ContentType] as String).substringBefore(";").lowercase()
        val accept = (headers[ApiClient.Accept] as String).substringBefore(";").lowercase()

        var requestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> Request.Builder().url(url).patch(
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
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }
        // Keys of the merged map are unique, so each header name is added once.
        for ((key, value) in headers) {
            requestBuilder = requestBuilder.addHeader(key, value)
        }
        val request = requestBuilder.build()

        // report request timing and the server's Date header
        val startTime = System.currentTimeMillis()
        // execute() blocks the calling thread. A network failure surfaces as IOException, and the
        // timing and checks below are then skipped.
        val response = ApiClient.client.newCall(request).execute()
        val endTime = System.currentTimeMillis()
        // The callback runs only when the server sends a Date header and a callback is set. It
        // receives the local times taken just before and after the blocking call.
        response.header("Date")?.let { date ->
            ApiClient.networkTimeCallback?.invoke(startTime, endTime, date)
        }

        // Redirects are checked before isSuccessful, and any status not matched above falls
        // through to ServerError.
        val localVarResponse: ApiInfrastructureResponse<BaseResponse?> = when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> Success(
                response.body?.let { body ->
                    if (accept != ApiClient.JsonMediaType) {
                        TODO()
                    }
                    Serializer.moshi.adapter(BaseResponse::class.java).fromJson(body.source())
                },
                response.code,
                response.headers.toMultimap()
            )
            // The whole error body is read as text and becomes the exception message below.
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        }

        return when (localVarResponse.responseType) {
                // A missing body or a JSON null leaves data null, and this cast to a non-null type
                // then throws instead of returning.
                ResponseType.Success -> (localVarResponse as Success<*>).data as BaseResponse
                ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
                ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
                ResponseType.ClientError -> {
                    val localVarError = localVarResponse as ClientError<*>
                    // Falls back to a fixed message when the error body was absent.
                    throw ClientException(localVarError.body as? String ?: "Client error")
                }
                ResponseType.ServerError -> {
                    val localVarError = localVarResponse as ServerError<*>
                    // Falls back to a fixed message when the error body was absent.
                    throw ServerException(localVarError.body as? String ?: "Server error")
                }
                else -> throw IllegalStateException("Undefined ResponseType.")
            }
    }

    /**
     * Gets the web point history list from /web/point/history/list.
     * @param limit value sent as the query parameter "limit"
     * @param offsetPurchaseTime value sent as the query parameter "offset_purchase_time"
     * @return [GetWebPointHistoryListResponse]
     * @throws ClientException if the response is a client error
     * @throws ServerException if the response is a server error
     */
    fun getWebPointHistoryList(limit: kotlin.Int, offsetPurchaseTime: kotlin.String) : GetWebPointHistoryListResponse {
        // offsetPurchaseTime is sent unchanged, and encoding is left to the URL builder.
        val localVariableQueryParams: Map<String, List<String>> = mapOf(
            "limit" to listOf(limit.toString()),
            "offset_purchase_time" to listOf(offsetPurchaseTime)
        )
        // this operation has no request body
        val localVariableBody: Map<String, String>? = null
        val localVariableMethod = RequestMethod.GET
        // The method is GET, so this is always empty and no Content-Type is set here.
        val localVariableHeaders: Map<String, String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()
        // Default params go into the query string here, since a GET has no body.
        val localVariableQuery: Map<String, List<String>> =
            ApiClient.defaultParams.mergeMultiValueWith(localVariableQueryParams)

        val localVariableConfig = RequestConfig(
            localVariableMethod,
            "/web/point/history/list",
            localVariableHeaders,
            localVariableQuery
        )

        // A baseUrl that OkHttp cannot parse fails here, before any request is built.
        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // The leading slash is trimmed so the path is added as segments after any path already in
        // baseUrl.
        var urlBuilder = httpUrl.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        // Each value of a multi-valued key becomes its own key=value pair. addQueryParameter
        // percent-encodes keys and values.
        for ((key, values) in localVariableConfig.query) {
            for (value in values) {
                urlBuilder = urlBuilder.addQueryParameter(key, value)
            }
        }
        val url = urlBuilder.build()

        // Later maps win on duplicate keys. This GET adds no Content-Type of its own, so one must
        // come from defaultHeaders or the custom headers, or the check below throws.
        val headers = ApiClient.defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(localVariableBody, localVariableConfig.query)
        // An empty value counts as missing. This throws before any network call is made.
        if ((headers[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Parameters after ";" are dropped and the rest lowercased, e.g. "Application/JSON;
        // charset=utf-8" becomes "application/json".
        val contentType = (headers[ApiClient.ContentType] as String).substringBefore(";").lowercase()
        val accept = (headers[ApiClient.Accept] as String).substringBefore(";").lowercase()

        var requestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> Request.Builder().url(url).patch(
                when (contentType) {
                    ApiClient.FormDataMediaType -> FormBody.Builder().apply {
                        (localVariableBody as Map<String, String>).forEach { (key, value) -> add(key, value) }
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
                        (localVariableBody as Map<String, String>).forEach { (key, value) -> add(key, value) }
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
                        (localVariableBody as Map<String, String>).forEach { (key, value) -> add(key, value) }
                    }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }
        // Keys of the merged map are unique, so each header name is added once.
        for ((key, value) in headers) {
            requestBuilder = requestBuilder.addHeader(key, value)
        }
        val request = requestBuilder.build()

        // report request timing and the server's Date header
        val startTime = System.currentTimeMillis()
        val response = ApiClient.client.newCall(request).execute()
        val endTime = System.currentTimeMillis()
        // The callback runs only when the server sends a Date header and a callback is set.
        response.header("Date")?.let { date ->
            ApiClient.networkTimeCallback?.invoke(startTime, endTime, date)
        }

        // Redirects are checked before isSuccessful, and any status not matched above falls
        // through to ServerError.
        val localVarResponse: ApiInfrastructureResponse<GetWebPointHistoryListResponse?> = when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> Success(
                response.body?.let { body ->
                    if (accept != ApiClient.JsonMediaType) {
                        TODO()
                    }
                    Serializer.moshi.adapter(GetWebPointHistoryListResponse::class.java).fromJson(body.source())
                },
                response.code,
                response.headers.toMultimap()
            )
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        }

        return when (localVarResponse.responseType) {
                // A missing body or a JSON null leaves data null, and this cast to a non-null type
                // then throws instead of returning.
                ResponseType.Success -> (localVarResponse as Success<*>).data as GetWebPointHistoryListResponse
                ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
                ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
                ResponseType.ClientError -> {
                    val localVarError = localVarResponse as ClientError<*>
                    throw ClientException(localVarError.body as? String ?: "Client error")
                }
                ResponseType.ServerError -> {
                    val localVarError = localVarResponse as ServerError<*>
                    throw ServerException(localVarError.body as? String ?: "Server error")
                }
                else -> throw IllegalStateException("Undefined ResponseType.")
            }
    }
}
