/*
 * Wraps the /user endpoints of an HTTP API in blocking calls, one per endpoint, each turning its
 * arguments into an OkHttp request and a JSON reply into a typed model. Every method follows the
 * same steps in the same order: gather parameters and headers, resolve the URL against baseUrl,
 * check that Content-Type and Accept are present, build the body from the content type, execute
 * through the shared ApiClient.client, pass the server Date to ApiClient.networkTimeCallback, then
 * sort the response into a Success or error wrapper. Two methods issue GET with their inputs in
 * the query string. The other seven POST a form made of ApiClient.defaultParams plus their own
 * fields. Only a Success yields a return value; every other outcome ends in an exception.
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
import com.calvotor.mage2.generated.model.GetUserInfoResponse
import com.calvotor.mage2.generated.model.UserAttestationResponse
import com.calvotor.mage2.generated.model.UserChallengeResponse
import com.calvotor.mage2.generated.model.UserDeviceSaveResponse
import com.calvotor.mage2.generated.model.UserLoginResponse
import com.calvotor.mage2.generated.model.UserLogoutResponse
import com.calvotor.mage2.generated.model.UserPushNotificationSaveResponse
import com.calvotor.mage2.generated.model.UserUnbanResponse
import java.io.IOException
import java.util.Locale
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Holds no state of its own. basePath is only handed to ApiClient, and everything the methods
 * share is read through the ApiClient class name: the HTTP client, default params, default headers
 * and the time callback. Those values are therefore common to all UserApi instances, and each call
 * uses whatever they hold at the moment it runs. Only baseUrl is read as an inherited instance
 * member.
 */
class UserApi(basePath: kotlin.String = ApiClient.defaultBasePath) : ApiClient(basePath) {
    /**
     * Fetches the user info of [userId] (GET /user).
     *
     * @throws IllegalStateException If the request cannot be built or the API returns an informational or redirection response
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    fun getUserInfo(userId: kotlin.String): GetUserInfoResponse {
        // user_id is the only query entry of this method. It is wrapped in a list to fit the
        // multi-value query shape used by the URL loop below. For example, userId "42" ends up as
        // ?user_id=42, and an empty userId still sends the key as user_id= with no value.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf("user_id" to listOf(userId))
        // A GET carries no body, so the body map is null. It is still handed to
        // getCustomHeaderFromParams further down, together with the query.
        val localVariableBody: Map<kotlin.String, kotlin.String>? = null
        // The method is fixed here, and both the header choice and the request-builder branch
        // below key off this value.
        val localVariableMethod = RequestMethod.GET
        // The condition is false for GET, so this method adds no headers of its own. Content-Type
        // must then come from ApiClient.defaultHeaders or from getCustomHeaderFromParams, or the
        // presence check below throws before anything is sent.
        val localVariableHeaders =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()
        // For GET, the default parameters travel in the URL rather than in a body. The query map
        // stored here is the result of mergeMultiValueWith applied to ApiClient.defaultParams and
        // the user_id entry, and it is exactly what the URL loop iterates.
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/user",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // baseUrl must parse as an http or https URL. toHttpUrlOrNull returns null for anything
        // else, and the call stops here with IllegalStateException before any network traffic.
        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        var urlBuilder = httpUrl.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        // Keys are visited in map order, and each key is repeated once per value in its list. A
        // key with values ["a", "b"] therefore produces key=a&key=b.
        for ((key, values) in localVariableConfig.query) {
            for (value in values) {
                // OkHttp percent-encodes both key and value here, so characters such as &, = or
                // spaces inside userId cannot split or corrupt the query string.
                urlBuilder = urlBuilder.addQueryParameter(key, value)
            }
        }
        // The URL is final at this point; nothing later in the method changes it.
        val url = urlBuilder.build()
        // Kotlin's Map plus keeps the right-hand value when a key repeats. The precedence is
        // therefore: headers from getCustomHeaderFromParams win over this method's own headers,
        // which win over ApiClient.defaultHeaders.
        val headers = ApiClient.defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(localVariableBody, localVariableConfig.query)
        // The elvis fallback treats a missing Content-Type and an empty one alike. The check runs
        // before the request exists, so a failure here sends nothing.
        if ((headers[ApiClient.contentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        // Accept is required on the same terms as Content-Type, absent or empty both rejected,
        // because its value later decides how a successful body is decoded.
        if ((headers[ApiClient.accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Only the media type before any parameters counts, and it is lowercased. For example,
        // "Application/JSON; charset=utf-8" becomes "application/json", which is then compared
        // with ApiClient's media type constants. The cast to String holds because the check above
        // already rejected a missing value.
        val contentType = (headers[ApiClient.contentType] as kotlin.String).substringBefore(";").lowercase(Locale.getDefault())
        // Accept is normalised the same way. It plays no part in building the request; it is
        // consulted only when a successful response body is decoded.
        val accept = (headers[ApiClient.accept] as kotlin.String).substringBefore(";").lowercase(Locale.getDefault())

        // The branch follows the configured method. With GET fixed above, the builder receives the
        // URL and no body, and none of the body-building branches run for this call.
        var requestBuilder: Request.Builder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> {
                val builder = Request.Builder().url(url)
                val body = when (contentType) {
                    ApiClient.formDataMediaType -> {
                        var formBuilder = FormBody.Builder()
                        for ((key, value) in localVariableBody as Map<kotlin.String, kotlin.String>) {
                            formBuilder = formBuilder.add(key, value)
                        }
                        formBuilder.build()
                    }
                    ApiClient.jsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
                builder.patch(body)
            }
            RequestMethod.PUT -> {
                val builder = Request.Builder().url(url)
                val body = when (contentType) {
                    ApiClient.formDataMediaType -> {
                        var formBuilder = FormBody.Builder()
                        for ((key, value) in localVariableBody as Map<kotlin.String, kotlin.String>) {
                            formBuilder = formBuilder.add(key, value)
                        }
                        formBuilder.build()
                    }
                    ApiClient.jsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
                builder.put(body)
            }
            RequestMethod.POST -> {
                val builder = Request.Builder().url(url)
                val body = when (contentType) {
                    ApiClient.formDataMediaType -> {
                        var formBuilder = FormBody.Builder()
                        for ((key, value) in localVariableBody as Map<kotlin.String, kotlin.String>) {
                            formBuilder = formBuilder.add(key, value)
                        }
                        formBuilder.build()
                    }
                    ApiClient.jsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
                builder.post(body)
            }
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }
        // addHeader appends rather than replaces, but each name occurs once in the merged map.
        // Every header, Content-Type and Accept included, is therefore sent exactly once.
        for ((key, value) in headers) {
            requestBuilder = requestBuilder.addHeader(key, value)
        }
        // After build, the request is immutable; the headers and URL assembled above are exactly
        // what goes on the wire.
        val realRequest = requestBuilder.build()
        // The two wall-clock readings bracket the blocking call, so their span includes connection
        // setup, transfer and server time. Both are passed to the callback along with the Date
        // value.
        val requestStartTime = System.currentTimeMillis()
        // execute blocks the calling thread until the response headers arrive. On a connection or
        // I/O failure it throws IOException; the time callback then never runs, and the exception
        // reaches the caller unchanged.
        val response = ApiClient.client.newCall(realRequest).execute()
        val requestEndTime = System.currentTimeMillis()
        // The server's Date header lets the app track the offset to network time.
        val serverDate = response.header("Date")
        // The callback is optional, and it runs for any status that carries a Date header, error
        // statuses included. It runs before the body is read or classified.
        if (serverDate != null) {
            ApiClient.networkTimeCallback?.invoke(requestStartTime, requestEndTime, serverDate)
        }

        // use closes the response when the when block ends. Every body read, whether JSON parsing
        // or error text, has to happen inside it, and the resulting wrapper holds only data that
        // was already read. The branches are tested top to bottom, so a redirect is classified
        // before the informational, success and error tests.
        val localVariableResponse: ApiInfrastructureResponse<GetUserInfoResponse?> = response.use { when {
            // A redirect keeps only its status code and headers; its body is not read.
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            // isSuccessful covers status codes 200 to 299.
            response.isSuccessful -> {
                // The body is checked for null before decoding; a null body leaves data null.
                val responseBody = response.body
                val data = if (responseBody == null) {
                    null
                } else {
                    if (accept != ApiClient.jsonMediaType) {
                        TODO()
                    }
                    // Moshi reads straight from the body's stream into the model without first
                    // copying it into a String. A body holding the JSON literal null also yields
                    // null data.
                    Serializer.moshi.adapter(GetUserInfoResponse::class.java).fromJson(responseBody.source())
                }
                // The status code and headers travel with the data, but the return below uses only
                // the data. toMultimap keys the headers by lowercased name.
                Success(data, response.code, response.headers.toMultimap())
            }
            // A client error keeps the raw body text, null when there is no body, so it can become
            // the exception message. Anything not matched by the earlier tests falls to
            // ServerError, which keeps the body text the same way.
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        } }

        // Only the responseType tag is inspected. The cast in each branch relies on the wrapper
        // class chosen above matching its tag.
        return when (localVariableResponse.responseType) {
            // A null payload makes this cast to a non-null type throw instead of returning null.
            // Callers therefore receive either a model or an exception, never null.
            ResponseType.Success -> (localVariableResponse as Success<*>).data as GetUserInfoResponse
            // An informational or redirect result ends the call with IllegalStateException rather
            // than a value, even though the request itself completed.
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVariableResponse as ClientError<*>
                // The server's body text becomes the message verbatim. For example, a client-error
                // reply whose body is {"error":"x"} throws ClientException with exactly that text;
                // with no body, the fixed "Client error" is used.
                throw ClientException(localVarError.body as? kotlin.String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVariableResponse as ServerError<*>
                // Server errors follow the same rule, falling back to "Server error" when the body
                // is absent.
                throw ServerException(localVarError.body as? kotlin.String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Logs a user in with [email] and [password] (POST /user/login).
     *
     * @throws IllegalStateException If the request cannot be built or the API returns an informational or redirection response
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    fun loginUser(email: kotlin.String, password: kotlin.String): UserLoginResponse {
        // For POST, the defaults and the credentials share one map, and that map becomes the form
        // body. With Map plus, a credential key overrides a default of the same name while keeping
        // the default's position; new keys follow the defaults in the order listed. The template
        // "$email" yields the string unchanged.
        val params = ApiClient.defaultParams + mapOf(
            "email" to "$email",
            "password" to "$password",
        )
        // The query is empty. With POST, everything, ApiClient.defaultParams included, goes into
        // the body, so the URL is baseUrl plus user/login with no query string.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = emptyMap()
        // This Content-Type outranks a default one in the header merge below, and it steers the
        // POST body toward the form branch.
        val localVariableHeaders = mapOf("Content-Type" to "multipart/form-data")
        // The config carries the method, path, headers and empty query; the URL and request are
        // built from it below.
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/user/login",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        // Same base URL rule as the GET calls: an unparseable baseUrl aborts the call before the
        // credentials are put into any request.
        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        var urlBuilder = httpUrl.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        for ((key, values) in localVariableConfig.query) {
            for (value in values) {
                urlBuilder = urlBuilder.addQueryParameter(key, value)
            }
        }
        val url = urlBuilder.build()
        // Unlike the GET methods, getCustomHeaderFromParams receives the form params here, email
        // and password included, alongside the empty query.
        val headers = ApiClient.defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(params, localVariableConfig.query)
        // The method-level Content-Type set above normally satisfies this check. It can fail only
        // if the merged map ends up with an empty value for the name ApiClient.contentType.
        if ((headers[ApiClient.contentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // With the header set above and no override, contentType normalises to
        // "multipart/form-data". If the custom headers replaced it, the body branch below follows
        // the replacement instead.
        val contentType = (headers[ApiClient.contentType] as kotlin.String).substringBefore(";").lowercase(Locale.getDefault())
        // Accept comes from the defaults or custom headers only, since this method does not set
        // it.
        val accept = (headers[ApiClient.accept] as kotlin.String).substringBefore(";").lowercase(Locale.getDefault())

        // The method is POST, so the POST branch builds the body from params.
        var requestBuilder: Request.Builder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> {
                val builder = Request.Builder().url(url)
                val body = when (contentType) {
                    ApiClient.formDataMediaType -> {
                        var formBuilder = FormBody.Builder()
                        for ((key, value) in params) {
                            formBuilder = formBuilder.add(key, value)
                        }
                        formBuilder.build()
                    }
                    ApiClient.jsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(params)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
                builder.patch(body)
            }
            RequestMethod.PUT -> {
                val builder = Request.Builder().url(url)
                val body = when (contentType) {
                    ApiClient.formDataMediaType -> {
                        var formBuilder = FormBody.Builder()
                        for ((key, value) in params) {
                            formBuilder = formBuilder.add(key, value)
                        }
                        formBuilder.build()
                    }
                    ApiClient.jsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(params)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
                builder.put(body)
            }
            RequestMethod.POST -> {
                val builder = Request.Builder().url(url)
                // The body format is chosen by the normalised Content-Type, compared with
                // ApiClient's constants rather than with the raw header text.
                val body = when (contentType) {
                    // In the form branch, each param becomes one form field in map order.
                    ApiClient.formDataMediaType -> {
                        var formBuilder = FormBody.Builder()
                        // FormBody.Builder encodes keys and values, so characters such as & or =
                        // inside a password cannot split one field into two.
                        for ((key, value) in params) {
                            formBuilder = formBuilder.add(key, value)
                        }
                        formBuilder.build()
                    }
                    // When the content type resolves to JSON, the same map is serialised as one
                    // flat JSON object of strings, for example {"email":"a@b","password":"p"}
                    // together with any default entries.
                    ApiClient.jsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(params)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
                // The body is attached as a POST body; the header loop below then adds every
                // merged header on top of it.
                builder.post(body)
            }
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }
        for ((key, value) in headers) {
            requestBuilder = requestBuilder.addHeader(key, value)
        }
        // The request is complete here. Nothing has been sent yet, so the header checks and body
        // building above can fail without any network side effect.
        val realRequest = requestBuilder.build()
        val requestStartTime = System.currentTimeMillis()
        // This is the single point where the login request leaves the process. An IOException from
        // here propagates; it is not wrapped into ClientException or ServerError.
        val response = ApiClient.client.newCall(realRequest).execute()
        val requestEndTime = System.currentTimeMillis()
        // The server's Date header lets the app track the offset to network time.
        val serverDate = response.header("Date")
        // Even a rejected login with an error status reports the server Date, because this runs
        // before classification.
        if (serverDate != null) {
            ApiClient.networkTimeCallback?.invoke(requestStartTime, requestEndTime, serverDate)
        }

        // The response is classified as in getUserInfo, with the success branch decoding into
        // UserLoginResponse.
        val localVariableResponse: ApiInfrastructureResponse<UserLoginResponse?> = response.use { when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> {
                val responseBody = response.body
                val data = if (responseBody == null) {
                    null
                } else {
                    if (accept != ApiClient.jsonMediaType) {
                        TODO()
                    }
                    // The login reply is parsed from the stream while the response is still open
                    // inside use.
                    Serializer.moshi.adapter(UserLoginResponse::class.java).fromJson(responseBody.source())
                }
                Success(data, response.code, response.headers.toMultimap())
            }
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        } }

        return when (localVariableResponse.responseType) {
            // The cast succeeds only for a non-null decoded UserLoginResponse; a 2xx reply without
            // a usable payload still ends in an exception.
            ResponseType.Success -> (localVariableResponse as Success<*>).data as UserLoginResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVariableResponse as ClientError<*>
                // Refused credentials reach the caller only as this exception, and its message
                // carries the server's own body text.
                throw ClientException(localVarError.body as? kotlin.String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVariableResponse as ServerError<*>
                // A server-side failure during login surfaces as ServerException, keeping it
                // distinct from a client error.
                throw ServerException(localVarError.body as? kotlin.String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Logs out the user [targetUserId] (POST /user/logout).
     *
     * @throws IllegalStateException If the request cannot be built or the API returns an informational or redirection response
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    fun logoutUser(targetUserId: kotlin.Int): UserLogoutResponse {
        // targetUserId is an Int turned into its decimal text. For example, 1234 becomes "1234",
        // and a negative id keeps its sign, so -5 becomes "-5".
        val params = ApiClient.defaultParams + mapOf(
            "target_user_id" to "$targetUserId",
        )
        // No query parameters; the id and the defaults go in the form body.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = emptyMap()
        // The same multipart Content-Type as the other POST calls. It outranks a default
        // Content-Type, but not one returned by getCustomHeaderFromParams.
        val localVariableHeaders = mapOf("Content-Type" to "multipart/form-data")
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/user/logout",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        // The path /user/logout becomes the segments user and logout, appended to baseUrl's path.
        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        var urlBuilder = httpUrl.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        for ((key, values) in localVariableConfig.query) {
            for (value in values) {
                urlBuilder = urlBuilder.addQueryParameter(key, value)
            }
        }
        val url = urlBuilder.build()
        // The custom-header helper sees the params map, so the target id is among its inputs.
        val headers = ApiClient.defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(params, localVariableConfig.query)
        if ((headers[ApiClient.contentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // contentType decides the body format below; with the method-level header, it is the
        // multipart value.
        val contentType = (headers[ApiClient.contentType] as kotlin.String).substringBefore(";").lowercase(Locale.getDefault())
        val accept = (headers[ApiClient.accept] as kotlin.String).substringBefore(";").lowercase(Locale.getDefault())

        var requestBuilder: Request.Builder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> {
                val builder = Request.Builder().url(url)
                val body = when (contentType) {
                    ApiClient.formDataMediaType -> {
                        var formBuilder = FormBody.Builder()
                        for ((key, value) in params) {
                            formBuilder = formBuilder.add(key, value)
                        }
                        formBuilder.build()
                    }
                    ApiClient.jsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(params)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
                builder.patch(body)
            }
            RequestMethod.PUT -> {
                val builder = Request.Builder().url(url)
                val body = when (contentType) {
                    ApiClient.formDataMediaType -> {
                        var formBuilder = FormBody.Builder()
                        for ((key, value) in params) {
                            formBuilder = formBuilder.add(key, value)
                        }
                        formBuilder.build()
                    }
                    ApiClient.jsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(params)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
                builder.put(body)
            }
            // Only the POST branch runs, because the method was fixed to POST in the config above.
            RequestMethod.POST -> {
                val builder = Request.Builder().url(url)
                val body = when (contentType) {
                    ApiClient.formDataMediaType -> {
                        // The form carries the default fields first and then target_user_id.
                        var formBuilder = FormBody.Builder()
                        for ((key, value) in params) {
                            formBuilder = formBuilder.add(key, value)
                        }
                        formBuilder.build()
                    }
                    ApiClient.jsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(params)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
                builder.post(body)
            }
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }
        for ((key, value) in headers) {
            requestBuilder = requestBuilder.addHeader(key, value)
        }
        val realRequest = requestBuilder.build()
        val requestStartTime = System.currentTimeMillis()
        // If execute throws, nothing after this line runs: there is no time callback and no
        // response wrapper.
        val response = ApiClient.client.newCall(realRequest).execute()
        val requestEndTime = System.currentTimeMillis()
        // The server's Date header lets the app track the offset to network time.
        val serverDate = response.header("Date")
        if (serverDate != null) {
            ApiClient.networkTimeCallback?.invoke(requestStartTime, requestEndTime, serverDate)
        }

        // The response is closed once classification finishes; only parsed data or body text
        // survives.
        val localVariableResponse: ApiInfrastructureResponse<UserLogoutResponse?> = response.use { when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> {
                val responseBody = response.body
                val data = if (responseBody == null) {
                    null
                } else {
                    if (accept != ApiClient.jsonMediaType) {
                        TODO()
                    }
                    // A successful reply decodes into UserLogoutResponse.
                    Serializer.moshi.adapter(UserLogoutResponse::class.java).fromJson(responseBody.source())
                }
                Success(data, response.code, response.headers.toMultimap())
            }
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        } }

        // Error statuses become exceptions, so a logout the server refuses is never reported as a
        // returned value.
        return when (localVariableResponse.responseType) {
            ResponseType.Success -> (localVariableResponse as Success<*>).data as UserLogoutResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVariableResponse as ClientError<*>
                // The server's refusal text, or "Client error" when there is none, becomes the
                // message.
                throw ClientException(localVarError.body as? kotlin.String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVariableResponse as ServerError<*>
                throw ServerException(localVarError.body as? kotlin.String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Registers this device as a user (POST /user/register).
     *
     * @throws IllegalStateException If the request cannot be built or the API returns an informational or redirection response
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    fun registerUser(device: kotlin.String, locale: kotlin.String, originalUuid: kotlin.String, osVersion: kotlin.String, platform: kotlin.Int, regid: kotlin.String, tablet: kotlin.Int, timezone: kotlin.String, isOverwrite: kotlin.Int, token: kotlin.String, nonce: kotlin.String): GetUserInfoResponse {
        // Eleven fields are added after the defaults. The Int arguments platform, tablet and
        // isOverwrite become decimal text, for example tablet 0 becomes "0". String arguments pass
        // through unchanged, and empty strings are still sent as empty form fields.
        val params = ApiClient.defaultParams + mapOf(
            "device" to "$device",
            "locale" to "$locale",
            "original_uuid" to "$originalUuid",
            "os_version" to "$osVersion",
            "platform" to "$platform",
            "regid" to "$regid",
            "tablet" to "$tablet",
            "timezone" to "$timezone",
            "is_overwrite" to "$isOverwrite",
            "token" to "$token",
            "nonce" to "$nonce",
        )
        // No query; all eleven fields and the defaults travel in the form body.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = emptyMap()
        // The method-level multipart header is what later routes these fields into a form body
        // rather than JSON, unless the custom headers override it.
        val localVariableHeaders = mapOf("Content-Type" to "multipart/form-data")
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/user/register",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        // Registration data is never assembled into a request if baseUrl does not parse.
        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        var urlBuilder = httpUrl.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        for ((key, values) in localVariableConfig.query) {
            for (value in values) {
                urlBuilder = urlBuilder.addQueryParameter(key, value)
            }
        }
        val url = urlBuilder.build()
        // getCustomHeaderFromParams receives the full registration map, token and nonce included.
        val headers = ApiClient.defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(params, localVariableConfig.query)
        if ((headers[ApiClient.contentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // The normalised Content-Type decides the body format below.
        val contentType = (headers[ApiClient.contentType] as kotlin.String).substringBefore(";").lowercase(Locale.getDefault())
        val accept = (headers[ApiClient.accept] as kotlin.String).substringBefore(";").lowercase(Locale.getDefault())

        var requestBuilder: Request.Builder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> {
                val builder = Request.Builder().url(url)
                val body = when (contentType) {
                    ApiClient.formDataMediaType -> {
                        var formBuilder = FormBody.Builder()
                        for ((key, value) in params) {
                            formBuilder = formBuilder.add(key, value)
                        }
                        formBuilder.build()
                    }
                    ApiClient.jsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(params)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
                builder.patch(body)
            }
            RequestMethod.PUT -> {
                val builder = Request.Builder().url(url)
                val body = when (contentType) {
                    ApiClient.formDataMediaType -> {
                        var formBuilder = FormBody.Builder()
                        for ((key, value) in params) {
                            formBuilder = formBuilder.add(key, value)
                        }
                        formBuilder.build()
                    }
                    ApiClient.jsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(params)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
                builder.put(body)
            }
            // The POST branch is the one used here.
            RequestMethod.POST -> {
                val builder = Request.Builder().url(url)
                val body = when (contentType) {
                    ApiClient.formDataMediaType -> {
                        var formBuilder = FormBody.Builder()
                        // Form fields go out in map order: the defaults first, then device through
                        // nonce as listed above.
                        for ((key, value) in params) {
                            formBuilder = formBuilder.add(key, value)
                        }
                        formBuilder.build()
                    }
                    // If the content type resolves to JSON instead, all eleven values are
                    // serialised as strings, so platform 1 appears as "1" rather than as a JSON
                    // number.
                    ApiClient.jsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(params)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
                builder.post(body)
            }
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }
        for ((key, value) in headers) {
            requestBuilder = requestBuilder.addHeader(key, value)
        }
        val realRequest = requestBuilder.build()
        val requestStartTime = System.currentTimeMillis()
        // The registration request is sent synchronously; an IOException propagates to the caller.
        val response = ApiClient.client.newCall(realRequest).execute()
        val requestEndTime = System.currentTimeMillis()
        // The server's Date header lets the app track the offset to network time.
        val serverDate = response.header("Date")
        if (serverDate != null) {
            ApiClient.networkTimeCallback?.invoke(requestStartTime, requestEndTime, serverDate)
        }

        // Registration replies decode into GetUserInfoResponse, the same model getUserInfo
        // returns.
        val localVariableResponse: ApiInfrastructureResponse<GetUserInfoResponse?> = response.use { when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> {
                val responseBody = response.body
                val data = if (responseBody == null) {
                    null
                } else {
                    if (accept != ApiClient.jsonMediaType) {
                        TODO()
                    }
                    // The registration reply is parsed from the open body stream using the
                    // GetUserInfoResponse adapter.
                    Serializer.moshi.adapter(GetUserInfoResponse::class.java).fromJson(responseBody.source())
                }
                Success(data, response.code, response.headers.toMultimap())
            }
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        } }

        return when (localVariableResponse.responseType) {
            // Registration yields a result only when a non-null user info is decoded; every other
            // outcome throws.
            ResponseType.Success -> (localVariableResponse as Success<*>).data as GetUserInfoResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVariableResponse as ClientError<*>
                // A client-error reply to registration throws ClientException carrying the
                // server's body text.
                throw ClientException(localVarError.body as? kotlin.String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVariableResponse as ServerError<*>
                throw ServerException(localVarError.body as? kotlin.String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Saves the push notification status [noticeStatus] (POST /user/push_notification/save).
     *
     * @throws IllegalStateException If the request cannot be built or the API returns an informational or redirection response
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    fun savePushNotification(noticeStatus: kotlin.Int): UserPushNotificationSaveResponse {
        // A single field. noticeStatus is sent as decimal text, for example 1 becomes "1", and no
        // range check is made on the client side.
        val params = ApiClient.defaultParams + mapOf(
            "notice_status" to "$noticeStatus",
        )
        // The query is empty for this POST, so the URL ends at user/push_notification/save.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = emptyMap()
        // The multipart Content-Type set here takes precedence over a default Content-Type during
        // the merge below.
        val localVariableHeaders = mapOf("Content-Type" to "multipart/form-data")
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/user/push_notification/save",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // The three-part path /user/push_notification/save adds the segments user,
        // push_notification and save.
        var urlBuilder = httpUrl.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        for ((key, values) in localVariableConfig.query) {
            for (value in values) {
                urlBuilder = urlBuilder.addQueryParameter(key, value)
            }
        }
        val url = urlBuilder.build()
        // The helper receives the params, including notice_status; its headers win on shared
        // names.
        val headers = ApiClient.defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(params, localVariableConfig.query)
        if ((headers[ApiClient.contentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // A Content-Type such as "multipart/form-data; boundary=x" would still normalise to
        // "multipart/form-data" here.
        val contentType = (headers[ApiClient.contentType] as kotlin.String).substringBefore(";").lowercase(Locale.getDefault())
        val accept = (headers[ApiClient.accept] as kotlin.String).substringBefore(";").lowercase(Locale.getDefault())

        var requestBuilder: Request.Builder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> {
                val builder = Request.Builder().url(url)
                val body = when (contentType) {
                    ApiClient.formDataMediaType -> {
                        var formBuilder = FormBody.Builder()
                        for ((key, value) in params) {
                            formBuilder = formBuilder.add(key, value)
                        }
                        formBuilder.build()
                    }
                    ApiClient.jsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(params)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
                builder.patch(body)
            }
            RequestMethod.PUT -> {
                val builder = Request.Builder().url(url)
                val body = when (contentType) {
                    ApiClient.formDataMediaType -> {
                        var formBuilder = FormBody.Builder()
                        for ((key, value) in params) {
                            formBuilder = formBuilder.add(key, value)
                        }
                        formBuilder.build()
                    }
                    ApiClient.jsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(params)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
                builder.put(body)
            }
            // This method always posts, so this is the branch that builds the body.
            RequestMethod.POST -> {
                val builder = Request.Builder().url(url)
                val body = when (contentType) {
                    ApiClient.formDataMediaType -> {
                        var formBuilder = FormBody.Builder()
                        // The form holds the defaults plus notice_status.
                        for ((key, value) in params) {
                            formBuilder = formBuilder.add(key, value)
                        }
                        formBuilder.build()
                    }
                    ApiClient.jsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(params)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
                builder.post(body)
            }
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }
        for ((key, value) in headers) {
            requestBuilder = requestBuilder.addHeader(key, value)
        }
        val realRequest = requestBuilder.build()
        val requestStartTime = System.currentTimeMillis()
        // The save request executes here, and the call blocks until the status line and headers
        // arrive.
        val response = ApiClient.client.newCall(realRequest).execute()
        val requestEndTime = System.currentTimeMillis()
        // The server's Date header lets the app track the offset to network time.
        val serverDate = response.header("Date")
        if (serverDate != null) {
            ApiClient.networkTimeCallback?.invoke(requestStartTime, requestEndTime, serverDate)
        }

        // The response is classified into a wrapper while it is still open.
        val localVariableResponse: ApiInfrastructureResponse<UserPushNotificationSaveResponse?> = response.use { when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> {
                val responseBody = response.body
                val data = if (responseBody == null) {
                    null
                } else {
                    if (accept != ApiClient.jsonMediaType) {
                        TODO()
                    }
                    // A successful reply decodes into UserPushNotificationSaveResponse.
                    Serializer.moshi.adapter(UserPushNotificationSaveResponse::class.java).fromJson(responseBody.source())
                }
                Success(data, response.code, response.headers.toMultimap())
            }
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        } }

        return when (localVariableResponse.responseType) {
            // A null decoded reply throws here instead of being returned.
            ResponseType.Success -> (localVariableResponse as Success<*>).data as UserPushNotificationSaveResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVariableResponse as ClientError<*>
                // A rejected status change surfaces only as an exception, never as a return value.
                throw ClientException(localVarError.body as? kotlin.String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVariableResponse as ServerError<*>
                throw ServerException(localVarError.body as? kotlin.String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Saves the device information of the current user (POST /user/device/save).
     *
     * @throws IllegalStateException If the request cannot be built or the API returns an informational or redirection response
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    fun saveUserDevice(device: kotlin.String, locale: kotlin.String, osVersion: kotlin.String, tablet: kotlin.Int, timezone: kotlin.String, advertisingId: kotlin.String, adjustId: kotlin.String, rankingAb: kotlin.Int, fcmToken: kotlin.String, abTestConfig: kotlin.String, appInstanceId: kotlin.String): UserDeviceSaveResponse {
        // Eleven fields follow the defaults. toString returns the same text for a String and the
        // decimal form for an Int, so tablet 1 and rankingAb 2 become "1" and "2". The result is
        // the same as the "$x" templates used by the other methods.
        val params = ApiClient.defaultParams + mapOf(
            "device" to device.toString(),
            "locale" to locale.toString(),
            "os_version" to osVersion.toString(),
            "tablet" to tablet.toString(),
            "timezone" to timezone.toString(),
            "advertising_id" to advertisingId.toString(),
            "adjust_id" to adjustId.toString(),
            "ranking_ab" to rankingAb.toString(),
            "fcm_token" to fcmToken.toString(),
            "ab_test_config" to abTestConfig.toString(),
            "app_instance_id" to appInstanceId.toString(),
        )
        // Nothing goes in the query string; the device fields ride in the form body.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = emptyMap()
        // The multipart header set here is what selects the form branch below, unless the custom
        // headers supply a different Content-Type.
        val localVariableHeaders = mapOf("Content-Type" to "multipart/form-data")
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/user/device/save",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        // An invalid baseUrl stops the save before any device data is encoded.
        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        var urlBuilder = httpUrl.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        for ((key, values) in localVariableConfig.query) {
            for (value in values) {
                urlBuilder = urlBuilder.addQueryParameter(key, value)
            }
        }
        val url = urlBuilder.build()
        // The helper receives the device map. Whatever headers it returns outrank both the
        // defaults and the method's own headers on shared names.
        val headers = ApiClient.defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(params, localVariableConfig.query)
        if ((headers[ApiClient.contentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // If the helper set a JSON Content-Type, the JSON branch below would serialise these
        // eleven fields plus the defaults as one object instead of a form.
        val contentType = (headers[ApiClient.contentType] as kotlin.String).substringBefore(";").lowercase(Locale.getDefault())
        val accept = (headers[ApiClient.accept] as kotlin.String).substringBefore(";").lowercase(Locale.getDefault())

        var requestBuilder: Request.Builder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> {
                val builder = Request.Builder().url(url)
                val body = when (contentType) {
                    ApiClient.formDataMediaType -> {
                        var formBuilder = FormBody.Builder()
                        for ((key, value) in params) {
                            formBuilder = formBuilder.add(key, value)
                        }
                        formBuilder.build()
                    }
                    ApiClient.jsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(params)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
                builder.patch(body)
            }
            RequestMethod.PUT -> {
                val builder = Request.Builder().url(url)
                val body = when (contentType) {
                    ApiClient.formDataMediaType -> {
                        var formBuilder = FormBody.Builder()
                        for ((key, value) in params) {
                            formBuilder = formBuilder.add(key, value)
                        }
                        formBuilder.build()
                    }
                    ApiClient.jsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(params)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
                builder.put(body)
            }
            // This is the branch that runs for this POST call.
            RequestMethod.POST -> {
                val builder = Request.Builder().url(url)
                val body = when (contentType) {
                    ApiClient.formDataMediaType -> {
                        var formBuilder = FormBody.Builder()
                        // Each field is encoded on its own, so values such as ab_test_config or
                        // fcm_token may contain characters like & or { without breaking the form.
                        for ((key, value) in params) {
                            formBuilder = formBuilder.add(key, value)
                        }
                        formBuilder.build()
                    }
                    // In the JSON case, the map keys keep their snake_case names, such as
                    // advertising_id and app_instance_id, in the serialised object.
                    ApiClient.jsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(params)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
                builder.post(body)
            }
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }
        for ((key, value) in headers) {
            requestBuilder = requestBuilder.addHeader(key, value)
        }
        val realRequest = requestBuilder.build()
        val requestStartTime = System.currentTimeMillis()
        // The device save executes synchronously through the shared client.
        val response = ApiClient.client.newCall(realRequest).execute()
        val requestEndTime = System.currentTimeMillis()
        // The server's Date header lets the app track the offset to network time.
        val serverDate = response.header("Date")
        // The Date callback fires for this call as well, with the bracketing timestamps taken
        // around execute.
        if (serverDate != null) {
            ApiClient.networkTimeCallback?.invoke(requestStartTime, requestEndTime, serverDate)
        }

        // Classification is the same as for the other calls; only the model type differs.
        val localVariableResponse: ApiInfrastructureResponse<UserDeviceSaveResponse?> = response.use { when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> {
                val responseBody = response.body
                val data = if (responseBody == null) {
                    null
                } else {
                    if (accept != ApiClient.jsonMediaType) {
                        TODO()
                    }
                    // A successful reply decodes into UserDeviceSaveResponse.
                    Serializer.moshi.adapter(UserDeviceSaveResponse::class.java).fromJson(responseBody.source())
                }
                Success(data, response.code, response.headers.toMultimap())
            }
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        } }

        return when (localVariableResponse.responseType) {
            // The caller receives the decoded model only when it is non-null.
            ResponseType.Success -> (localVariableResponse as Success<*>).data as UserDeviceSaveResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVariableResponse as ClientError<*>
                throw ClientException(localVarError.body as? kotlin.String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVariableResponse as ServerError<*>
                // Server errors during the save throw ServerException with the body text or
                // "Server error".
                throw ServerException(localVarError.body as? kotlin.String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Requests lifting a ban (POST /user/unban).
     *
     * @throws IOException If the request or reading the response fails
     * @throws IllegalStateException If the request cannot be built or the API returns an informational or redirection response
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    @Throws(IOException::class)
    fun unbanUser(token: kotlin.String, originalUuid: kotlin.String): UserUnbanResponse {
        // Two fields follow the defaults; token and originalUuid are sent as given.
        val params = ApiClient.defaultParams + mapOf(
            "token" to token.toString(),
            "original_uuid" to originalUuid.toString(),
        )
        // The query is empty; the defaults and both fields go into the form body.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = emptyMap()
        // A multipart Content-Type at method level, as in the other POST calls.
        val localVariableHeaders = mapOf("Content-Type" to "multipart/form-data")
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/user/unban",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        var urlBuilder = httpUrl.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        for ((key, values) in localVariableConfig.query) {
            for (value in values) {
                urlBuilder = urlBuilder.addQueryParameter(key, value)
            }
        }
        val url = urlBuilder.build()
        // The helper sees the token and original_uuid alongside the defaults.
        val headers = ApiClient.defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(params, localVariableConfig.query)
        if ((headers[ApiClient.contentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // The normalised Content-Type picks the body format below.
        val contentType = (headers[ApiClient.contentType] as kotlin.String).substringBefore(";").lowercase(Locale.getDefault())
        val accept = (headers[ApiClient.accept] as kotlin.String).substringBefore(";").lowercase(Locale.getDefault())

        var requestBuilder: Request.Builder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> {
                val builder = Request.Builder().url(url)
                val body = when (contentType) {
                    ApiClient.formDataMediaType -> {
                        var formBuilder = FormBody.Builder()
                        for ((key, value) in params) {
                            formBuilder = formBuilder.add(key, value)
                        }
                        formBuilder.build()
                    }
                    ApiClient.jsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(params)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
                builder.patch(body)
            }
            RequestMethod.PUT -> {
                val builder = Request.Builder().url(url)
                val body = when (contentType) {
                    ApiClient.formDataMediaType -> {
                        var formBuilder = FormBody.Builder()
                        for ((key, value) in params) {
                            formBuilder = formBuilder.add(key, value)
                        }
                        formBuilder.build()
                    }
                    ApiClient.jsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(params)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
                builder.put(body)
            }
            // The POST branch, which is the one this method takes.
            RequestMethod.POST -> {
                val builder = Request.Builder().url(url)
                val body = when (contentType) {
                    ApiClient.formDataMediaType -> {
                        var formBuilder = FormBody.Builder()
                        // The form holds the default fields followed by token and original_uuid.
                        for ((key, value) in params) {
                            formBuilder = formBuilder.add(key, value)
                        }
                        formBuilder.build()
                    }
                    ApiClient.jsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(params)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
                builder.post(body)
            }
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }
        for ((key, value) in headers) {
            requestBuilder = requestBuilder.addHeader(key, value)
        }
        val realRequest = requestBuilder.build()
        val requestStartTime = System.currentTimeMillis()
        // The @Throws annotation on this method declares the IOException from execute to Java
        // callers as a checked exception. Kotlin callers see the same exception either way.
        val response = ApiClient.client.newCall(realRequest).execute()
        val requestEndTime = System.currentTimeMillis()
        // The server's Date header lets the app track the offset to network time.
        val serverDate = response.header("Date")
        if (serverDate != null) {
            ApiClient.networkTimeCallback?.invoke(requestStartTime, requestEndTime, serverDate)
        }

        // The response is closed after classification, as in the other methods.
        val localVariableResponse: ApiInfrastructureResponse<UserUnbanResponse?> = response.use { when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> {
                val responseBody = response.body
                val data = if (responseBody == null) {
                    null
                } else {
                    if (accept != ApiClient.jsonMediaType) {
                        TODO()
                    }
                    // A successful reply decodes into UserUnbanResponse.
                    Serializer.moshi.adapter(UserUnbanResponse::class.java).fromJson(responseBody.source())
                }
                Success(data, response.code, response.headers.toMultimap())
            }
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        } }

        return when (localVariableResponse.responseType) {
            // A null decoded reply ends in an exception from this cast.
            ResponseType.Success -> (localVariableResponse as Success<*>).data as UserUnbanResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVariableResponse as ClientError<*>
                // If the server refuses the unban, the caller gets ClientException carrying the
                // server's body text.
                throw ClientException(localVarError.body as? kotlin.String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVariableResponse as ServerError<*>
                throw ServerException(localVarError.body as? kotlin.String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Sends a device attestation for the given [challenge] (POST /user/attestation).
     *
     * @throws IOException If the request or reading the response fails
     * @throws IllegalStateException If the request cannot be built or the API returns an informational or redirection response
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    @Throws(IOException::class)
    fun userAttestation(attestation: kotlin.String, challenge: kotlin.String, keyId: kotlin.String): UserAttestationResponse {
        // The three strings are sent unchanged as form fields. A long attestation string stays one
        // field, because FormBody encodes its characters rather than splitting on them.
        val params = ApiClient.defaultParams + mapOf(
            "attestation" to attestation.toString(),
            "challenge" to challenge.toString(),
            "key_id" to keyId.toString(),
        )
        // There is no query; attestation, challenge and key_id are carried only in the body.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = emptyMap()
        // The multipart header here routes the three values into the form branch below.
        val localVariableHeaders = mapOf("Content-Type" to "multipart/form-data")
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/user/attestation",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        var urlBuilder = httpUrl.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        for ((key, values) in localVariableConfig.query) {
            for (value in values) {
                urlBuilder = urlBuilder.addQueryParameter(key, value)
            }
        }
        val url = urlBuilder.build()
        // getCustomHeaderFromParams receives the attestation, challenge and key_id together with
        // the defaults.
        val headers = ApiClient.defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(params, localVariableConfig.query)
        if ((headers[ApiClient.contentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // As in the other POST calls, only the media type part of Content-Type, lowercased, is
        // compared.
        val contentType = (headers[ApiClient.contentType] as kotlin.String).substringBefore(";").lowercase(Locale.getDefault())
        val accept = (headers[ApiClient.accept] as kotlin.String).substringBefore(";").lowercase(Locale.getDefault())

        var requestBuilder: Request.Builder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> {
                val builder = Request.Builder().url(url)
                val body = when (contentType) {
                    ApiClient.formDataMediaType -> {
                        var formBuilder = FormBody.Builder()
                        for ((key, value) in params) {
                            formBuilder = formBuilder.add(key, value)
                        }
                        formBuilder.build()
                    }
                    ApiClient.jsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(params)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
                builder.patch(body)
            }
            RequestMethod.PUT -> {
                val builder = Request.Builder().url(url)
                val body = when (contentType) {
                    ApiClient.formDataMediaType -> {
                        var formBuilder = FormBody.Builder()
                        for ((key, value) in params) {
                            formBuilder = formBuilder.add(key, value)
                        }
                        formBuilder.build()
                    }
                    ApiClient.jsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(params)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
                builder.put(body)
            }
            // The attestation is posted through this branch.
            RequestMethod.POST -> {
                val builder = Request.Builder().url(url)
                val body = when (contentType) {
                    ApiClient.formDataMediaType -> {
                        var formBuilder = FormBody.Builder()
                        // The form lists the defaults, then attestation, challenge and key_id in
                        // that order.
                        for ((key, value) in params) {
                            formBuilder = formBuilder.add(key, value)
                        }
                        formBuilder.build()
                    }
                    // Under a JSON content type, the three values and the defaults become one JSON
                    // object of strings.
                    ApiClient.jsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(params)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
                builder.post(body)
            }
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }
        for ((key, value) in headers) {
            requestBuilder = requestBuilder.addHeader(key, value)
        }
        val realRequest = requestBuilder.build()
        val requestStartTime = System.currentTimeMillis()
        // execute may throw IOException, as the @Throws annotation on this method declares for
        // Java callers.
        val response = ApiClient.client.newCall(realRequest).execute()
        val requestEndTime = System.currentTimeMillis()
        // The server's Date header lets the app track the offset to network time.
        val serverDate = response.header("Date")
        if (serverDate != null) {
            ApiClient.networkTimeCallback?.invoke(requestStartTime, requestEndTime, serverDate)
        }

        // The response is wrapped here; only a Success wrapper can produce a value.
        val localVariableResponse: ApiInfrastructureResponse<UserAttestationResponse?> = response.use { when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> {
                val responseBody = response.body
                val data = if (responseBody == null) {
                    null
                } else {
                    if (accept != ApiClient.jsonMediaType) {
                        TODO()
                    }
                    // A successful reply decodes into UserAttestationResponse.
                    Serializer.moshi.adapter(UserAttestationResponse::class.java).fromJson(responseBody.source())
                }
                Success(data, response.code, response.headers.toMultimap())
            }
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        } }

        return when (localVariableResponse.responseType) {
            // The decoded attestation result must be non-null, or this cast throws.
            ResponseType.Success -> (localVariableResponse as Success<*>).data as UserAttestationResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVariableResponse as ClientError<*>
                // A rejected attestation surfaces as ClientException carrying the server's text.
                throw ClientException(localVarError.body as? kotlin.String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVariableResponse as ServerError<*>
                throw ServerException(localVarError.body as? kotlin.String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Fetches a challenge for the device attestation (GET /user/challenge).
     *
     * @throws IllegalStateException If the request cannot be built or the API returns an informational or redirection response
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    fun userChallenge(): UserChallengeResponse {
        // There are no arguments, so the method contributes no query entries of its own. The query
        // string then holds only what mergeMultiValueWith derives from ApiClient.defaultParams.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = emptyMap()
        // As in getUserInfo, a GET has a null body.
        val localVariableBody: Map<kotlin.String, kotlin.String>? = null
        val localVariableMethod = RequestMethod.GET
        // The condition is false for GET, so no method-level Content-Type is added. The required
        // header must come from the defaults or the custom headers.
        val localVariableHeaders =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()
        // The merged query is stored in the config, and the URL loop reads it from there.
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/user/challenge",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // An invalid baseUrl aborts the call before the challenge is requested.
        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // "/user/challenge" becomes the segments user and challenge.
        var urlBuilder = httpUrl.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        for ((key, values) in localVariableConfig.query) {
            for (value in values) {
                urlBuilder = urlBuilder.addQueryParameter(key, value)
            }
        }
        val url = urlBuilder.build()
        // The helper receives a null body and the merged query.
        val headers = ApiClient.defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(localVariableBody, localVariableConfig.query)
        // For this GET, a Content-Type supplied only by the defaults or the helper must be
        // non-empty, or the call stops here.
        if ((headers[ApiClient.contentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        val contentType = (headers[ApiClient.contentType] as kotlin.String).substringBefore(";").lowercase(Locale.getDefault())
        // Accept is normalised here and decides how the challenge reply is decoded.
        val accept = (headers[ApiClient.accept] as kotlin.String).substringBefore(";").lowercase(Locale.getDefault())

        // Only the GET branch runs: the builder gets the URL and no body.
        var requestBuilder: Request.Builder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> {
                val builder = Request.Builder().url(url)
                val body = when (contentType) {
                    ApiClient.formDataMediaType -> {
                        var formBuilder = FormBody.Builder()
                        for ((key, value) in localVariableBody as Map<kotlin.String, kotlin.String>) {
                            formBuilder = formBuilder.add(key, value)
                        }
                        formBuilder.build()
                    }
                    ApiClient.jsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
                builder.patch(body)
            }
            RequestMethod.PUT -> {
                val builder = Request.Builder().url(url)
                val body = when (contentType) {
                    ApiClient.formDataMediaType -> {
                        var formBuilder = FormBody.Builder()
                        for ((key, value) in localVariableBody as Map<kotlin.String, kotlin.String>) {
                            formBuilder = formBuilder.add(key, value)
                        }
                        formBuilder.build()
                    }
                    ApiClient.jsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
                builder.put(body)
            }
            RequestMethod.POST -> {
                val builder = Request.Builder().url(url)
                val body = when (contentType) {
                    ApiClient.formDataMediaType -> {
                        var formBuilder = FormBody.Builder()
                        for ((key, value) in localVariableBody as Map<kotlin.String, kotlin.String>) {
                            formBuilder = formBuilder.add(key, value)
                        }
                        formBuilder.build()
                    }
                    ApiClient.jsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
                builder.post(body)
            }
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }
        // Every merged header is added once, as in getUserInfo.
        for ((key, value) in headers) {
            requestBuilder = requestBuilder.addHeader(key, value)
        }
        val realRequest = requestBuilder.build()
        val requestStartTime = System.currentTimeMillis()
        // The challenge request blocks until the response headers arrive; an IOException
        // propagates.
        val response = ApiClient.client.newCall(realRequest).execute()
        val requestEndTime = System.currentTimeMillis()
        // The server's Date header lets the app track the offset to network time.
        val serverDate = response.header("Date")
        // The Date callback runs before the challenge body is read.
        if (serverDate != null) {
            ApiClient.networkTimeCallback?.invoke(requestStartTime, requestEndTime, serverDate)
        }

        // The response is closed once the challenge is parsed or the error text is read.
        val localVariableResponse: ApiInfrastructureResponse<UserChallengeResponse?> = response.use { when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> {
                val responseBody = response.body
                val data = if (responseBody == null) {
                    null
                } else {
                    if (accept != ApiClient.jsonMediaType) {
                        TODO()
                    }
                    // A successful reply decodes into UserChallengeResponse.
                    Serializer.moshi.adapter(UserChallengeResponse::class.java).fromJson(responseBody.source())
                }
                Success(data, response.code, response.headers.toMultimap())
            }
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        } }

        return when (localVariableResponse.responseType) {
            // The challenge comes back only as a decoded non-null model; a null payload throws
            // here.
            ResponseType.Success -> (localVariableResponse as Success<*>).data as UserChallengeResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVariableResponse as ClientError<*>
                throw ClientException(localVarError.body as? kotlin.String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVariableResponse as ServerError<*>
                // A server failure while issuing the challenge throws ServerException with the
                // body text or "Server error".
                throw ServerException(localVarError.body as? kotlin.String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }
}
