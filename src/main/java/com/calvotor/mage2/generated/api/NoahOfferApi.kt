/*
 * Wraps two POST endpoints under /noah/offer and turns each into a blocking call that returns a
 * typed model or throws. Each public method merges its arguments into defaultParams, chooses the
 * path and a multipart Content-Type, and hands them to the private request method. request builds
 * the URL and headers, encodes the body with buildRequestBody, runs the call on the inherited
 * client, and sorts the outcome into Success, Redirection, Informational, ClientError or
 * ServerError. The public method then unwraps Success and converts every other outcome into an
 * exception.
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
import com.calvotor.mage2.generated.model.NoahOfferEpisodeViewedResponse
import com.calvotor.mage2.generated.model.NoahOfferSubscriptionResponse
import java.io.File
import java.io.IOException
import java.util.Locale
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * basePath is passed straight to ApiClient, so every call made by this instance resolves its path
 * against that base.
 */
class NoahOfferApi (
        basePath: kotlin.String = ApiClient.defaultBasePath
) : ApiClient(basePath) {

    /**
    * Sends POST /noah/offer/episode_viewed as multipart form data.
    *
    * @return NoahOfferEpisodeViewedResponse
    */

    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    fun episodeViewed(noahId: kotlin.Int, episodeId: kotlin.Int) : NoahOfferEpisodeViewedResponse {
        // Keys from the second map replace equal keys in defaultParams, so an argument always
        // overrides a default. For example, noahId 7 and episodeId 12 are sent as the text fields
        // "7" and "12".
        val localVariableParams: Map<String, String> = defaultParams.plus(mapOf(
            "noah_id" to noahId.toString(),
            "episode_id" to episodeId.toString()
        ))
        // No query parameters are sent, so all data travels in the request body.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = emptyMap()
        // Entries in this map come after defaultHeaders when request merges them, so this value
        // overrides any default Content-Type. buildRequestBody then uses it to choose the body
        // encoding.
        val localVariableHeaders: Map<kotlin.String, String> = mapOf("Content-Type" to "multipart/form-data")

        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/noah/offer/episode_viewed",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        val response = request(
            NoahOfferEpisodeViewedResponse::class.java,
            localVariableConfig,
            localVariableParams
        )

        return when (response.responseType) {
            // This cast is unchecked because request returns ApiInfrastructureResponse<T?>. It is
            // correct only because the same class was passed to request as responseClass.
            ResponseType.Success -> (response as Success<*>).data as NoahOfferEpisodeViewedResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = response as ClientError<*>
                // The body is taken as the message only when it is a String. A missing body gives
                // the fixed text instead.
                val localVarException = ClientException((localVarError.body as? String) ?: "Client error")
                throw localVarException
            }
            ResponseType.ServerError -> {
                val localVarError = response as ServerError<*>
                throw ServerException((localVarError.body as? String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
    * Sends POST /noah/offer/subscription as multipart form data.
    *
    * @return NoahOfferSubscriptionResponse
    */

    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    fun subscription(noahId: kotlin.Int, productId: kotlin.String) : NoahOfferSubscriptionResponse {
        // An existing "noah_id" or "product_id" entry in defaultParams is overwritten. productId
        // is sent unchanged because it is already a String.
        val localVariableParams: Map<String, String> = defaultParams.plus(mapOf(
            "noah_id" to noahId.toString(),
            "product_id" to productId
        ))
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = emptyMap()
        val localVariableHeaders: Map<kotlin.String, String> = mapOf("Content-Type" to "multipart/form-data")

        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/noah/offer/subscription",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        val response = request(
            NoahOfferSubscriptionResponse::class.java,
            localVariableConfig,
            localVariableParams
        )

        return when (response.responseType) {
            ResponseType.Success -> (response as Success<*>).data as NoahOfferSubscriptionResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = response as ClientError<*>
                val localVarException = ClientException((localVarError.body as? String) ?: "Client error")
                throw localVarException
            }
            ResponseType.ServerError -> {
                val localVarError = response as ServerError<*>
                throw ServerException((localVarError.body as? String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
    * Builds and executes the HTTP call for [requestConfig], sending [params] as the body,
    * and wraps the outcome by status class.
    */
    @Throws(IOException::class)
    private fun <T> request(
        responseClass: Class<T>,
        requestConfig: RequestConfig,
        params: Map<String, String>
    ): ApiInfrastructureResponse<T?> {
        // An unparsable base URL fails here, before any network work is done.
        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")

        var urlBuilder = httpUrl.newBuilder()
            .addPathSegments(requestConfig.path.trimStart('/'))

        // A key with several values is added once per value, so the key repeats in the query
        // string.
        requestConfig.query.forEach { query ->
            query.value.forEach { queryValue ->
                urlBuilder = urlBuilder.addQueryParameter(query.key, queryValue)
            }
        }
        val url = urlBuilder.build()

        // Later maps win on equal keys. The precedence is custom headers from params, then
        // requestConfig.headers, then defaultHeaders.
        val headers = defaultHeaders + requestConfig.headers + getCustomHeaderFromParams(params, requestConfig.query)

        // An absent header and an empty one are rejected the same way.
        if ((headers[ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }

        // Only the media type itself matters, parameters such as charset are dropped
        val contentType = (headers[ContentType] as String).substringBefore(";").lowercase(Locale.getDefault())
        val accept = (headers[Accept] as String).substringBefore(";").lowercase(Locale.getDefault())

        // Only PATCH, PUT and POST carry a body built from params. DELETE, GET, HEAD and OPTIONS
        // send none.
        var requestBuilder = when (requestConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> Request.Builder().url(url).patch(buildRequestBody(params, contentType))
            RequestMethod.PUT -> Request.Builder().url(url).put(buildRequestBody(params, contentType))
            RequestMethod.POST -> Request.Builder().url(url).post(buildRequestBody(params, contentType))
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }
        // addHeader appends rather than replaces. Because the merged map holds each key once,
        // every header name is sent a single time.
        headers.forEach { header ->
            requestBuilder = requestBuilder.addHeader(header.key, header.value)
        }
        val realRequest = requestBuilder.build()

        // The timestamps bracket only the blocking execute call. The callback fires only when the
        // server sent a Date header and networkTimeCallback is set.
        val startTime = System.currentTimeMillis()
        val response = client.newCall(realRequest).execute()
        val endTime = System.currentTimeMillis()
        response.header("Date")?.let { date ->
            networkTimeCallback?.invoke(startTime, endTime, date)
        }

        // use closes the response after the chosen branch has read the body. The branch order
        // matters: a redirect is checked before the informational, success and client-error tests.
        return response.use { when {
            response.isRedirect -> Redirection(
                response.code,
                response.headers.toMultimap()
            )
            response.isInformational -> Informational(
                response.message,
                response.code,
                response.headers.toMultimap()
            )
            // A successful body is decoded only when the Accept media type equals JsonMediaType.
            // Any other type throws NotImplementedError.
            response.isSuccessful -> Success(
                response.body?.let { body ->
                    if (accept != JsonMediaType) {
                        throw NotImplementedError()
                    }
                    // Moshi reads straight from the body stream, and it may return null for a JSON
                    // null body.
                    Serializer.moshi.adapter(responseClass).fromJson(body.source())
                },
                response.code,
                response.headers.toMultimap()
            )
            // A client error keeps the raw body text so the public methods can use it as the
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
        } }
    }

    /**
     * A form media type turns each map entry into one text form part. A JSON media type serializes
     * the whole map as a single JSON object.
     */
    private fun buildRequestBody(content: Map<String, String>, mediaType: String): RequestBody =
        when {
            content is File -> content.asRequestBody(mediaType.toMediaTypeOrNull())
            // The result is compared with the lowercased, parameter-free media type from request.
            // Only an exact match with FormDataMediaType selects multipart.
            mediaType == FormDataMediaType -> MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                content.forEach { (key, value) -> addFormDataPart(key, value) }
            }.build()
            mediaType == JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(content)
                .toRequestBody(mediaType.toMediaTypeOrNull())
            mediaType == XmlMediaType -> TODO("xml not currently supported.")
            else -> TODO("requestBody currently only supports JSON body and File body.")
        }

}
