/*
 * Fetches the data for two GET endpoints, "/top" and "/top/favorite/list", and returns their
 * decoded models or throws. Each public method builds a RequestConfig from defaultParams and its
 * path, then passes it to executeRequest. executeRequest turns the config into an OkHttp request,
 * runs it on client and wraps the reply in a Success, Redirection, Informational, ClientError or
 * ServerError result. The public method maps that result back to the decoded body or an exception.
 * Bodies are written by createRequestBody and read by parseResponseBody, both through the shared
 * Moshi instance.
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
import com.calvotor.mage2.generated.model.GetTopFavoriteListResponse
import com.calvotor.mage2.generated.model.GetTopMainResponse

import java.util.Locale

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

class TopApi(basePath: kotlin.String = ApiClient.defaultBasePath) : ApiClient(basePath) {

    /**
     * Blocks the calling thread until the response is handled, then returns the decoded list or
     * throws ClientException, ServerException or IllegalStateException.
     */
    fun getTopFavoriteList () : GetTopFavoriteListResponse {

        val localVariableBody: kotlin.Any? = null
        val localVariableMethod = RequestMethod.GET
        // Only the shared default parameters are sent, since this endpoint merges in none of its
        // own.
        val localVariableQuery: kotlin.collections.Map<kotlin.String, kotlin.collections.List<kotlin.String>> = defaultParams.mergeMultiValueWith(emptyMap())
        // For GET this yields an empty map, so the Content-Type and Accept values that
        // executeRequest requires must come from defaultHeaders or the query-derived headers.
        val localVariableHeaders: kotlin.collections.Map<kotlin.String, kotlin.String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()

        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/top/favorite/list",
            query = localVariableQuery,
            headers = localVariableHeaders
        )

        val localVariableResponse = executeRequest<kotlin.Any, GetTopFavoriteListResponse>(
            localVariableConfig,
            localVariableBody
        )

        when (localVariableResponse.responseType) {
            ResponseType.Success -> return (localVariableResponse as Success<*>).data as GetTopFavoriteListResponse
            // A status that executeRequest classes as informational or redirect is not passed back
            // to the caller; it ends the call with IllegalStateException.
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVariableError = localVariableResponse as ClientError<*>
                // The message is the raw error body text when one was read, otherwise the fixed
                // text, so callers can get the server's error payload from the exception.
                throw ClientException((localVariableError.body as? kotlin.String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVariableError = localVariableResponse as ServerError<*>
                throw ServerException((localVariableError.body as? kotlin.String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Follows the same flow as getTopFavoriteList, against "/top", and decodes GetTopMainResponse;
     * a change to the status mapping has to be made in both methods.
     */
    fun getTopMain () : GetTopMainResponse {

        val localVariableBody: kotlin.Any? = null
        val localVariableMethod = RequestMethod.GET
        val localVariableQuery: kotlin.collections.Map<kotlin.String, kotlin.collections.List<kotlin.String>> = defaultParams.mergeMultiValueWith(emptyMap())
        val localVariableHeaders: kotlin.collections.Map<kotlin.String, kotlin.String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()

        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/top",
            query = localVariableQuery,
            headers = localVariableHeaders
        )

        val localVariableResponse = executeRequest<kotlin.Any, GetTopMainResponse>(
            localVariableConfig,
            localVariableBody
        )

        when (localVariableResponse.responseType) {
            ResponseType.Success -> return (localVariableResponse as Success<*>).data as GetTopMainResponse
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

    // Builds the HTTP request from the config, executes it and wraps the outcome by status class.
    private inline fun <reified I, reified T> executeRequest(requestConfig: RequestConfig, body: I? = null): ApiInfrastructureResponse<T?> {
        // Throws before any network work when baseUrl cannot be parsed as an HTTP or HTTPS URL.
        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")

        var urlBuilder = httpUrl.newBuilder().addPathSegments(requestConfig.path.trimStart('/'))
        // Each value in a key's list becomes its own parameter, so {"tag": ["a", "b"]} produces
        // ?tag=a&tag=b, and an empty list adds nothing for that key.
        requestConfig.query.forEach { query ->
            query.value.forEach { queryValue ->
                urlBuilder = urlBuilder.addQueryParameter(query.key, queryValue)
            }
        }
        val url = urlBuilder.build()

        // Later maps win on duplicate keys: a header from the request config overrides the default
        // one, and one derived from the query overrides both.
        val headers = defaultHeaders + requestConfig.headers + getCustomHeaderFromParams(null, requestConfig.query)

        // Both headers are required even for GET requests that carry no body; a missing or empty
        // value stops the call here before anything is sent.
        if ((headers[ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }

        // Only the media type itself is compared; parameters such as charset are dropped
        val contentType = (headers[ContentType] as kotlin.String).substringBefore(";").lowercase(Locale.getDefault())
        // This normalized Accept value, not the response's own Content-Type, decides how
        // parseResponseBody decodes a successful body.
        val accept = (headers[Accept] as kotlin.String).substringBefore(";").lowercase(Locale.getDefault())

        // Only PATCH, PUT and POST serialize the body argument; the other methods ignore it.
        var requestBuilder = when (requestConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> Request.Builder().url(url).patch(createRequestBody(body, contentType))
            RequestMethod.PUT -> Request.Builder().url(url).put(createRequestBody(body, contentType))
            RequestMethod.POST -> Request.Builder().url(url).post(createRequestBody(body, contentType))
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }
        // The merged map holds one value per key, so each header name is added once.
        headers.forEach { header ->
            requestBuilder = requestBuilder.addHeader(header.key, header.value)
        }
        val request = requestBuilder.build()

        val requestTime = System.currentTimeMillis()
        // execute() blocks until the response arrives and throws IOException on a network failure;
        // nothing here catches it.
        val response = client.newCall(request).execute()
        val responseTime = System.currentTimeMillis()
        val date = response.header("Date")
        // The callback is skipped when the server sends no Date header; otherwise it gets the
        // local times taken just before and after the call together with the server's date.
        if (date != null) {
            networkTimeCallback?.invoke(requestTime, responseTime, date)
        }

        // use closes the response once the result is built, so every body read has to happen
        // inside this block.
        return response.use { when {
            // The checks run top to bottom and the first match decides the result type; any status
            // matched by none of the first four checks is reported as ServerError.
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
                parseResponseBody<T>(response.body, accept),
                response.code,
                response.headers.toMultimap()
            )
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
    }

    // Serializes the request content according to the request's media type.
    private inline fun <reified T> createRequestBody(content: T, mediaType: kotlin.String): RequestBody =
        when (mediaType) {
            // Form data expects content to be a map of string keys to string values, and each
            // entry becomes one form part.
            FormDataMediaType -> MultipartBody.Builder()
                .apply {
                    @Suppress("UNCHECKED_CAST")
                    (content as kotlin.collections.Map<kotlin.String, kotlin.String>).forEach { (key, value) ->
                        addFormDataPart(key, value)
                    }
                }.build()
            // The Moshi adapter is chosen from T's class, so the JSON follows the static type
            // passed in for the body.
            JsonMediaType -> Serializer.moshi.adapter(T::class.java).toJson(content).toRequestBody(mediaType.toMediaTypeOrNull())
            XmlMediaType -> TODO("xml not currently supported.")
            else -> TODO("requestBody currently only supports JSON body and File body.")
        }

    // Deserializes a successful response body; only JSON is supported.
    private inline fun <reified T> parseResponseBody(body: ResponseBody?, mediaType: kotlin.String): T? {
        // A missing body puts null into the Success result instead of raising an error.
        if (body == null) {
            return null
        }
        if (mediaType != JsonMediaType) {
            TODO()
        }
        // Reads straight from the body stream, so it must run before the response is closed, which
        // executeRequest ensures by calling it inside use.
        return Serializer.moshi.adapter(T::class.java).fromJson(body.source())
    }
}
