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
import com.calvotor.mage2.generated.model.GetWebEpisodeDetailResponse
import java.util.Locale
import network.ApiCalls
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Each method builds one request, runs it synchronously through ApiCalls.execute, and either
 * returns the decoded body or throws. Nothing is retried here.
 */
class WebApi(basePath: kotlin.String = ApiClient.defaultBasePath) : ApiClient(basePath) {

    /**
     * Checks the web account report country.
     * @return BaseResponse
     */
    @Suppress("UNCHECKED_CAST")
    fun checkWebAccountReportCountry() : BaseResponse {
        val localVariableBody: kotlin.Any? = null
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = emptyMap()
        val localVariableMethod = RequestMethod.GET
        // Only a POST gets its own multipart Content-Type, so for this GET the map is always
        // empty.
        val localVariableHeaders: Map<kotlin.String, kotlin.String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()

        // Per-call query values are merged with ApiClient.defaultParams, so the default parameters
        // go out with every request.
        val localVariableConfig = RequestConfig(
            localVariableMethod,
            "/web/account/report/country/check",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // baseUrl must parse as an http or https URL, otherwise this throws before any request is
        // built.
        val localVariableBaseUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // The leading slash is trimmed so the endpoint path is appended as segments after whatever
        // path the base URL already holds.
        var localVariableUrlBuilder = localVariableBaseUrl.newBuilder()
            .addPathSegments(localVariableConfig.path.trimStart('/'))
        // Every value in a key's list is added as its own repeated parameter, and a key with an
        // empty list adds nothing. addQueryParameter percent-encodes both keys and values.
        localVariableConfig.query.forEach { query ->
            query.value.forEach { queryValue ->
                localVariableUrlBuilder = localVariableUrlBuilder.addQueryParameter(query.key, queryValue)
            }
        }
        val localVariableUrl = localVariableUrlBuilder.build()

        val localVariableRequestHeaders = ApiCalls.withRequestHeaders(
            localVariableConfig,
            this,
            null,
            ApiClient.defaultHeaders + localVariableConfig.headers
        )
        // Both headers are required even though this GET sends no body. GET gets no per-call
        // headers, so they have to come from the default headers or from withRequestHeaders. The
        // check throws before any network traffic.
        if ((localVariableRequestHeaders[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((localVariableRequestHeaders[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // The cast cannot fail here because the checks above rejected a missing value. Parameters
        // after ";" are dropped and the rest is lowercased, so "application/json; charset=UTF-8"
        // becomes "application/json" and can match the media type constants.
        val contentType = (localVariableRequestHeaders[ApiClient.ContentType] as kotlin.String)
            .substringBefore(";").lowercase(Locale.getDefault())
        val accept = (localVariableRequestHeaders[ApiClient.Accept] as kotlin.String)
            .substringBefore(";").lowercase(Locale.getDefault())

        var localVariableRequestBuilder: Request.Builder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(localVariableUrl).delete()
            RequestMethod.GET -> Request.Builder().url(localVariableUrl)
            RequestMethod.HEAD -> Request.Builder().url(localVariableUrl).head()
            RequestMethod.PATCH -> {
                val localVariableBuilder = Request.Builder().url(localVariableUrl)
                when (contentType) {
                    ApiClient.FormDataMediaType -> {
                        val multipartBuilder = MultipartBody.Builder()
                        (localVariableBody as Map<kotlin.String, kotlin.String>).forEach { (key, value) ->
                            multipartBuilder.addFormDataPart(key, value)
                        }
                        localVariableBuilder.patch(multipartBuilder.setType(MultipartBody.FORM).build())
                    }
                    ApiClient.JsonMediaType -> localVariableBuilder.patch(
                        Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                            .toRequestBody(contentType.toMediaTypeOrNull())
                    )
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.PUT -> {
                val localVariableBuilder = Request.Builder().url(localVariableUrl)
                when (contentType) {
                    ApiClient.FormDataMediaType -> {
                        val multipartBuilder = MultipartBody.Builder()
                        (localVariableBody as Map<kotlin.String, kotlin.String>).forEach { (key, value) ->
                            multipartBuilder.addFormDataPart(key, value)
                        }
                        localVariableBuilder.put(multipartBuilder.setType(MultipartBody.FORM).build())
                    }
                    ApiClient.JsonMediaType -> localVariableBuilder.put(
                        Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                            .toRequestBody(contentType.toMediaTypeOrNull())
                    )
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.POST -> {
                val localVariableBuilder = Request.Builder().url(localVariableUrl)
                when (contentType) {
                    ApiClient.FormDataMediaType -> {
                        val multipartBuilder = MultipartBody.Builder()
                        (localVariableBody as Map<kotlin.String, kotlin.String>).forEach { (key, value) ->
                            multipartBuilder.addFormDataPart(key, value)
                        }
                        localVariableBuilder.post(multipartBuilder.setType(MultipartBody.FORM).build())
                    }
                    ApiClient.JsonMediaType -> localVariableBuilder.post(
                        Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                            .toRequestBody(contentType.toMediaTypeOrNull())
                    )
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.OPTIONS -> Request.Builder().url(localVariableUrl).method("OPTIONS", null)
        }

        // Headers are added after the method and body are chosen. addHeader appends rather than
        // replaces, so a name already set on the builder would be sent twice.
        localVariableRequestHeaders.forEach { header ->
            localVariableRequestBuilder = localVariableRequestBuilder.addHeader(header.key, header.value)
        }
        val localVariableRequest = localVariableRequestBuilder.build()

        // The two timestamps bracket only the blocking execute call, so the server wrote its Date
        // header somewhere between them. For example, a start of 1000 and a receipt of 1300 give a
        // 300 ms window. The Date value is passed on as the raw header string, and HTTP dates
        // carry whole seconds only.
        val requestStartTime = System.currentTimeMillis()
        val response = ApiCalls.execute(ApiClient.Companion, localVariableRequest)
        val responseReceivedTime = System.currentTimeMillis()
        // Reports the request timing together with the server's Date header.
        val dateHeader = response.header("Date")
        // The callback runs only when the response has a Date header and a callback has been set.
        // It runs before the status is examined, so error responses are reported too.
        if (dateHeader != null) {
            ApiClient.networkTimeCallback?.invoke(requestStartTime, responseReceivedTime, dateHeader)
        }

        // isRedirect and isSuccessful never match the same code, so their order here does not
        // change the outcome. Every code not matched above, including 5xx, becomes a ServerError.
        val localVariableResponse: ApiInfrastructureResponse<BaseResponse?> = when {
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
                val responseBody = response.body
                val data = if (responseBody == null) {
                    null
                } else {
                    if (accept != ApiClient.JsonMediaType) {
                        TODO()
                    }
                    // Moshi reads straight from the body's stream, so the body is consumed here
                    // and cannot be read again.
                    Serializer.moshi.adapter(BaseResponse::class.java).fromJson(responseBody.source())
                }
                Success(
                    data,
                    response.code,
                    response.headers.toMultimap()
                )
            }
            // The error body is read fully into a string so it can become the exception message
            // below.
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

        // Only a success returns a value. Informational and redirect results become
        // IllegalStateException instead of being handed to the caller.
        when (localVariableResponse.responseType) {
            ResponseType.Success -> return (localVariableResponse as Success<*>).data as BaseResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVariableError = localVariableResponse as ClientError<*>
                // The exception message is the raw response body text, or "Client error" when
                // there was no body.
                throw ClientException((localVariableError.body as? kotlin.String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVariableError = localVariableResponse as ServerError<*>
                // The message is the raw body text, or "Server error" when there was no body.
                throw ServerException((localVariableError.body as? kotlin.String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }
    /**
     * Gets the episode detail.
     * @param episodeId ID of the episode
     * @return GetWebEpisodeDetailResponse
     */
    @Suppress("UNCHECKED_CAST")
    fun getWebEpisodeDetail(episodeId: Int) : GetWebEpisodeDetailResponse {
        val localVariableBody: kotlin.Any? = null
        // The ID is written as a plain decimal string, so 42 is sent as episode_id=42 and a
        // negative value keeps its minus sign.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf(
                "episode_id" to listOf("$episodeId")
        )
        val localVariableMethod = RequestMethod.GET
        // As in checkWebAccountReportCountry, this GET gets no per-call headers.
        val localVariableHeaders: Map<kotlin.String, kotlin.String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()

        val localVariableConfig = RequestConfig(
            localVariableMethod,
            "/web/episode",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val localVariableBaseUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        var localVariableUrlBuilder = localVariableBaseUrl.newBuilder()
            .addPathSegments(localVariableConfig.path.trimStart('/'))
        localVariableConfig.query.forEach { query ->
            query.value.forEach { queryValue ->
                localVariableUrlBuilder = localVariableUrlBuilder.addQueryParameter(query.key, queryValue)
            }
        }
        val localVariableUrl = localVariableUrlBuilder.build()

        val localVariableRequestHeaders = ApiCalls.withRequestHeaders(
            localVariableConfig,
            this,
            null,
            ApiClient.defaultHeaders + localVariableConfig.headers
        )
        // Both headers must come from the default headers or from withRequestHeaders. A missing
        // one throws before the request is sent.
        if ((localVariableRequestHeaders[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((localVariableRequestHeaders[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Parameters after ";" are dropped and the rest is lowercased before matching the media
        // type constants.
        val contentType = (localVariableRequestHeaders[ApiClient.ContentType] as kotlin.String)
            .substringBefore(";").lowercase(Locale.getDefault())
        val accept = (localVariableRequestHeaders[ApiClient.Accept] as kotlin.String)
            .substringBefore(";").lowercase(Locale.getDefault())

        var localVariableRequestBuilder: Request.Builder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(localVariableUrl).delete()
            RequestMethod.GET -> Request.Builder().url(localVariableUrl)
            RequestMethod.HEAD -> Request.Builder().url(localVariableUrl).head()
            RequestMethod.PATCH -> {
                val localVariableBuilder = Request.Builder().url(localVariableUrl)
                when (contentType) {
                    ApiClient.FormDataMediaType -> {
                        val multipartBuilder = MultipartBody.Builder()
                        (localVariableBody as Map<kotlin.String, kotlin.String>).forEach { (key, value) ->
                            multipartBuilder.addFormDataPart(key, value)
                        }
                        localVariableBuilder.patch(multipartBuilder.setType(MultipartBody.FORM).build())
                    }
                    ApiClient.JsonMediaType -> localVariableBuilder.patch(
                        Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                            .toRequestBody(contentType.toMediaTypeOrNull())
                    )
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.PUT -> {
                val localVariableBuilder = Request.Builder().url(localVariableUrl)
                when (contentType) {
                    ApiClient.FormDataMediaType -> {
                        val multipartBuilder = MultipartBody.Builder()
                        (localVariableBody as Map<kotlin.String, kotlin.String>).forEach { (key, value) ->
                            multipartBuilder.addFormDataPart(key, value)
                        }
                        localVariableBuilder.put(multipartBuilder.setType(MultipartBody.FORM).build())
                    }
                    ApiClient.JsonMediaType -> localVariableBuilder.put(
                        Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                            .toRequestBody(contentType.toMediaTypeOrNull())
                    )
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.POST -> {
                val localVariableBuilder = Request.Builder().url(localVariableUrl)
                when (contentType) {
                    ApiClient.FormDataMediaType -> {
                        val multipartBuilder = MultipartBody.Builder()
                        (localVariableBody as Map<kotlin.String, kotlin.String>).forEach { (key, value) ->
                            multipartBuilder.addFormDataPart(key, value)
                        }
                        localVariableBuilder.post(multipartBuilder.setType(MultipartBody.FORM).build())
                    }
                    ApiClient.JsonMediaType -> localVariableBuilder.post(
                        Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                            .toRequestBody(contentType.toMediaTypeOrNull())
                    )
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.OPTIONS -> Request.Builder().url(localVariableUrl).method("OPTIONS", null)
        }

        localVariableRequestHeaders.forEach { header ->
            localVariableRequestBuilder = localVariableRequestBuilder.addHeader(header.key, header.value)
        }
        val localVariableRequest = localVariableRequestBuilder.build()

        // These timestamps bracket only the execute call, giving the window in which the server
        // set its Date header.
        val requestStartTime = System.currentTimeMillis()
        val response = ApiCalls.execute(ApiClient.Companion, localVariableRequest)
        val responseReceivedTime = System.currentTimeMillis()
        // Reports the request timing together with the server's Date header.
        val dateHeader = response.header("Date")
        // The callback is skipped when there is no Date header or no callback has been set.
        if (dateHeader != null) {
            ApiClient.networkTimeCallback?.invoke(requestStartTime, responseReceivedTime, dateHeader)
        }

        val localVariableResponse: ApiInfrastructureResponse<GetWebEpisodeDetailResponse?> = when {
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
                val responseBody = response.body
                val data = if (responseBody == null) {
                    null
                } else {
                    if (accept != ApiClient.JsonMediaType) {
                        TODO()
                    }
                    // The body stream is consumed by this read.
                    Serializer.moshi.adapter(GetWebEpisodeDetailResponse::class.java).fromJson(responseBody.source())
                }
                Success(
                    data,
                    response.code,
                    response.headers.toMultimap()
                )
            }
            // The error body is read into a string for the exception message below.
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

        // Only a success returns. Every other result type ends in an exception.
        when (localVariableResponse.responseType) {
            ResponseType.Success -> return (localVariableResponse as Success<*>).data as GetWebEpisodeDetailResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVariableError = localVariableResponse as ClientError<*>
                throw ClientException((localVariableError.body as? kotlin.String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVariableError = localVariableResponse as ServerError<*>
                throw ServerException((localVariableError.body as? kotlin.String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }
}
