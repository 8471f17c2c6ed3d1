/*
 * Wraps three profile endpoints of a remote HTTP service as blocking calls: fetching the list of
 * profile icons, saving profile fields and saving the chosen icon. Each method runs the same
 * pipeline. It builds a RequestConfig, turns it into an OkHttp URL and header set, encodes a body
 * only for methods that carry one, and executes synchronously on the shared ApiClient.client. The
 * raw response is then folded into an ApiInfrastructureResponse and unwrapped into a model or an
 * exception. Shared state comes from ApiClient: default params and headers, the base URL, the HTTP
 * client and the optional network time callback.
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
import com.calvotor.mage2.generated.model.GetProfileIconListResponse
import com.calvotor.mage2.generated.model.SaveProfileIconResponse
import com.calvotor.mage2.generated.model.SaveProfileResponse
import java.util.Locale
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The base path defaults to ApiClient.Companion.defaultBasePath and is handed to ApiClient. The
 * methods below read the inherited baseUrl rather than keeping their own copy.
 */
class ProfileApi(basePath: kotlin.String = ApiClient.Companion.defaultBasePath) : ApiClient(basePath) {
    /**
     * プロフィールアイコンリスト取得
     * @return GetProfileIconListResponse
     * @throws IllegalStateException If the API returns an informational or redirection response
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun getProfileIconList() : GetProfileIconListResponse {
        // A GET carries no body, so this stays null. The local function localVariableRequestBody,
        // which would read it, is only invoked in the PATCH, PUT and POST branches.
        val localVariableBody: Any? = null
        val localVariableMethod = RequestMethod.GET
        // For this GET the default params travel as query parameters. They are merged with an
        // empty per-call map through mergeMultiValueWith, giving a map from each name to a list of
        // values.
        val localVariableQuery = ApiClient.defaultParams.mergeMultiValueWith(emptyMap())
        // The method is fixed to GET, so this always yields an empty map. The Content-Type checked
        // below must therefore come from ApiClient.defaultHeaders or from the custom headers.
        val localVariableHeaders: Map<String, String> = if (localVariableMethod == RequestMethod.POST) {
            mapOf("Content-Type" to "multipart/form-data")
        } else {
            emptyMap()
        }
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/profile/icon/list",
            query = localVariableQuery,
            headers = localVariableHeaders,
        )

        // Fails with IllegalStateException before any network I/O when baseUrl does not parse as
        // an http or https URL.
        val url = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // Stripping the leading slash lets addPathSegments append the endpoint as segments after
        // whatever path baseUrl already has. For example, a base ending in /api becomes
        // /api/profile/icon/list.
        var urlBuilder = url.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        // Each value in a list becomes its own repeated parameter, so a key mapped to ["1", "2"]
        // yields ?key=1&key=2.
        localVariableConfig.query.forEach { query ->
            query.value.forEach { queryValue ->
                urlBuilder = urlBuilder.addQueryParameter(query.key, queryValue)
            }
        }
        val requestUrl = urlBuilder.build()

        // Map plus keeps the right-hand value for a duplicate key. Headers from
        // getCustomHeaderFromParams therefore override the per-call headers, which in turn
        // override ApiClient.defaultHeaders.
        val headers = ApiClient.defaultHeaders + localVariableConfig.headers + getCustomHeaderFromParams(null, localVariableConfig.query)
        // Both checks run even for this bodiless GET. A missing or empty Content-Type or Accept
        // aborts the call before any request is built.
        if ((headers[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Media types without parameters such as "; charset=..."
        val contentType = (headers[ApiClient.ContentType] as String).substringBefore(";").lowercase(Locale.getDefault())
        // Normalised the same way as contentType, so "Application/JSON; charset=utf-8" becomes
        // "application/json". The comparison with ApiClient.JsonMediaType below then ignores case
        // and parameters.
        val accept = (headers[ApiClient.Accept] as String).substringBefore(";").lowercase(Locale.getDefault())

        // A local function, so the body is encoded only when a body-carrying method asks for it.
        // The form branch treats the body as a string-to-string map, while the JSON branch
        // serialises it with Moshi and tags it with the normalised content type.
        fun localVariableRequestBody(): RequestBody = when (contentType) {
            ApiClient.FormDataMediaType -> {
                var formBuilder = FormBody.Builder()
                (localVariableBody as Map<String, String>).forEach { (key, value) ->
                    formBuilder = formBuilder.add(key, value)
                }
                formBuilder.build()
            }
            ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                .toRequestBody(contentType.toMediaTypeOrNull())
            ApiClient.XmlMediaType -> TODO("xml not currently supported.")
            else -> TODO("requestBody currently only supports JSON body and File body.")
        }

        // Only PATCH, PUT and POST attach a body; OPTIONS is sent with a null body. For this
        // method the GET branch is the one taken.
        var requestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(requestUrl).delete()
            RequestMethod.GET -> Request.Builder().url(requestUrl)
            RequestMethod.HEAD -> Request.Builder().url(requestUrl).head()
            RequestMethod.PATCH -> Request.Builder().url(requestUrl).patch(localVariableRequestBody())
            RequestMethod.PUT -> Request.Builder().url(requestUrl).put(localVariableRequestBody())
            RequestMethod.POST -> Request.Builder().url(requestUrl).post(localVariableRequestBody())
            RequestMethod.OPTIONS -> Request.Builder().url(requestUrl).method("OPTIONS", null)
        }
        // addHeader appends rather than replaces, but headers is a map, so each name is added
        // exactly once here.
        headers.forEach { header ->
            requestBuilder = requestBuilder.addHeader(header.key, header.value)
        }
        val realRequest = requestBuilder.build()

        // The two timestamps bracket the blocking execute() call. Any IOException it throws, such
        // as a failed connection, reaches the caller unchanged.
        val requestTime = System.currentTimeMillis()
        val rawResponse = ApiClient.client.newCall(realRequest).execute()
        val responseTime = System.currentTimeMillis()
        // Reports the server's Date header together with the local request and response times
        val date = rawResponse.header("Date")
        // The callback is optional and fires only when the response carries a Date header.
        if (date != null) {
            ApiClient.networkTimeCallback?.invoke(requestTime, responseTime, date)
        }

        // use closes the response when this block returns, so every body read must happen inside
        // it. Branches are tried in order, so a redirect status is classified before the
        // informational and success checks.
        val response: ApiInfrastructureResponse<GetProfileIconListResponse?> = rawResponse.use { when {
            rawResponse.isRedirect -> Redirection(rawResponse.code, rawResponse.headers.toMultimap())
            rawResponse.isInformational -> Informational(rawResponse.message, rawResponse.code, rawResponse.headers.toMultimap())
            // isSuccessful covers status codes 200 through 299.
            rawResponse.isSuccessful -> {
                val body = rawResponse.body
                val data = if (body == null) {
                    null
                } else {
                    if (accept != ApiClient.JsonMediaType) TODO()
                    // Moshi reads straight from the body's source, which is only possible while
                    // the response is still open inside use.
                    Serializer.moshi.adapter(GetProfileIconListResponse::class.java).fromJson(body.source())
                }
                Success(data, rawResponse.code, rawResponse.headers.toMultimap())
            }
            // A client error body is read fully as text so it can become the exception message.
            // For server errors, the first ServerError argument is always null here.
            rawResponse.isClientError -> ClientError(rawResponse.body?.string(), rawResponse.code, rawResponse.headers.toMultimap())
            else -> ServerError(null, rawResponse.body?.string(), rawResponse.code, rawResponse.headers.toMultimap())
        } }

        // Unwraps the classified response. Success returns the decoded model, client and server
        // errors become exceptions carrying the body text, and informational or redirect responses
        // become IllegalStateException.
        return when (response.responseType) {
            ResponseType.Success -> (response as Success<*>).data as GetProfileIconListResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = response as ClientError<*>
                // as? avoids a cast failure when the body is not a String. A null body falls back
                // to "Client error", but an empty text body passes through as an empty message.
                throw ClientException(localVarError.body as? String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = response as ServerError<*>
                throw ServerException(localVarError.body as? String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * プロフィール保存
     * @param birthyear 誕生日年
     * @param gender 性別
     * @param nickname ニックネーム
     * @param birthYm 誕生日年月
     * @param isDisplayCountry 国
     * @return SaveProfileResponse
     * @throws IllegalStateException If the API returns an informational or redirection response
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun saveProfile(birthyear: kotlin.Int, gender: kotlin.Int, nickname: kotlin.String, birthYm: kotlin.String, isDisplayCountry: kotlin.Int) : SaveProfileResponse {
        // Form fields are layered over ApiClient.defaultParams, so a per-call key such as
        // "nickname" replaces a default of the same name. Ints are sent as decimal strings, so
        // gender 2 becomes "2". birthYm goes out unchanged under "birth_ym".
        val localVariableBody = ApiClient.defaultParams + mapOf("birthyear" to birthyear.toString(), "gender" to gender.toString(), "nickname" to nickname, "birth_ym" to birthYm, "is_display_country" to isDisplayCountry.toString())
        // This POST sends everything in the body, so the query map stays empty and nothing is
        // appended to the URL.
        val localVariableQuery = mutableMapOf<String, List<String>>()
        // The map above always holds the five profile keys, so it is never empty. This branch
        // therefore always puts Content-Type multipart/form-data into the per-call headers.
        val localVariableHeaders: MutableMap<String,String> = if (localVariableBody.isEmpty()) {
            mutableMapOf()
        } else {
            mutableMapOf("Content-Type" to "multipart/form-data")
        }
        // POST to /profile/save. The config is read back field by field in the URL, header and
        // request-builder steps below.
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/profile/save",
            query = localVariableQuery,
            headers = localVariableHeaders,
        )

        val url = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        var urlBuilder = url.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        localVariableConfig.query.forEach { query ->
            query.value.forEach { queryValue ->
                urlBuilder = urlBuilder.addQueryParameter(query.key, queryValue)
            }
        }
        val requestUrl = urlBuilder.build()

        // Unlike the GET, the form map is passed to getCustomHeaderFromParams here, and whatever
        // that returns still takes precedence over the multipart Content-Type.
        val headers = ApiClient.defaultHeaders + localVariableConfig.headers + getCustomHeaderFromParams(localVariableBody, localVariableConfig.query)
        if ((headers[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Media types without parameters such as "; charset=..."
        val contentType = (headers[ApiClient.ContentType] as String).substringBefore(";").lowercase(Locale.getDefault())
        // Only the Accept value decides how a successful body is decoded; a value other than JSON
        // is not decoded by this method.
        val accept = (headers[ApiClient.Accept] as String).substringBefore(";").lowercase(Locale.getDefault())

        // The branch taken depends on which Content-Type survived the merge, compared against
        // ApiClient's media type constants. The form branch adds every field in map order through
        // FormBody, which URL-encodes names and values.
        fun localVariableRequestBody(): RequestBody = when (contentType) {
            ApiClient.FormDataMediaType -> {
                var formBuilder = FormBody.Builder()
                localVariableBody.forEach { (key, value) ->
                    formBuilder = formBuilder.add(key, value)
                }
                formBuilder.build()
            }
            ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                .toRequestBody(contentType.toMediaTypeOrNull())
            ApiClient.XmlMediaType -> TODO("xml not currently supported.")
            else -> TODO("requestBody currently only supports JSON body and File body.")
        }

        var requestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(requestUrl).delete()
            RequestMethod.GET -> Request.Builder().url(requestUrl)
            RequestMethod.HEAD -> Request.Builder().url(requestUrl).head()
            RequestMethod.PATCH -> Request.Builder().url(requestUrl).patch(localVariableRequestBody())
            RequestMethod.PUT -> Request.Builder().url(requestUrl).put(localVariableRequestBody())
            // POST is the only branch reached for this method, so the body is encoded exactly
            // once, here.
            RequestMethod.POST -> Request.Builder().url(requestUrl).post(localVariableRequestBody())
            RequestMethod.OPTIONS -> Request.Builder().url(requestUrl).method("OPTIONS", null)
        }
        headers.forEach { header ->
            requestBuilder = requestBuilder.addHeader(header.key, header.value)
        }
        val realRequest = requestBuilder.build()

        val requestTime = System.currentTimeMillis()
        // Synchronous like the other calls, so the calling thread waits for the server.
        val rawResponse = ApiClient.client.newCall(realRequest).execute()
        val responseTime = System.currentTimeMillis()
        // Reports the server's Date header together with the local request and response times
        val date = rawResponse.header("Date")
        // Same timing report as in getProfileIconList, sent only when the server supplies a Date
        // header.
        if (date != null) {
            ApiClient.networkTimeCallback?.invoke(requestTime, responseTime, date)
        }

        // Classification happens inside use so that the stream is still open when it is decoded or
        // read as text.
        val response: ApiInfrastructureResponse<SaveProfileResponse?> = rawResponse.use { when {
            rawResponse.isRedirect -> Redirection(rawResponse.code, rawResponse.headers.toMultimap())
            rawResponse.isInformational -> Informational(rawResponse.message, rawResponse.code, rawResponse.headers.toMultimap())
            rawResponse.isSuccessful -> {
                val body = rawResponse.body
                val data = if (body == null) {
                    null
                } else {
                    if (accept != ApiClient.JsonMediaType) TODO()
                    // The decoded SaveProfileResponse becomes the Success payload that the when
                    // below returns.
                    Serializer.moshi.adapter(SaveProfileResponse::class.java).fromJson(body.source())
                }
                Success(data, rawResponse.code, rawResponse.headers.toMultimap())
            }
            // Non-success statuses that isClientError accepts keep their body text. All other
            // remaining statuses fall through to ServerError.
            rawResponse.isClientError -> ClientError(rawResponse.body?.string(), rawResponse.code, rawResponse.headers.toMultimap())
            else -> ServerError(null, rawResponse.body?.string(), rawResponse.code, rawResponse.headers.toMultimap())
        } }

        // Maps the response category to either the decoded SaveProfileResponse or a thrown
        // exception. No status is returned to the caller as a value.
        return when (response.responseType) {
            ResponseType.Success -> (response as Success<*>).data as SaveProfileResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = response as ClientError<*>
                throw ClientException(localVarError.body as? String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = response as ServerError<*>
                // The server error text becomes the exception message, or "Server error" when
                // there was no body.
                throw ServerException(localVarError.body as? String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * アイコン保存
     * アイコン変更の保存 
     * @param iconId アイコンID
     * @return SaveProfileIconResponse
     * @throws IllegalStateException If the API returns an informational or redirection response
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun saveProfileIcon(iconId: kotlin.Int) : SaveProfileIconResponse {
        // The icon id is sent as the "icon_id" form field layered over ApiClient.defaultParams. An
        // id of 12 becomes "12" and replaces any default with that key.
        val localVariableBody = ApiClient.defaultParams + mapOf("icon_id" to iconId.toString())
        val localVariableQuery = mutableMapOf<String, List<String>>()
        // "icon_id" is always present, so the map is never empty and the multipart Content-Type is
        // always set here.
        val localVariableHeaders: MutableMap<String,String> = if (localVariableBody.isEmpty()) {
            mutableMapOf()
        } else {
            mutableMapOf("Content-Type" to "multipart/form-data")
        }
        // POST to /profile/icon/save, with an empty query map as in saveProfile.
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/profile/icon/save",
            query = localVariableQuery,
            headers = localVariableHeaders,
        )

        // Same URL validation as the other two methods: an unparseable baseUrl throws before any
        // request is made.
        val url = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        var urlBuilder = url.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        localVariableConfig.query.forEach { query ->
            query.value.forEach { queryValue ->
                urlBuilder = urlBuilder.addQueryParameter(query.key, queryValue)
            }
        }
        val requestUrl = urlBuilder.build()

        // Same precedence as before: custom headers derived from the form map win over the
        // per-call and default headers.
        val headers = ApiClient.defaultHeaders + localVariableConfig.headers + getCustomHeaderFromParams(localVariableBody, localVariableConfig.query)
        if ((headers[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Media types without parameters such as "; charset=..."
        val contentType = (headers[ApiClient.ContentType] as String).substringBefore(";").lowercase(Locale.getDefault())
        val accept = (headers[ApiClient.Accept] as String).substringBefore(";").lowercase(Locale.getDefault())

        // Encoding follows the merged Content-Type exactly as in saveProfile, with the single icon
        // field plus any default params.
        fun localVariableRequestBody(): RequestBody = when (contentType) {
            ApiClient.FormDataMediaType -> {
                var formBuilder = FormBody.Builder()
                localVariableBody.forEach { (key, value) ->
                    formBuilder = formBuilder.add(key, value)
                }
                formBuilder.build()
            }
            ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                .toRequestBody(contentType.toMediaTypeOrNull())
            ApiClient.XmlMediaType -> TODO("xml not currently supported.")
            else -> TODO("requestBody currently only supports JSON body and File body.")
        }

        var requestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(requestUrl).delete()
            RequestMethod.GET -> Request.Builder().url(requestUrl)
            RequestMethod.HEAD -> Request.Builder().url(requestUrl).head()
            RequestMethod.PATCH -> Request.Builder().url(requestUrl).patch(localVariableRequestBody())
            RequestMethod.PUT -> Request.Builder().url(requestUrl).put(localVariableRequestBody())
            RequestMethod.POST -> Request.Builder().url(requestUrl).post(localVariableRequestBody())
            RequestMethod.OPTIONS -> Request.Builder().url(requestUrl).method("OPTIONS", null)
        }
        headers.forEach { header ->
            requestBuilder = requestBuilder.addHeader(header.key, header.value)
        }
        val realRequest = requestBuilder.build()

        val requestTime = System.currentTimeMillis()
        // Blocks until the server answers; I/O failures propagate as thrown exceptions.
        val rawResponse = ApiClient.client.newCall(realRequest).execute()
        val responseTime = System.currentTimeMillis()
        // Reports the server's Date header together with the local request and response times
        val date = rawResponse.header("Date")
        if (date != null) {
            ApiClient.networkTimeCallback?.invoke(requestTime, responseTime, date)
        }

        // Same classification order: redirect, informational, success, client error, then
        // everything else as a server error.
        val response: ApiInfrastructureResponse<SaveProfileIconResponse?> = rawResponse.use { when {
            rawResponse.isRedirect -> Redirection(rawResponse.code, rawResponse.headers.toMultimap())
            rawResponse.isInformational -> Informational(rawResponse.message, rawResponse.code, rawResponse.headers.toMultimap())
            rawResponse.isSuccessful -> {
                val body = rawResponse.body
                val data = if (body == null) {
                    null
                } else {
                    if (accept != ApiClient.JsonMediaType) TODO()
                    Serializer.moshi.adapter(SaveProfileIconResponse::class.java).fromJson(body.source())
                }
                Success(data, rawResponse.code, rawResponse.headers.toMultimap())
            }
            rawResponse.isClientError -> ClientError(rawResponse.body?.string(), rawResponse.code, rawResponse.headers.toMultimap())
            else -> ServerError(null, rawResponse.body?.string(), rawResponse.code, rawResponse.headers.toMultimap())
        } }

        // A successful call returns the decoded SaveProfileIconResponse. Error statuses surface as
        // ClientException or ServerException with the response text.
        return when (response.responseType) {
            ResponseType.Success -> (response as Success<*>).data as SaveProfileIconResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = response as ClientError<*>
                throw ClientException(localVarError.body as? String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = response as ServerError<*>
                // Falls back to the fixed text "Server error" only when the response had no body
                // at all.
                throw ServerException(localVarError.body as? String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

}
