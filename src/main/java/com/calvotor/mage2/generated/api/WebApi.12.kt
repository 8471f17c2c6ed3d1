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
import com.calvotor.mage2.generated.model.WebAccountPasswordPresaveResponse
import com.calvotor.mage2.generated.model.WebResetAccountPasswordResponse
import java.io.IOException
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class WebApi(basePath: kotlin.String = ApiClient.BASE_URL, client: okhttp3.Call.Factory? = null) : ApiClient(basePath, client) {

    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    fun webPresaveAccountPassword(currentPassword: kotlin.String, newPassword: kotlin.String) : WebAccountPasswordPresaveResponse {
        // Form fields are added after the default params, so a default with the same key is
        // replaced.
        val localVariableBody = ApiClient.defaultParams + mapOf(
        
            "current_password" to currentPassword,
            "new_password" to newPassword
        
        )
        val localVariableQuery: Map<String, List<String>> = emptyMap()
        val localVariableHeaders: Map<String, String> = mapOf("Content-Type" to "multipart/form-data")

        val localVariableConfig = RequestConfig(
        RequestMethod.POST,
        "/web/account/password/presave",
        localVariableHeaders,
        localVariableQuery
        )

        // An unparsable base URL fails here, before any request is built.
        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        val urlBuilder = httpUrl.newBuilder()
            .addPathSegments(localVariableConfig.path.trimStart('/'))
        localVariableConfig.query.forEach { query ->
            query.value.forEach { queryValue ->
                urlBuilder.addQueryParameter(query.key, queryValue)
            }
        }
        val url = urlBuilder.build()

        // Later maps win on a shared key, so the per-call Content-Type overrides the default, and
        // headers derived from the params override both.
        val headers = ApiClient.defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(localVariableBody, localVariableConfig.query)
        // A missing or empty Content-Type aborts before any network traffic.
        if ((headers[ApiClient.contentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Parameters and case are dropped before matching, so "Multipart/Form-Data; boundary=x"
        // compares as "multipart/form-data".
        val contentType = (headers[ApiClient.contentType] as String).substringBefore(";").lowercase()
        val accept = (headers[ApiClient.accept] as String).substringBefore(";").lowercase()

        val requestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> Request.Builder().url(url).patch(buildRequestBody(localVariableBody, contentType))
            RequestMethod.PUT -> Request.Builder().url(url).put(buildRequestBody(localVariableBody, contentType))
            RequestMethod.POST -> Request.Builder().url(url).post(buildRequestBody(localVariableBody, contentType))
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }
        // Because headers is a map, each name is added exactly once.
        headers.forEach { header -> requestBuilder.addHeader(header.key, header.value) }
        val request = requestBuilder.build()

        // The timestamps bracket only the blocking execute call, so the callback gets the
        // request's round-trip window next to the server's Date header.
        val requestStartTime = System.currentTimeMillis()
        // This blocks the calling thread until the response arrives, and I/O failures propagate as
        // IOException.
        val response = ApiClient.client.newCall(request).execute()
        val requestEndTime = System.currentTimeMillis()
        // The callback runs only when the response carries a Date header and a callback has been
        // set.
        response.header("Date")?.let { date ->
            ApiClient.networkTimeCallback?.invoke(requestStartTime, requestEndTime, date)
        }

        val localVarResponse: ApiInfrastructureResponse<WebAccountPasswordPresaveResponse?> = when {
            // Redirects are classified first, so a redirect never reaches the success or error
            // branches.
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> Success(
                response.body?.let { body ->
                    if (accept != ApiClient.jsonMediaType) TODO()
                    Serializer.moshi.adapter(WebAccountPasswordPresaveResponse::class.java).fromJson(body.source())
                },
                response.code,
                response.headers.toMultimap()
            )
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        }

        return when (localVarResponse.responseType) {
        // A success with no body, or a JSON null, gives null data, which this non-null cast
        // rejects with an exception instead of returning.
        ResponseType.Success -> (localVarResponse as Success<*>).data as WebAccountPasswordPresaveResponse
        // These two states arise only when the HTTP client hands back an unfollowed redirect or an
        // informational code, and either one fails the call.
        ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
        ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
        ResponseType.ClientError -> {
        val localVarError = localVarResponse as ClientError<*>
        // The exception message is the raw error body, or "Client error" when there is no body.
        throw ClientException(localVarError.body as? String ?: "Client error")
        }
        ResponseType.ServerError -> {
        val localVarError = localVarResponse as ServerError<*>
        throw ServerException(localVarError.body as? String ?: "Server error")
        }
        else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun webResetAccountPassword(token: kotlin.String) : WebResetAccountPasswordResponse {
        // GET sends no body, so this null never reaches buildRequestBody.
        val localVariableBody: kotlin.Any? = null
        val localVariableQuery: Map<String, List<String>> = mapOf("token" to listOf(token))
        val localVariableMethod = RequestMethod.GET
        // This request is a GET, so no Content-Type is added here; the check below passes only if
        // the default or param-derived headers supply one.
        val localVariableHeaders: Map<String, String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()

        val localVariableConfig = RequestConfig(
        localVariableMethod,
        "/web/account/password/reset",
        localVariableHeaders,
        ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        val urlBuilder = httpUrl.newBuilder()
            .addPathSegments(localVariableConfig.path.trimStart('/'))
        localVariableConfig.query.forEach { query ->
            query.value.forEach { queryValue ->
                urlBuilder.addQueryParameter(query.key, queryValue)
            }
        }
        val url = urlBuilder.build()

        val headers = ApiClient.defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(localVariableBody, localVariableConfig.query)
        if ((headers[ApiClient.contentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        val contentType = (headers[ApiClient.contentType] as String).substringBefore(";").lowercase()
        val accept = (headers[ApiClient.accept] as String).substringBefore(";").lowercase()

        val requestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> Request.Builder().url(url).patch(buildRequestBody(localVariableBody, contentType))
            RequestMethod.PUT -> Request.Builder().url(url).put(buildRequestBody(localVariableBody, contentType))
            RequestMethod.POST -> Request.Builder().url(url).post(buildRequestBody(localVariableBody, contentType))
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }
        headers.forEach { header -> requestBuilder.addHeader(header.key, header.value) }
        val request = requestBuilder.build()

        val requestStartTime = System.currentTimeMillis()
        val response = ApiClient.client.newCall(request).execute()
        val requestEndTime = System.currentTimeMillis()
        response.header("Date")?.let { date ->
            ApiClient.networkTimeCallback?.invoke(requestStartTime, requestEndTime, date)
        }

        val localVarResponse: ApiInfrastructureResponse<WebResetAccountPasswordResponse?> = when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> Success(
                response.body?.let { body ->
                    if (accept != ApiClient.jsonMediaType) TODO()
                    Serializer.moshi.adapter(WebResetAccountPasswordResponse::class.java).fromJson(body.source())
                },
                response.code,
                response.headers.toMultimap()
            )
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        }

        return when (localVarResponse.responseType) {
        ResponseType.Success -> (localVarResponse as Success<*>).data as WebResetAccountPasswordResponse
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

    // Builds a form or JSON request body from the given content for the given media type.
    @Suppress("UNCHECKED_CAST")
    private fun buildRequestBody(content: kotlin.Any?, mediaType: String): RequestBody {
        if (mediaType == ApiClient.formDataMediaType) {
            val formBuilder = FormBody.Builder()
            (content as Map<String, String>).forEach { (key, value) -> formBuilder.add(key, value) }
            return formBuilder.build()
        }
        if (mediaType == ApiClient.jsonMediaType) {
            // The content is serialized through the generic adapter, so a Map becomes a JSON
            // object with its own keys.
            return Serializer.moshi.adapter(Any::class.java).toJson(content)
                .toRequestBody(mediaType.toMediaTypeOrNull())
        }
        if (mediaType == ApiClient.xmlMediaType) {
            TODO("xml not currently supported.")
        }
        TODO("requestBody currently only supports JSON body and File body.")
    }
}
