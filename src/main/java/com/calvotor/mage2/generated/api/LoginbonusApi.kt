/*
 * Calls the GET /loginbonus endpoint with an A-B test number and returns the parsed
 * GetLoginbonusResponse, or throws. The one method builds a RequestConfig, turns it into an OkHttp
 * URL and request, runs it synchronously on the shared ApiClient.client, and reports the server
 * Date header to networkTimeCallback. The HTTP status is wrapped in an ApiInfrastructureResponse
 * subtype, which is then mapped to a return value or an exception. Default query params and
 * headers from ApiClient are merged into every call.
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
import com.calvotor.mage2.generated.model.GetLoginbonusResponse
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * @param basePath base URL of the API (optional, defaults to [ApiClient.defaultBasePath])
 */
class LoginbonusApi(basePath: kotlin.String = ApiClient.defaultBasePath) : ApiClient(basePath) {

    /**
     * Get info of loginbonus
     * @param loginbonusAb A-B Test for loginbonus
     * @return GetLoginbonusResponse
     * @throws IllegalStateException If the request is not correctly configured or the API returns an informational or redirection response
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun getLoginbonus(loginbonusAb: kotlin.Int) : GetLoginbonusResponse {
        val localVariableBody: Any? = null
        // The Int is sent as its decimal string, so loginbonusAb = 2 yields loginbonus_ab=2; the
        // value is a list to fit the multi-value query shape.
        val localVariableQuery: Map<String, List<String>> = mapOf("loginbonus_ab" to listOf(loginbonusAb.toString()))
        val localVariableMethod = RequestMethod.GET
        // A multipart Content-Type is added only for POST, so for GET this map is empty and
        // Content-Type must come from the default or custom headers, or the check below throws.
        val localVariableHeaders: Map<String, String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()

        val localVariableRequestConfig = RequestConfig(
            method = localVariableMethod,
            path = "/loginbonus",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // An unparseable baseUrl fails here, before anything is sent.
        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")

        var urlBuilder = httpUrl.newBuilder()
            .addPathSegments(localVariableRequestConfig.path.trimStart('/'))
        // Each value of a key becomes its own parameter, so a key with two values appears twice in
        // the URL.
        for ((key, values) in localVariableRequestConfig.query) {
            for (value in values) {
                urlBuilder = urlBuilder.addQueryParameter(key, value)
            }
        }
        val url = urlBuilder.build()

        // With map plus, a later map wins on a duplicate key, so per-request headers override
        // defaults and custom headers from params override both.
        val requestHeaders = ApiClient.defaultHeaders + localVariableRequestConfig.headers +
            getCustomHeaderFromParams(null, localVariableRequestConfig.query)

        // A missing header and an empty one are rejected alike.
        if ((requestHeaders[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((requestHeaders[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }

        // media types without parameters such as charset
        val contentType = (requestHeaders[ApiClient.ContentType] as String).substringBefore(";").lowercase()
        // For example, "application/json; charset=utf-8" becomes "application/json", so the
        // comparisons below ignore parameters and case.
        val accept = (requestHeaders[ApiClient.Accept] as String).substringBefore(";").lowercase()

        // DELETE, GET, HEAD and OPTIONS get no body, while PATCH, PUT and POST encode one
        // according to the normalized Content-Type.
        var requestBuilder = when (localVariableRequestConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH, RequestMethod.PUT, RequestMethod.POST -> {
                val bodyRequestBuilder = Request.Builder().url(url)
                val requestBody = when (contentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .apply {
                            (localVariableBody as Map<String, String>).forEach { (key, value) ->
                                addFormDataPart(key, value)
                            }
                        }
                        .build()
                    // The body is serialized to JSON with a Moshi adapter for Any and tagged with
                    // the normalized content type.
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
                // The else branch covers POST, the only body method left.
                when (localVariableRequestConfig.method) {
                    RequestMethod.PATCH -> bodyRequestBuilder.patch(requestBody)
                    RequestMethod.PUT -> bodyRequestBuilder.put(requestBody)
                    else -> bodyRequestBuilder.post(requestBody)
                }
            }
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }
        // addHeader appends rather than replaces, so each merged entry is added once.
        for ((key, value) in requestHeaders) {
            requestBuilder = requestBuilder.addHeader(key, value)
        }
        val request = requestBuilder.build()

        // The two timestamps bracket the blocking execute call, and the callback runs only when
        // the server sent a Date header.
        val requestStartTime = System.currentTimeMillis()
        val response = ApiClient.client.newCall(request).execute()
        val requestEndTime = System.currentTimeMillis()
        val date = response.header("Date")
        if (date != null) {
            ApiClient.networkTimeCallback?.invoke(requestStartTime, requestEndTime, date)
        }

        // use closes the response once it is mapped. Redirects and informational codes are tested
        // before isSuccessful (2xx), 4xx becomes ClientError, and anything else becomes
        // ServerError.
        val localVarResponse: ApiInfrastructureResponse<GetLoginbonusResponse?> = response.use { when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> Success(
                response.body?.let { body ->
                    if (accept != ApiClient.JsonMediaType) TODO()
                    // Moshi reads the body stream directly, and fromJson can yield null, for
                    // example for a JSON null literal.
                    Serializer.moshi.adapter(GetLoginbonusResponse::class.java).fromJson(body.source())
                },
                response.code,
                response.headers.toMultimap()
            )
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        } }

        return when (localVarResponse.responseType) {
            // The Success data is cast to the non-null response type.
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetLoginbonusResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // The error body text becomes the message, and "Client error" is used when there
                // was no body.
                throw ClientException((localVarError.body as? String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                // For 5xx and any status not matched above, the body text is the message, with
                // "Server error" as the fallback.
                throw ServerException((localVarError.body as? String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

}
