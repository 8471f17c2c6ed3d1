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
import com.calvotor.mage2.generated.model.WebSaveAccountEmailResponse
import com.calvotor.mage2.generated.model.WebSaveAccountResponse
import java.io.IOException
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Each method builds its request from baseUrl and the shared ApiClient defaults, runs it
 * synchronously, and returns the decoded model or throws for any non-success outcome.
 */
class WebApi(baseUrl: String) : ApiClient(baseUrl) {

    /**
     * IOException from the network call reaches the caller unchanged, and the annotation declares
     * it for Java callers.
     */
    @Throws(IOException::class)
    fun webSaveAccount(password: String, token: String): WebSaveAccountResponse {
        // The password and token are added last, so they replace any default param with the same
        // key.
        val localVariableBody = ApiClient.defaultParams + mapOf("password" to password, "token" to token)
        val localVariableQuery: Map<String, List<String>> = emptyMap()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf<String, String>(
"Content-Type" to "multipart/form-data"
        )
        val localVariableConfig = RequestConfig(RequestMethod.POST, "/web/account/save", localVariableHeaders, localVariableQuery)

        // The leading slash is trimmed because addPathSegments would otherwise add an empty
        // segment, giving a double slash after baseUrl's path; a baseUrl that does not parse as an
        // http or https URL throws.
        val localVariableUrl = baseUrl.toHttpUrlOrNull()?.newBuilder()?.addPathSegments(localVariableConfig.path.trimStart('/'))?.apply {
            // Each value of a multi-valued key becomes its own query parameter, in list order; a
            // key with an empty list adds nothing.
            localVariableConfig.query.forEach { query ->
                query.value.forEach { queryValue ->
                    addQueryParameter(query.key, queryValue)
                }
            }
        }?.build() ?: throw IllegalStateException("baseUrl is invalid.")

        // Map plus lets later maps win on a shared key, so custom headers from the params override
        // config headers, which override defaults.
        val localVariableHeaders2 = ApiClient.defaultHeaders + localVariableConfig.headers + getCustomHeaderFromParams(localVariableBody, localVariableConfig.query)

        val headerContentType = localVariableHeaders2[ApiClient.ContentType]
        // A null and an empty header value both fail the check.
        if ((headerContentType?:"").isEmpty()) {
          throw IllegalStateException("Missing Content-Type header. This is required.")
        }

        val headerAccept = localVariableHeaders2[ApiClient.Accept]
        if ((headerAccept?:"").isEmpty()) {
          throw IllegalStateException("Missing Accept header. This is required.")
        }

        // Media types without parameters such as "; charset=..."
        val contentNegotiatedMediaType = (localVariableHeaders2[ApiClient.ContentType] as String).substringBefore(";").lowercase()

        // The value is lowercased and stripped of parameters so it compares equal to
        // jsonMediaType, e.g. "Application/JSON; charset=utf-8" becomes "application/json".
        val acceptNegotiatedMediaType = (localVariableHeaders2[ApiClient.Accept] as String).substringBefore(";").lowercase()

        val localVariableRequest : Request =
            when (localVariableConfig.method) {
                RequestMethod.DELETE -> Request.Builder().url(localVariableUrl).delete()
                RequestMethod.GET -> Request.Builder().url(localVariableUrl)
                RequestMethod.HEAD -> Request.Builder().url(localVariableUrl).head()
                RequestMethod.PATCH -> {
                    val localVariableQuery1 = Request.Builder().url(localVariableUrl)
                    when {
                        contentNegotiatedMediaType == ApiClient.formDataMediaType -> localVariableQuery1.patch(FormBody.Builder().apply {
                            (localVariableBody as Map<String, String>).forEach { entry -> add(entry.key, entry.value) }
                        }.build())
                        contentNegotiatedMediaType == ApiClient.jsonMediaType -> localVariableQuery1.patch(Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentNegotiatedMediaType.toMediaTypeOrNull()))
                        contentNegotiatedMediaType == ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                        else -> TODO("requestBody currently only supports JSON body and File body.")
                    }
                }
                RequestMethod.PUT -> {
                    val localVariableQuery1 = Request.Builder().url(localVariableUrl)
                    when {
                        contentNegotiatedMediaType == ApiClient.formDataMediaType -> localVariableQuery1.put(FormBody.Builder().apply {
                            (localVariableBody as Map<String, String>).forEach { entry -> add(entry.key, entry.value) }
                        }.build())
                        contentNegotiatedMediaType == ApiClient.jsonMediaType -> localVariableQuery1.put(Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentNegotiatedMediaType.toMediaTypeOrNull()))
                        contentNegotiatedMediaType == ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                        else -> TODO("requestBody currently only supports JSON body and File body.")
                    }
                }
                RequestMethod.POST -> {
                    val localVariableQuery1 = Request.Builder().url(localVariableUrl)
                    when {
                        contentNegotiatedMediaType == ApiClient.formDataMediaType -> localVariableQuery1.post(FormBody.Builder().apply {
                            (localVariableBody as Map<String, String>).forEach { entry -> add(entry.key, entry.value) }
                        }.build())
                        contentNegotiatedMediaType == ApiClient.jsonMediaType -> localVariableQuery1.post(Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentNegotiatedMediaType.toMediaTypeOrNull()))
                        contentNegotiatedMediaType == ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                        else -> TODO("requestBody currently only supports JSON body and File body.")
                    }
                }
                RequestMethod.OPTIONS -> Request.Builder().url(localVariableUrl).method("OPTIONS", null)
            }.apply {
                // The map has one entry per name, so addHeader puts each header on the request
                // once.
                localVariableHeaders2.forEach { header -> addHeader(header.key, header.value) }
            }.build()

        // The two readings bracket the call, so the server stamped its Date header between
        // requestStartTime and requestEndTime.
        val requestStartTime = System.currentTimeMillis()
        // execute blocks the calling thread until the response headers arrive, and its IOException
        // propagates to the caller.
        val response = ApiClient.client.newCall(localVariableRequest).execute()
        val requestEndTime = System.currentTimeMillis()
        // The server's Date header lets the app track the offset to network time
        response.header("Date")?.let { date ->
            ApiClient.networkTimeCallback?.invoke(requestStartTime, requestEndTime, date)
        }

        // The checks run in this order, and any status code none of them match ends up as a
        // ServerError.
        val localVariableResponse: ApiInfrastructureResponse<WebSaveAccountResponse?> = when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> {
                val body = response.body
                val data = if (body == null) {
                    null
                } else {
                    if (acceptNegotiatedMediaType != ApiClient.jsonMediaType) {
                        TODO()
                    }
                    Serializer.moshi.adapter(WebSaveAccountResponse::class.java).fromJson(body.source())
                }
                Success(data, response.code, response.headers.toMultimap())
            }
            // The error body is read as text so it can become the exception message.
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        }

        return when (localVariableResponse.responseType) {
            // A null body or a JSON null from fromJson makes this non-null cast throw instead of
            // returning null.
            ResponseType.Success -> (localVariableResponse as Success<*>).data as WebSaveAccountResponse
            // Informational and redirect responses are not treated as results and are raised as
            // IllegalStateException.
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVariableError = localVariableResponse as ClientError<*>
                // An absent error body falls back to the fixed text "Client error".
                throw ClientException((localVariableError.body as? String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVariableError = localVariableResponse as ServerError<*>
                throw ServerException((localVariableError.body as? String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    fun webSaveAccountEmail(token: String): WebSaveAccountEmailResponse {
        val localVariableBody: kotlin.Any? = null
        val localVariableQuery: Map<String, List<String>> = mutableMapOf("token" to listOf(token.toString()))
        val localVariableMethod = RequestMethod.GET
        // The method is fixed to GET, so these headers are always empty here, and Content-Type
        // must come from defaultHeaders or the custom headers or the check below throws.
        val localVariableHeaders: Map<String, String> = if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()
        // For GET the default params are merged into the query string, whereas webSaveAccount adds
        // them to the form body.
        val localVariableConfig = RequestConfig(localVariableMethod, "/web/account/email/save", localVariableHeaders, ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery))

        val localVariableUrl = baseUrl.toHttpUrlOrNull()?.newBuilder()?.addPathSegments(localVariableConfig.path.trimStart('/'))?.apply {
            localVariableConfig.query.forEach { query ->
                query.value.forEach { queryValue ->
                    addQueryParameter(query.key, queryValue)
                }
            }
        }?.build() ?: throw IllegalStateException("baseUrl is invalid.")

        // localVariableBody is null here, so only the query can feed the custom headers.
        val localVariableHeaders2 = ApiClient.defaultHeaders + localVariableConfig.headers + getCustomHeaderFromParams(localVariableBody, localVariableConfig.query)

        val headerContentType = localVariableHeaders2[ApiClient.ContentType]
        if ((headerContentType?:"").isEmpty()) {
          throw IllegalStateException("Missing Content-Type header. This is required.")
        }

        val headerAccept = localVariableHeaders2[ApiClient.Accept]
        if ((headerAccept?:"").isEmpty()) {
          throw IllegalStateException("Missing Accept header. This is required.")
        }

        // Media types without parameters such as "; charset=..."
        val contentNegotiatedMediaType = (localVariableHeaders2[ApiClient.ContentType] as String).substringBefore(";").lowercase()

        val acceptNegotiatedMediaType = (localVariableHeaders2[ApiClient.Accept] as String).substringBefore(";").lowercase()

        val localVariableRequest : Request =
            when (localVariableConfig.method) {
                RequestMethod.DELETE -> Request.Builder().url(localVariableUrl).delete()
                // GET carries no body, so the Content-Type value only has to pass the check above.
                RequestMethod.GET -> Request.Builder().url(localVariableUrl)
                RequestMethod.HEAD -> Request.Builder().url(localVariableUrl).head()
                RequestMethod.PATCH -> {
                    val localVariableQuery1 = Request.Builder().url(localVariableUrl)
                    when {
                        contentNegotiatedMediaType == ApiClient.formDataMediaType -> localVariableQuery1.patch(FormBody.Builder().apply {
                            (localVariableBody as Map<String, String>).forEach { entry -> add(entry.key, entry.value) }
                        }.build())
                        contentNegotiatedMediaType == ApiClient.jsonMediaType -> localVariableQuery1.patch(Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentNegotiatedMediaType.toMediaTypeOrNull()))
                        contentNegotiatedMediaType == ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                        else -> TODO("requestBody currently only supports JSON body and File body.")
                    }
                }
                RequestMethod.PUT -> {
                    val localVariableQuery1 = Request.Builder().url(localVariableUrl)
                    when {
                        contentNegotiatedMediaType == ApiClient.formDataMediaType -> localVariableQuery1.put(FormBody.Builder().apply {
                            (localVariableBody as Map<String, String>).forEach { entry -> add(entry.key, entry.value) }
                        }.build())
                        contentNegotiatedMediaType == ApiClient.jsonMediaType -> localVariableQuery1.put(Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentNegotiatedMediaType.toMediaTypeOrNull()))
                        contentNegotiatedMediaType == ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                        else -> TODO("requestBody currently only supports JSON body and File body.")
                    }
                }
                RequestMethod.POST -> {
                    val localVariableQuery1 = Request.Builder().url(localVariableUrl)
                    when {
                        contentNegotiatedMediaType == ApiClient.formDataMediaType -> localVariableQuery1.post(FormBody.Builder().apply {
                            (localVariableBody as Map<String, String>).forEach { entry -> add(entry.key, entry.value) }
                        }.build())
                        contentNegotiatedMediaType == ApiClient.jsonMediaType -> localVariableQuery1.post(Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentNegotiatedMediaType.toMediaTypeOrNull()))
                        contentNegotiatedMediaType == ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                        else -> TODO("requestBody currently only supports JSON body and File body.")
                    }
                }
                RequestMethod.OPTIONS -> Request.Builder().url(localVariableUrl).method("OPTIONS", null)
            }.apply {
                localVariableHeaders2.forEach { header -> addHeader(header.key, header.value) }
            }.build()

        val requestStartTime = System.currentTimeMillis()
        val response = ApiClient.client.newCall(localVariableRequest).execute()
        val requestEndTime = System.currentTimeMillis()
        // The server's Date header lets the app track the offset to network time
        response.header("Date")?.let { date ->
            ApiClient.networkTimeCallback?.invoke(requestStartTime, requestEndTime, date)
        }

        val localVariableResponse: ApiInfrastructureResponse<WebSaveAccountEmailResponse?> = when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> {
                val body = response.body
                val data = if (body == null) {
                    null
                } else {
                    if (acceptNegotiatedMediaType != ApiClient.jsonMediaType) {
                        TODO()
                    }
                    Serializer.moshi.adapter(WebSaveAccountEmailResponse::class.java).fromJson(body.source())
                }
                Success(data, response.code, response.headers.toMultimap())
            }
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        }

        return when (localVariableResponse.responseType) {
            // A null body or a JSON null makes this cast throw, as in webSaveAccount.
            ResponseType.Success -> (localVariableResponse as Success<*>).data as WebSaveAccountEmailResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVariableError = localVariableResponse as ClientError<*>
                // Like webSaveAccount, the error body text becomes the message, and "Client error"
                // is used when there is none.
                throw ClientException((localVariableError.body as? String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVariableError = localVariableResponse as ServerError<*>
                // An absent server error body falls back to the fixed text "Server error".
                throw ServerException((localVariableError.body as? String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }
}
