package com.calvotor.mage2.generated.api

import D7.ResultPickerDialog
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
import com.calvotor.mage2.generated.model.GetWebLawResponse
import java.io.IOException
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Client for the /web/law endpoint. Each call builds its own request, blocks the calling thread on
 * OkHttp's execute(), and returns the parsed body or throws.
 */
class WebApi : ApiClient() {

    @Suppress("UNCHECKED_CAST")
    fun getWebLaw() : GetWebLawResponse {
        val localVariableMethod = RequestMethod.GET
        // The method is fixed to GET, so this map is always empty. Content-Type must therefore
        // come from defaultHeaders or the custom headers, or the check below throws.
        val localVariableHeaders: Map<String, String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else mapOf()
        val localVariableQuery = ApiClient.defaultParams.mergeMultiValueWith(mapOf())

        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/web/law",
            headers = localVariableHeaders,
            query = localVariableQuery
        )
        val localVariableBody: Any? = null

        val url = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // The leading slash is trimmed so no empty segment is added; "/web/law" is appended as
        // "web" and "law" after any path already in baseUrl.
        var urlBuilder = url.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        for ((key, values) in localVariableConfig.query) {
            for (value in values) {
                // Each value of a multi-valued key becomes its own repeated parameter, e.g.
                // ids=[1, 2] gives ?ids=1&ids=2.
                urlBuilder = urlBuilder.addQueryParameter(key, value)
            }
        }
        val requestUrl = urlBuilder.build()

        // With map `+` the right operand wins on a duplicate key, so custom headers override the
        // config headers, which override the defaults.
        val headers = ApiClient.defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(null, localVariableConfig.query)
        // A missing header and an empty one are treated alike, and Content-Type is required even
        // for a GET that sends no body.
        if ((headers[ApiClient.contentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Media type parameters are dropped and the rest lowercased before comparing with the
        // ApiClient constants, e.g. "Application/JSON; charset=utf-8" becomes "application/json".
        val requestContentType = (headers[ApiClient.contentType] as String).substringBefore(";").lowercase()
        val acceptMediaType = (headers[ApiClient.accept] as String).substringBefore(";").lowercase()

        var requestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(requestUrl).delete()
            RequestMethod.GET -> Request.Builder().url(requestUrl)
            RequestMethod.HEAD -> Request.Builder().url(requestUrl).head()
            RequestMethod.PATCH -> {
                val builder = Request.Builder().url(requestUrl)
                when (requestContentType) {
                    ApiClient.formDataMediaType -> {
                        var formBuilder = FormBody.Builder()
                        for ((key, value) in localVariableBody as Map<String, String>) {
                            formBuilder = formBuilder.add(key, value)
                        }
                        builder.patch(formBuilder.build())
                    }
                    ApiClient.jsonMediaType -> builder.patch(
                        Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                            .toRequestBody(requestContentType.toMediaTypeOrNull())
                    )
                    ApiClient.xmlMediaType -> throw ResultPickerDialog("An operation is not implemented: xml not currently supported.")
                    else -> throw ResultPickerDialog("An operation is not implemented: requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.PUT -> {
                val builder = Request.Builder().url(requestUrl)
                when (requestContentType) {
                    ApiClient.formDataMediaType -> {
                        var formBuilder = FormBody.Builder()
                        for ((key, value) in localVariableBody as Map<String, String>) {
                            formBuilder = formBuilder.add(key, value)
                        }
                        builder.put(formBuilder.build())
                    }
                    ApiClient.jsonMediaType -> builder.put(
                        Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                            .toRequestBody(requestContentType.toMediaTypeOrNull())
                    )
                    ApiClient.xmlMediaType -> throw ResultPickerDialog("An operation is not implemented: xml not currently supported.")
                    else -> throw ResultPickerDialog("An operation is not implemented: requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.POST -> {
                val builder = Request.Builder().url(requestUrl)
                when (requestContentType) {
                    ApiClient.formDataMediaType -> {
                        var formBuilder = FormBody.Builder()
                        for ((key, value) in localVariableBody as Map<String, String>) {
                            formBuilder = formBuilder.add(key, value)
                        }
                        builder.post(formBuilder.build())
                    }
                    ApiClient.jsonMediaType -> builder.post(
                        Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                            .toRequestBody(requestContentType.toMediaTypeOrNull())
                    )
                    ApiClient.xmlMediaType -> throw ResultPickerDialog("An operation is not implemented: xml not currently supported.")
                    else -> throw ResultPickerDialog("An operation is not implemented: requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.OPTIONS -> Request.Builder().url(requestUrl).method("OPTIONS", null)
        }
        // headers is a map, so each name is added once even though addHeader appends.
        for ((key, value) in headers) {
            requestBuilder = requestBuilder.addHeader(key, value)
        }
        val request = requestBuilder.build()

        // The timing brackets only execute(), so reading the body is not counted. The callback is
        // optional and is skipped when the response has no Date header.
        val requestStart = System.currentTimeMillis()
        val response = ApiClient.client.newCall(request).execute()
        val requestEnd = System.currentTimeMillis()
        // Report the request timing together with the server's Date header.
        val date = response.header("Date")
        if (date != null) {
            ApiClient.networkTimeCallback?.invoke(requestStart, requestEnd, date)
        }

        // Redirects are tested before success. Any code matched by none of the first four checks,
        // such as 304, ends up as ServerError.
        val localVariableResponse: ApiInfrastructureResponse<GetWebLawResponse?> = when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> {
                val body = response.body
                val data = if (body == null) {
                    null
                } else {
                    // A body is parsed only when Accept is JSON. Otherwise the call throws even
                    // though the server answered with success.
                    if (acceptMediaType != ApiClient.jsonMediaType) {
                        throw ResultPickerDialog(2)
                    }
                    Serializer.moshi.adapter(GetWebLawResponse::class.java).fromJson(body.source())
                }
                Success(data, response.code, response.headers.toMultimap())
            }
            // string() consumes the body, so it can be read only once here.
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        }

        return when (localVariableResponse.responseType) {
            // Success needs non-null data. An absent body or a JSON null makes this non-null cast
            // throw.
            ResponseType.Success -> (localVariableResponse as Success<*>).data as GetWebLawResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVariableResponse as ClientError<*>
                // The raw error body becomes the exception message, with a fixed fallback when the
                // body is missing.
                throw ClientException(localVarError.body as? String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVariableResponse as ServerError<*>
                throw ServerException(localVarError.body as? String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }


    /**
     * Posts the consent form to /web/law.
     *
     * @param birthday Date of birth.
     * @return BaseResponse
     * @throws IOException If reading the response body fails.
     * @throws ClientException If the server returns a client error.
     * @throws ServerException If the server returns any other error.
     * @throws IllegalStateException If the API returns an informational or redirection
     * response.
     */
    @Throws(IOException::class)
    fun getWebLawPost(birthday: String, isConsent: Int, termsOfServiceId: Int, privacyPolicyId: Int) : BaseResponse {
        // The explicit fields are on the right of `+`, so they replace any default param with the
        // same name. The ints are sent as decimal text, e.g. isConsent 1 becomes "1".
        val localVariableBody = ApiClient.defaultParams + mapOf(
            "birthday" to birthday,
            "is_consent" to isConsent.toString(),
            "terms_of_service_id" to termsOfServiceId.toString(),
            "privacy_policy_id" to privacyPolicyId.toString()
        )

        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/web/law",
            headers = mapOf("Content-Type" to "multipart/form-data"),
            query = mapOf()
        )

        val url = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        var urlBuilder = url.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        for ((key, values) in localVariableConfig.query) {
            for (value in values) {
                urlBuilder = urlBuilder.addQueryParameter(key, value)
            }
        }
        val requestUrl = urlBuilder.build()

        // Unlike the GET call, this one passes the form fields, so custom headers may depend on
        // them.
        val headers = ApiClient.defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(localVariableBody, localVariableConfig.query)
        if ((headers[ApiClient.contentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        val requestContentType = (headers[ApiClient.contentType] as String).substringBefore(";").lowercase()
        val acceptMediaType = (headers[ApiClient.accept] as String).substringBefore(";").lowercase()

        var requestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(requestUrl).delete()
            RequestMethod.GET -> Request.Builder().url(requestUrl)
            RequestMethod.HEAD -> Request.Builder().url(requestUrl).head()
            RequestMethod.PATCH -> {
                val builder = Request.Builder().url(requestUrl)
                val body = when (requestContentType) {
                    ApiClient.formDataMediaType -> {
                        var formBuilder = FormBody.Builder()
                        // Fields are added in map order, which for mapOf and `+` is insertion
                        // order: default params first, then the four fields.
                        for ((key, value) in localVariableBody) {
                            formBuilder = formBuilder.add(key, value)
                        }
                        formBuilder.build()
                    }
                    ApiClient.jsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(requestContentType.toMediaTypeOrNull())
                    ApiClient.xmlMediaType -> throw ResultPickerDialog("An operation is not implemented: xml not currently supported.")
                    else -> throw ResultPickerDialog("An operation is not implemented: requestBody currently only supports JSON body and File body.")
                }
                // The body is chosen by content type first and attached once.
                builder.patch(body)
            }
            RequestMethod.PUT -> {
                val builder = Request.Builder().url(requestUrl)
                val body = when (requestContentType) {
                    ApiClient.formDataMediaType -> {
                        var formBuilder = FormBody.Builder()
                        for ((key, value) in localVariableBody) {
                            formBuilder = formBuilder.add(key, value)
                        }
                        formBuilder.build()
                    }
                    ApiClient.jsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(requestContentType.toMediaTypeOrNull())
                    ApiClient.xmlMediaType -> throw ResultPickerDialog("An operation is not implemented: xml not currently supported.")
                    else -> throw ResultPickerDialog("An operation is not implemented: requestBody currently only supports JSON body and File body.")
                }
                builder.put(body)
            }
            RequestMethod.POST -> {
                val builder = Request.Builder().url(requestUrl)
                val body = when (requestContentType) {
                    ApiClient.formDataMediaType -> {
                        var formBuilder = FormBody.Builder()
                        for ((key, value) in localVariableBody) {
                            formBuilder = formBuilder.add(key, value)
                        }
                        formBuilder.build()
                    }
                    ApiClient.jsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(requestContentType.toMediaTypeOrNull())
                    ApiClient.xmlMediaType -> throw ResultPickerDialog("An operation is not implemented: xml not currently supported.")
                    else -> throw ResultPickerDialog("An operation is not implemented: requestBody currently only supports JSON body and File body.")
                }
                builder.post(body)
            }
            RequestMethod.OPTIONS -> Request.Builder().url(requestUrl).method("OPTIONS", null)
        }
        for ((key, value) in headers) {
            requestBuilder = requestBuilder.addHeader(key, value)
        }
        val request = requestBuilder.build()

        val requestStart = System.currentTimeMillis()
        // Exceptions from execute(), such as IOException on a network failure, propagate to the
        // caller unchanged.
        val response = ApiClient.client.newCall(request).execute()
        val requestEnd = System.currentTimeMillis()
        // Report the request timing together with the server's Date header.
        val date = response.header("Date")
        if (date != null) {
            ApiClient.networkTimeCallback?.invoke(requestStart, requestEnd, date)
        }

        val localVariableResponse: ApiInfrastructureResponse<BaseResponse?> = when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> {
                val body = response.body
                val data = if (body == null) {
                    null
                } else {
                    // Without a JSON Accept type a successful body is rejected rather than read as
                    // text.
                    if (acceptMediaType != ApiClient.jsonMediaType) {
                        throw ResultPickerDialog(2)
                    }
                    Serializer.moshi.adapter(BaseResponse::class.java).fromJson(body.source())
                }
                Success(data, response.code, response.headers.toMultimap())
            }
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        }

        return when (localVariableResponse.responseType) {
            // A null BaseResponse, from an empty body or a JSON null, fails this cast instead of
            // being returned.
            ResponseType.Success -> (localVariableResponse as Success<*>).data as BaseResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVariableResponse as ClientError<*>
                throw ClientException(localVarError.body as? String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVariableResponse as ServerError<*>
                throw ServerException(localVarError.body as? String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

}
