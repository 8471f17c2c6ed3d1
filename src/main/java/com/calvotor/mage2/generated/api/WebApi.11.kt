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
import com.calvotor.mage2.generated.model.WebAccountEmailPresaveResponse
import com.calvotor.mage2.generated.model.WebAccountPasswordPreresetResponse
import java.io.IOException
import java.util.Locale
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class WebApi : ApiClient() {

    /**
     * Sends email, new_password and recaptcha_token to /web/account/password/prereset and returns
     * the parsed body. Throws ClientException on a client error, ServerException on any other
     * failure, and IllegalStateException on a bad baseUrl, missing headers, or an informational or
     * redirect reply.
     */
    @Throws(IOException::class)
    fun webPreresetAccountPassword(email: String, newPassword: String, recaptchaToken: String) : WebAccountPasswordPreresetResponse {
        // defaultParams comes first, so an endpoint field with the same name replaces the default
        // value.
        val localVariableBody =
            ApiClient.defaultParams + mapOf(
                "email" to email,
                "new_password" to newPassword,
                "recaptcha_token" to recaptchaToken
            )

        val localVariableOptions = RequestConfig(
            RequestMethod.POST,
            "/web/account/password/prereset",
            mutableMapOf("Content-Type" to "multipart/form-data"),
            emptyMap()
        )

        // An unparsable baseUrl fails here, before any request is built.
        val httpUrl = baseUrl.toHttpUrlOrNull()
            ?: throw IllegalStateException("baseUrl is invalid.")
        // The leading slash is trimmed because addPathSegments would otherwise add an empty
        // segment. Example: base ".../api" plus "web/account/password/prereset" gives
        // ".../api/web/account/password/prereset".
        var urlBuilder = httpUrl.newBuilder().addPathSegments(localVariableOptions.path.trimStart('/'))
        // A key with several values is added once per value; the query map is empty here, so
        // nothing is added.
        for ((key, values) in localVariableOptions.query) {
            for (value in values) {
                urlBuilder = urlBuilder.addQueryParameter(key, value)
            }
        }
        val url = urlBuilder.build()

        // Later maps win on a shared key, so the endpoint's Content-Type replaces any default one,
        // and headers derived from the params replace both.
        val headers = ApiClient.defaultHeaders + localVariableOptions.headers +
            getCustomHeaderFromParams(localVariableBody, localVariableOptions.query)
        // A missing header and an empty value are rejected alike.
        if ((headers[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Media types without parameters such as charset
        val contentType = (headers[ApiClient.ContentType] as String).substringBefore(";").lowercase(Locale.getDefault())
        val accept = (headers[ApiClient.Accept] as String).substringBefore(";").lowercase(Locale.getDefault())

        // The method is fixed to POST above, so only that branch runs here; the others share this
        // builder code.
        var requestBuilder: Request.Builder = when (localVariableOptions.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> {
                val builder = Request.Builder().url(url)
                val body: RequestBody = if (contentType == ApiClient.FormDataMediaType) {
                    var formBuilder = FormBody.Builder()
                    for ((key, value) in localVariableBody) {
                        // Every body value, defaultParams included, must be a String, or this cast
                        // throws ClassCastException.
                        formBuilder = formBuilder.add(key, value as String)
                    }
                    formBuilder.build()
                } else {
                    if (contentType != ApiClient.JsonMediaType) {
                        if (contentType == ApiClient.XmlMediaType) {
                            TODO("xml not currently supported.")
                        }
                        TODO("requestBody currently only supports JSON body and File body.")
                    }
                    Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                }
                builder.patch(body)
            }
            RequestMethod.PUT -> {
                val builder = Request.Builder().url(url)
                val body: RequestBody = if (contentType == ApiClient.FormDataMediaType) {
                    var formBuilder = FormBody.Builder()
                    for ((key, value) in localVariableBody) {
                        formBuilder = formBuilder.add(key, value as String)
                    }
                    formBuilder.build()
                } else {
                    if (contentType != ApiClient.JsonMediaType) {
                        if (contentType == ApiClient.XmlMediaType) {
                            TODO("xml not currently supported.")
                        }
                        TODO("requestBody currently only supports JSON body and File body.")
                    }
                    Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                }
                builder.put(body)
            }
            RequestMethod.POST -> {
                val builder = Request.Builder().url(url)
                val body: RequestBody = if (contentType == ApiClient.FormDataMediaType) {
                    var formBuilder = FormBody.Builder()
                    for ((key, value) in localVariableBody) {
                        formBuilder = formBuilder.add(key, value as String)
                    }
                    formBuilder.build()
                } else {
                    if (contentType != ApiClient.JsonMediaType) {
                        if (contentType == ApiClient.XmlMediaType) {
                            TODO("xml not currently supported.")
                        }
                        TODO("requestBody currently only supports JSON body and File body.")
                    }
                    Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                }
                builder.post(body)
            }
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }
        // addHeader appends rather than replaces, so each merged header is sent exactly once.
        for ((key, value) in headers) {
            requestBuilder = requestBuilder.addHeader(key, value)
        }
        val request = requestBuilder.build()

        // Reading the clock before and after execute brackets the moment the server stamped its
        // Date, so the round trip bounds the error of any offset worked out from it.
        val requestStartMillis = System.currentTimeMillis()
        val response = ApiClient.client.newCall(request).execute()
        val requestEndMillis = System.currentTimeMillis()
        // Lets the app compare its clock with the server's Date header
        val date = response.header("Date")
        // The callback runs only when the response carries a Date header and a callback is set.
        if (date != null) {
            ApiClient.networkTimeCallback?.invoke(requestStartMillis, requestEndMillis, date)
        }

        // Redirects are matched before success. Any code that fits none of the earlier checks ends
        // up as ServerError.
        val localVariableResponse: ApiInfrastructureResponse<WebAccountPasswordPreresetResponse?> = when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> {
                val body = response.body
                val data = if (body == null) {
                    null
                } else {
                    if (accept != ApiClient.JsonMediaType) {
                        TODO()
                    }
                    Serializer.moshi.adapter(WebAccountPasswordPreresetResponse::class.java).fromJson(body.source())
                }
                Success(data, response.code, response.headers.toMultimap())
            }
            // string() reads the whole error body so it can become the exception message.
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        }

        when (localVariableResponse.responseType) {
            // A null body or a JSON null leaves data null, and this cast to a non-null type then
            // throws instead of returning.
            ResponseType.Success -> return (localVariableResponse as Success<*>).data as WebAccountPasswordPreresetResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVariableError = localVariableResponse as ClientError<*>
                // The raw error body becomes the message; "Client error" is used only when there
                // is no body.
                throw ClientException(localVariableError.body as? String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVariableError = localVariableResponse as ServerError<*>
                throw ServerException(localVariableError.body as? String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
    * @throws IllegalStateException If the request is not correctly configured
    * @throws IOException Rethrows the OkHttp execute method exception
    * @throws ServerException If a 5xx (server) unfavorable error occurs
    */
    @Throws(IOException::class)
    fun webPresaveAccountEmail(newEmail: String, password: String) : WebAccountEmailPresaveResponse {
        // defaultParams comes first, so new_email and password replace any same-named defaults.
        val localVariableBody =
            ApiClient.defaultParams + mapOf(
                "new_email" to newEmail,
                "password" to password
            )

        val localVariableOptions = RequestConfig(
            RequestMethod.POST,
            "/web/account/email/presave",
            mutableMapOf("Content-Type" to "multipart/form-data"),
            emptyMap()
        )

        val httpUrl = baseUrl.toHttpUrlOrNull()
            ?: throw IllegalStateException("baseUrl is invalid.")
        // The leading slash is trimmed so addPathSegments does not add an empty segment.
        var urlBuilder = httpUrl.newBuilder().addPathSegments(localVariableOptions.path.trimStart('/'))
        for ((key, values) in localVariableOptions.query) {
            for (value in values) {
                urlBuilder = urlBuilder.addQueryParameter(key, value)
            }
        }
        val url = urlBuilder.build()

        // Later maps win on a shared key, so the endpoint's Content-Type replaces any default one.
        val headers = ApiClient.defaultHeaders + localVariableOptions.headers +
            getCustomHeaderFromParams(localVariableBody, localVariableOptions.query)
        if ((headers[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Media types without parameters such as charset
        val contentType = (headers[ApiClient.ContentType] as String).substringBefore(";").lowercase(Locale.getDefault())
        val accept = (headers[ApiClient.Accept] as String).substringBefore(";").lowercase(Locale.getDefault())

        var requestBuilder: Request.Builder = when (localVariableOptions.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> {
                val builder = Request.Builder().url(url)
                val body: RequestBody = if (contentType == ApiClient.FormDataMediaType) {
                    var formBuilder = FormBody.Builder()
                    for ((key, value) in localVariableBody) {
                        formBuilder = formBuilder.add(key, value as String)
                    }
                    formBuilder.build()
                } else {
                    if (contentType != ApiClient.JsonMediaType) {
                        if (contentType == ApiClient.XmlMediaType) {
                            TODO("xml not currently supported.")
                        }
                        TODO("requestBody currently only supports JSON body and File body.")
                    }
                    Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                }
                builder.patch(body)
            }
            RequestMethod.PUT -> {
                val builder = Request.Builder().url(url)
                val body: RequestBody = if (contentType == ApiClient.FormDataMediaType) {
                    var formBuilder = FormBody.Builder()
                    for ((key, value) in localVariableBody) {
                        formBuilder = formBuilder.add(key, value as String)
                    }
                    formBuilder.build()
                } else {
                    if (contentType != ApiClient.JsonMediaType) {
                        if (contentType == ApiClient.XmlMediaType) {
                            TODO("xml not currently supported.")
                        }
                        TODO("requestBody currently only supports JSON body and File body.")
                    }
                    Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                }
                builder.put(body)
            }
            RequestMethod.POST -> {
                val builder = Request.Builder().url(url)
                val body: RequestBody = if (contentType == ApiClient.FormDataMediaType) {
                    var formBuilder = FormBody.Builder()
                    for ((key, value) in localVariableBody) {
                        // Every body value, defaultParams included, must be a String, or this cast
                        // throws ClassCastException.
                        formBuilder = formBuilder.add(key, value as String)
                    }
                    formBuilder.build()
                } else {
                    if (contentType != ApiClient.JsonMediaType) {
                        if (contentType == ApiClient.XmlMediaType) {
                            TODO("xml not currently supported.")
                        }
                        TODO("requestBody currently only supports JSON body and File body.")
                    }
                    Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                }
                builder.post(body)
            }
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }
        for ((key, value) in headers) {
            requestBuilder = requestBuilder.addHeader(key, value)
        }
        val request = requestBuilder.build()

        // The timestamps around execute bound when the server set its Date header.
        val requestStartMillis = System.currentTimeMillis()
        val response = ApiClient.client.newCall(request).execute()
        val requestEndMillis = System.currentTimeMillis()
        // Lets the app compare its clock with the server's Date header
        val date = response.header("Date")
        if (date != null) {
            ApiClient.networkTimeCallback?.invoke(requestStartMillis, requestEndMillis, date)
        }

        // Redirects are matched before success. Any code that fits none of the earlier checks ends
        // up as ServerError.
        val localVariableResponse: ApiInfrastructureResponse<WebAccountEmailPresaveResponse?> = when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> {
                val body = response.body
                val data = if (body == null) {
                    null
                } else {
                    if (accept != ApiClient.JsonMediaType) {
                        TODO()
                    }
                    Serializer.moshi.adapter(WebAccountEmailPresaveResponse::class.java).fromJson(body.source())
                }
                Success(data, response.code, response.headers.toMultimap())
            }
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        }

        when (localVariableResponse.responseType) {
            // As above, a null body or a JSON null makes this cast throw.
            ResponseType.Success -> return (localVariableResponse as Success<*>).data as WebAccountEmailPresaveResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVariableError = localVariableResponse as ClientError<*>
                // The raw error body becomes the message; "Client error" is used only when there
                // is no body.
                throw ClientException(localVariableError.body as? String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVariableError = localVariableResponse as ServerError<*>
                throw ServerException(localVariableError.body as? String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

}
