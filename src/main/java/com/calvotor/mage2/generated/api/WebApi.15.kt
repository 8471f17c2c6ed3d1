package com.calvotor.mage2.generated.api

import app.util3.ComposeUtil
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
import com.calvotor.mage2.generated.model.WebStripeSubscriptionCancelResponse
import com.calvotor.mage2.generated.model.WebStripeSubscriptionResponse
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.util.Locale

// Stripe subscription calls. Each builds its request from the asset id and
// parameters, sends it and maps the response to the typed result.
class WebApi(basePath: String, client: OkHttpClient = ApiClient.builder.build()) : ApiClient(basePath, client) {

    /**
    * web stripe subscription api
    * 
    * @return [WebStripeSubscriptionResponse]
    */
    @Throws(IOException::class)
    fun webStripeSubscription(assetId: kotlin.Int, path: kotlin.String, recaptchaToken: kotlin.String) : WebStripeSubscriptionResponse {
        // Keys on the right of the plus win, so the call's asset_id, path and recaptcha_token
        // replace any same-named entries in defaultParams.
        val localVariableBody: kotlin.collections.Map<kotlin.String, kotlin.String> = ApiClient.defaultParams + mapOf("asset_id" to assetId.toString(), "path" to path, "recaptcha_token" to recaptchaToken)
        val localVariableQuery: kotlin.collections.Map<kotlin.String, kotlin.collections.List<kotlin.String>> = emptyMap()
        // In request this value is cut at ";" and lowercased, then matched against the media type
        // constants to choose how the body is encoded.
        val localVariableHeaders: kotlin.collections.MutableMap<kotlin.String, kotlin.String> = mutableMapOf("Content-Type" to "multipart/form-data")

        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/web/stp/subscription",
            query = localVariableQuery,
            headers = localVariableHeaders
        )

        val localVariableResponse = request<WebStripeSubscriptionResponse>(
            localVariableConfig,
            localVariableBody
        )

        return when (localVariableResponse.responseType) {
            // A null body or a null parse result reaches this cast as null, and the cast then
            // throws instead of returning.
            ResponseType.Success -> (localVariableResponse as Success<*>).data as WebStripeSubscriptionResponse
            // Only Success returns a value. Every other response type ends in an exception.
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVariableError = localVariableResponse as ClientError<*>
                // The error body text becomes the message when there is one. Otherwise a fixed
                // fallback is used.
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
    * web stripe subscription cancel api
    * 
    * @return [WebStripeSubscriptionCancelResponse]
    */
    @Throws(IOException::class)
    fun webStripeSubscriptionCancel(assetId: kotlin.Int, recaptchaToken: kotlin.String) : WebStripeSubscriptionCancelResponse {
        // As in webStripeSubscription, call-specific keys override defaultParams.
        val localVariableBody: kotlin.collections.Map<kotlin.String, kotlin.String> = ApiClient.defaultParams + mapOf("asset_id" to assetId.toString(), "recaptcha_token" to recaptchaToken)
        val localVariableQuery: kotlin.collections.Map<kotlin.String, kotlin.collections.List<kotlin.String>> = emptyMap()
        val localVariableHeaders: kotlin.collections.MutableMap<kotlin.String, kotlin.String> = mutableMapOf("Content-Type" to "multipart/form-data")

        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/web/stp/subscription/cancel",
            query = localVariableQuery,
            headers = localVariableHeaders
        )

        val localVariableResponse = request<WebStripeSubscriptionCancelResponse>(
            localVariableConfig,
            localVariableBody
        )

        return when (localVariableResponse.responseType) {
            ResponseType.Success -> (localVariableResponse as Success<*>).data as WebStripeSubscriptionCancelResponse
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


    // The params are sent as the request body and also passed on for custom headers.
    private inline fun <reified T : Any> request(config: RequestConfig, params: Map<String, String>): ApiInfrastructureResponse<T?> {
        val baseUrl = getBaseUrl()
        val url = baseUrl.toHttpUrlOrNull()?.newBuilder()?.addPathSegments(config.path.trimStart('/'))?.apply {
            config.query.forEach { query ->
                query.value.forEach { queryValue ->
                    addQueryParameter(query.key, queryValue)
                }
            }
        }?.build() ?: throw IllegalStateException("baseUrl is invalid.")
        // Later maps override earlier ones: headers derived from params beat config headers, which
        // beat defaultHeaders.
        val headers = ApiClient.defaultHeaders + config.headers + getCustomHeaderFromParams(params, config.query)
        // An empty value counts as missing, so both headers must be non-blank before any request
        // is built.
        if ((headers[ApiClient.contentType] ?: "") == "") { throw IllegalStateException("Missing Content-Type header. This is required.") }
        if ((headers[ApiClient.accept] ?: "") == "") { throw IllegalStateException("Missing Accept header. This is required.") }
        // Parameters are dropped and case folded, so "Application/JSON; charset=utf-8" compares as
        // "application/json".
        val contentTypeHeader = (headers[ApiClient.contentType] as String).substringBefore(";").lowercase(Locale.getDefault())
        val acceptHeader = (headers[ApiClient.accept] as String).substringBefore(";").lowercase(Locale.getDefault())
        val request = when (config.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> Request.Builder().url(url).patch(requestBody(params, contentTypeHeader))
            RequestMethod.PUT -> Request.Builder().url(url).put(requestBody(params, contentTypeHeader))
            RequestMethod.POST -> Request.Builder().url(url).post(requestBody(params, contentTypeHeader))
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }.apply {
            // addHeader appends rather than replaces, so each merged header goes out once per key.
            headers.forEach { header -> addHeader(header.key, header.value) }
        }.build()

        /* Request Timing */
        val requestTime = System.currentTimeMillis()

        /* Execute Request */
        val response = ComposeUtil.executeRequest(ApiClient.Companion, request)

        /* Response Timing */
        val responseTime = System.currentTimeMillis()

        /* Network time callback from the Date header */
        response.header("Date")?.let {
            // This is called only when the response carries a Date header. It receives the send
            // and receive times in epoch milliseconds plus the raw header text.
            ApiClient.networkTimeCallback?.invoke(requestTime, responseTime, it)
        }

        // Order matters. Redirects are tested before success, and any code not matched above falls
        // through to ServerError.
        return when {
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
                response.body?.let { body ->
                    if (acceptHeader != ApiClient.jsonMediaType) TODO()
                    // The body is parsed as the reified T. Null JSON yields null data.
                    Serializer.moshi.adapter(T::class.java).fromJson(body.source())
                },
                response.code,
                response.headers.toMultimap()
            )
            // The error body is read fully as a string here.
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
    }

    // Form data is sent as a url-encoded form body.
    private fun requestBody(content: Map<String, String>, mediaType: String): RequestBody =
        when (mediaType) {
            ApiClient.formDataMediaType -> FormBody.Builder().apply {
                content.forEach { add(it.key, it.value) }
            }.build()
            // The parameter map is written as a single flat JSON object of string values.
            ApiClient.jsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(content).toRequestBody(mediaType.toMediaTypeOrNull())
            ApiClient.xmlMediaType -> TODO("xml not currently supported.")
            else -> TODO("requestBody currently only supports JSON body and File body.")
        }

}
