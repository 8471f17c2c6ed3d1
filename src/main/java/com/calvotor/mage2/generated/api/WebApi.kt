/*
 * Wraps the web endpoints of one HTTP API. Each public method fixes a path and an HTTP method,
 * turns its arguments into query parameters (GET) or form fields (POST), sends the request
 * synchronously, and maps the status to a decoded model or to an exception. GET operations merge
 * ApiClient.defaultParams into the query through mergeMultiValueWith. POST operations add
 * defaultParams to the body map instead, where an operation field with the same name replaces the
 * default. Most methods inline the whole build, send and classify sequence; a few hand a
 * RequestConfig to request, and the private helpers buildRequestBody and requestBody turn a map
 * into a form body or a JSON body. On success a method returns the decoded model; a client error
 * throws ClientException, any other unclassified status throws ServerException, and informational
 * or redirect answers throw IllegalStateException.
 */
package com.calvotor.mage2.generated.api

import app.util3.ComposeUtil
import com.calvotor.mage2.generated.infrastructure.ApiClient
import com.calvotor.mage2.generated.infrastructure.ApiInfrastructureResponse
import com.calvotor.mage2.generated.infrastructure.ClientError
import com.calvotor.mage2.generated.infrastructure.ClientException
import com.calvotor.mage2.generated.infrastructure.Informational
import com.calvotor.mage2.generated.infrastructure.MultiValueMap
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
import com.calvotor.mage2.generated.model.GetWebEpisodeDetailResponse
import com.calvotor.mage2.generated.model.GetWebEpisodeFirstResponse
import com.calvotor.mage2.generated.model.GetWebEpisodeNextTimeResponse
import com.calvotor.mage2.generated.model.GetWebLawResponse
import com.calvotor.mage2.generated.model.GetWebLawStatusResponse
import com.calvotor.mage2.generated.model.GetWebMangaReaderResponse
import com.calvotor.mage2.generated.model.GetWebPointHistoryListResponse
import com.calvotor.mage2.generated.model.GetWebPurchaseTitleResponse
import com.calvotor.mage2.generated.model.GetWebRecommendTitleListResponse
import com.calvotor.mage2.generated.model.GetWebShopListResponse
import com.calvotor.mage2.generated.model.GetWebShopPointSubscriptionResponse
import com.calvotor.mage2.generated.model.GetWebSitemapResponse
import com.calvotor.mage2.generated.model.GetWebTopUpdatedTitleResponse
import com.calvotor.mage2.generated.model.WebAccountEmailPresaveResponse
import com.calvotor.mage2.generated.model.WebAccountPasswordPreresetResponse
import com.calvotor.mage2.generated.model.WebAccountPasswordPresaveResponse
import com.calvotor.mage2.generated.model.WebPreSaveAccountResponse
import com.calvotor.mage2.generated.model.WebResetAccountPasswordResponse
import com.calvotor.mage2.generated.model.WebSaveAccountEmailResponse
import com.calvotor.mage2.generated.model.WebSaveAccountPasswordResponse
import com.calvotor.mage2.generated.model.WebSaveAccountResponse
import com.calvotor.mage2.generated.model.WebStripeOutrightResponse
import com.calvotor.mage2.generated.model.WebStripeSubscriptionCancelResponse
import com.calvotor.mage2.generated.model.WebStripeSubscriptionResponse
import com.calvotor.mage2.generated.model.WebUserLoginResponse
import com.calvotor.mage2.generated.model.WebUserLogoutResponse
import java.io.IOException
import java.util.Locale
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Each method builds one request, runs it synchronously through ComposeUtil.executeRequest, and either
 * returns the decoded body or throws. Nothing is retried here.
 */
class WebApi(basePath: kotlin.String = ApiClient.defaultBasePath) : ApiClient(basePath) {
    /**
     * Checks the web account report country.
     * @return BaseResponse
     */
    @Suppress("UNCHECKED_CAST")
    fun checkWebAccountReportCountry() : BaseResponse {
        // This GET sends no body, so the value stays null. Only the PATCH, PUT and POST branches
        // below read it, and the fixed GET method never enters them.
        val localVariableBody: kotlin.Any? = null
        // The operation has no parameters of its own, so the query that reaches the URL is
        // whatever mergeMultiValueWith produces from ApiClient.defaultParams and this empty map.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = emptyMap()
        // The method is a constant, and every later choice follows from it: the extra headers,
        // which request branch runs, and whether a body is built.
        val localVariableMethod = RequestMethod.GET
        // With the method fixed to GET the condition is false, so this is always the empty map.
        // Content-Type must then come from ApiClient.defaultHeaders or from addCustomHeaders, or
        // the check further down throws.
        val localVariableHeaders: Map<kotlin.String, kotlin.String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()

        // Method, path, headers and merged query travel together in this config. The URL builder,
        // addCustomHeaders and the method switch below all read from the config rather than from
        // the locals.
        val localVariableConfig = RequestConfig(
            localVariableMethod,
            "/web/account/report/country/check",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // toHttpUrlOrNull gives null for text OkHttp cannot parse as an http or https URL, for
        // example a base without a scheme. The elvis turns that into an IllegalStateException
        // before anything is sent.
        val localVariableBaseUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // trimStart drops the leading slash, so "/web/account/report/country/check" is appended as
        // the segments web, account, report, country and check. Without it the path would begin
        // with an empty segment.
        var localVariableUrlBuilder = localVariableBaseUrl.newBuilder()
            .addPathSegments(localVariableConfig.path.trimStart('/'))
        // Each value in a key's list becomes its own parameter, so a key mapped to two values
        // appears twice in the URL. addQueryParameter percent-encodes name and value, and the
        // builder is reassigned with the instance the call returns.
        localVariableConfig.query.forEach { query ->
            query.value.forEach { queryValue ->
                localVariableUrlBuilder = localVariableUrlBuilder.addQueryParameter(query.key, queryValue)
            }
        }
        // The built HttpUrl cannot change afterwards, and whichever request branch runs below uses
        // it.
        val localVariableUrl = localVariableUrlBuilder.build()

        // The map handed over is defaultHeaders plus the config headers, and Kotlin map addition
        // lets the right-hand map win on a duplicate key. The map addCustomHeaders returns is the
        // one checked and sent.
        val localVariableRequestHeaders = ComposeUtil.addCustomHeaders(
            localVariableConfig,
            this,
            null,
            ApiClient.defaultHeaders + localVariableConfig.headers
        )
        // A missing key and an empty value both collapse to "" and throw, so no request leaves
        // without a Content-Type, even this GET that carries no body.
        if ((localVariableRequestHeaders[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        // Accept gets the same check because its value later decides whether a successful body is
        // decoded.
        if ((localVariableRequestHeaders[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Only the media type before the first ';' is kept, and it is lowercased.
        // "Multipart/Form-Data; boundary=x" becomes "multipart/form-data" before it is compared
        // with the ApiClient constants.
        val contentType = (localVariableRequestHeaders[ApiClient.ContentType] as kotlin.String)
            .substringBefore(";").lowercase(Locale.getDefault())
        // Accept is reduced the same way, e.g. "application/json; charset=utf-8" becomes
        // "application/json", so a charset parameter does not block JSON decoding.
        val accept = (localVariableRequestHeaders[ApiClient.Accept] as kotlin.String)
            .substringBefore(";").lowercase(Locale.getDefault())

        // The branch is chosen from the config's method, which is the GET set above, so the plain
        // GET builder is the one produced.
        var localVariableRequestBuilder: Request.Builder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(localVariableUrl).delete()
            RequestMethod.GET -> Request.Builder().url(localVariableUrl)
            RequestMethod.HEAD -> Request.Builder().url(localVariableUrl).head()
            // For the body-carrying methods the reduced Content-Type picks the encoding: form data
            // becomes multipart parts built from the body map, and JSON is that map serialised by
            // Moshi.
            RequestMethod.PATCH -> {
                val localVariableBuilder = Request.Builder().url(localVariableUrl)
                when (contentType) {
                    ApiClient.FormDataMediaType -> {
                        // Each key and value of the body map becomes one form-data part.
                        // setType(MultipartBody.FORM) is applied before build, so the parts go out
                        // as multipart/form-data.
                        val multipartBuilder = MultipartBody.Builder()
                        (localVariableBody as Map<kotlin.String, kotlin.String>).forEach { (key, value) ->
                            multipartBuilder.addFormDataPart(key, value)
                        }
                        localVariableBuilder.patch(multipartBuilder.setType(MultipartBody.FORM).build())
                    }
                    // The JSON body takes its media type from the reduced Content-Type string.
                    // toMediaTypeOrNull yields null for text it cannot parse, which leaves the
                    // body without a type.
                    ApiClient.JsonMediaType -> localVariableBuilder.patch(
                        Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                            .toRequestBody(contentType.toMediaTypeOrNull())
                    )
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.PUT -> {
                val localVariableBuilder = Request.Builder().url(localVariableUrl)
                when (contentType) {
                    ApiClient.FormDataMediaType -> {
                        val multipartBuilder = MultipartBody.Builder()
                        (localVariableBody as Map<kotlin.String, kotlin.String>).forEach { (key, value) ->
                            multipartBuilder.addFormDataPart(key, value)
                        }
                        localVariableBuilder.put(multipartBuilder.setType(MultipartBody.FORM).build())
                    }
                    ApiClient.JsonMediaType -> localVariableBuilder.put(
                        Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                            .toRequestBody(contentType.toMediaTypeOrNull())
                    )
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.POST -> {
                val localVariableBuilder = Request.Builder().url(localVariableUrl)
                when (contentType) {
                    ApiClient.FormDataMediaType -> {
                        val multipartBuilder = MultipartBody.Builder()
                        (localVariableBody as Map<kotlin.String, kotlin.String>).forEach { (key, value) ->
                            multipartBuilder.addFormDataPart(key, value)
                        }
                        localVariableBuilder.post(multipartBuilder.setType(MultipartBody.FORM).build())
                    }
                    ApiClient.JsonMediaType -> localVariableBuilder.post(
                        Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                            .toRequestBody(contentType.toMediaTypeOrNull())
                    )
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            // Request.Builder has no dedicated OPTIONS call, so the method name is set directly
            // with a null body.
            RequestMethod.OPTIONS -> Request.Builder().url(localVariableUrl).method("OPTIONS", null)
        }

        // addHeader appends instead of replacing, but the source map holds one value per key, so
        // each header name is sent once.
        localVariableRequestHeaders.forEach { header ->
            localVariableRequestBuilder = localVariableRequestBuilder.addHeader(header.key, header.value)
        }
        // The request cannot change from here on; the rest of the method sends it and interprets
        // the answer.
        val localVariableRequest = localVariableRequestBuilder.build()

        // The two timestamps bracket only the executeRequest call, so the time spent building the
        // request is not part of the interval passed on.
        val requestStartTime = System.currentTimeMillis()
        // The request is handed, together with the companion object, to
        // ComposeUtil.executeRequest, and all that follows works on the response it returns. Some
        // later methods call ApiClient.client directly instead.
        val response = ComposeUtil.executeRequest(ApiClient.Companion, localVariableRequest)
        val responseReceivedTime = System.currentTimeMillis()
        // Reports the request timing together with the server's Date header.
        val dateHeader = response.header("Date")
        // Nothing is reported when the server sends no Date header or no callback is registered.
        // With start 1000 and end 1250 the callback receives that 250 ms span together with the
        // raw Date text.
        if (dateHeader != null) {
            ApiClient.networkTimeCallback?.invoke(requestStartTime, responseReceivedTime, dateHeader)
        }

        // The checks run top to bottom, so redirects are recognised before the success test, and
        // any response the first four checks do not claim becomes a ServerError.
        val localVariableResponse: ApiInfrastructureResponse<BaseResponse?> = when {
            response.isRedirect -> Redirection(
                response.code,
                response.headers.toMultimap()
            )
            response.isInformational -> Informational(
                response.message,
                response.code,
                response.headers.toMultimap()
            )
            response.isSuccessful -> {
                // In OkHttp's Kotlin API the body is nullable; a null body is kept as null data
                // here rather than being treated as an error.
                val responseBody = response.body
                val data = if (responseBody == null) {
                    null
                } else {
                    if (accept != ApiClient.JsonMediaType) {
                        TODO()
                    }
                    // Moshi reads directly from the body's stream, which is why decoding must
                    // finish before response.close() further down.
                    Serializer.moshi.adapter(BaseResponse::class.java).fromJson(responseBody.source())
                }
                // The status code and all headers, as a multimap, are kept beside the data,
                // although the code below only reads the data.
                Success(
                    data,
                    response.code,
                    response.headers.toMultimap()
                )
            }
            // string() reads the whole error body into memory now, before the close below, so it
            // can later become the exception message.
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
        // Closing after classification releases the connection; every body read needed above has
        // already completed.
        response.close()

        when (localVariableResponse.responseType) {
            // A success whose body is absent or decodes to null leaves data null, and the cast to
            // the non-null BaseResponse then throws instead of returning.
            ResponseType.Success -> return (localVariableResponse as Success<*>).data as BaseResponse
            // Informational and redirect responses are classified but never turned into a value;
            // both surface as IllegalStateException.
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVariableError = localVariableResponse as ClientError<*>
                // The error body read above becomes the message. Only a body that is not a String,
                // here a null one, falls back to "Client error".
                throw ClientException((localVariableError.body as? kotlin.String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVariableError = localVariableResponse as ServerError<*>
                // Statuses that reached the final else of the classification end here. The body
                // text is the message when it is a String, and "Server error" otherwise.
                throw ServerException((localVariableError.body as? kotlin.String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }
    /**
     * Gets the episode detail.
     * @param episodeId ID of the episode
     * @return GetWebEpisodeDetailResponse
     */
    @Suppress("UNCHECKED_CAST")
    fun getWebEpisodeDetail(episodeId: Int) : GetWebEpisodeDetailResponse {
        // There is no request body for this GET. The null only matters to the body-building
        // branches, which a GET never enters.
        val localVariableBody: kotlin.Any? = null
        // The Int is written as text in a one-element list, so episodeId 42 contributes the key
        // episode_id with the list ["42"].
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf(
                "episode_id" to listOf("$episodeId")
        )
        val localVariableMethod = RequestMethod.GET
        // This is always empty because the method is the constant GET; the multipart header only
        // appears for POST.
        val localVariableHeaders: Map<kotlin.String, kotlin.String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()

        // The path is /web/episode, and the query is defaultParams merged with episode_id through
        // mergeMultiValueWith.
        val localVariableConfig = RequestConfig(
            localVariableMethod,
            "/web/episode",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // A baseUrl that does not parse raises IllegalStateException, so a bad configuration is
        // reported before any header work.
        val localVariableBaseUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        var localVariableUrlBuilder = localVariableBaseUrl.newBuilder()
            .addPathSegments(localVariableConfig.path.trimStart('/'))
        // For episodeId 42 this adds episode_id=42, plus one parameter for each value that the
        // defaults contribute.
        localVariableConfig.query.forEach { query ->
            query.value.forEach { queryValue ->
                localVariableUrlBuilder = localVariableUrlBuilder.addQueryParameter(query.key, queryValue)
            }
        }
        val localVariableUrl = localVariableUrlBuilder.build()

        // addCustomHeaders is given the config, this client and a null body. Its returned map is
        // what the two checks below inspect and what the builder sends.
        val localVariableRequestHeaders = ComposeUtil.addCustomHeaders(
            localVariableConfig,
            this,
            null,
            ApiClient.defaultHeaders + localVariableConfig.headers
        )
        // An absent or empty Content-Type aborts the call, even for this GET without a body.
        if ((localVariableRequestHeaders[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((localVariableRequestHeaders[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Only the body branches compare this bare lowercase media type, and the GET used here
        // does not take them.
        val contentType = (localVariableRequestHeaders[ApiClient.ContentType] as kotlin.String)
            .substringBefore(";").lowercase(Locale.getDefault())
        // The reduced Accept value is compared later with JsonMediaType before a success body is
        // decoded.
        val accept = (localVariableRequestHeaders[ApiClient.Accept] as kotlin.String)
            .substringBefore(";").lowercase(Locale.getDefault())

        // The request is built from the config's method; with GET fixed above, it carries no body.
        var localVariableRequestBuilder: Request.Builder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(localVariableUrl).delete()
            RequestMethod.GET -> Request.Builder().url(localVariableUrl)
            RequestMethod.HEAD -> Request.Builder().url(localVariableUrl).head()
            RequestMethod.PATCH -> {
                val localVariableBuilder = Request.Builder().url(localVariableUrl)
                when (contentType) {
                    ApiClient.FormDataMediaType -> {
                        val multipartBuilder = MultipartBody.Builder()
                        (localVariableBody as Map<kotlin.String, kotlin.String>).forEach { (key, value) ->
                            multipartBuilder.addFormDataPart(key, value)
                        }
                        localVariableBuilder.patch(multipartBuilder.setType(MultipartBody.FORM).build())
                    }
                    ApiClient.JsonMediaType -> localVariableBuilder.patch(
                        Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                            .toRequestBody(contentType.toMediaTypeOrNull())
                    )
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.PUT -> {
                val localVariableBuilder = Request.Builder().url(localVariableUrl)
                when (contentType) {
                    ApiClient.FormDataMediaType -> {
                        val multipartBuilder = MultipartBody.Builder()
                        (localVariableBody as Map<kotlin.String, kotlin.String>).forEach { (key, value) ->
                            multipartBuilder.addFormDataPart(key, value)
                        }
                        localVariableBuilder.put(multipartBuilder.setType(MultipartBody.FORM).build())
                    }
                    ApiClient.JsonMediaType -> localVariableBuilder.put(
                        Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                            .toRequestBody(contentType.toMediaTypeOrNull())
                    )
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.POST -> {
                val localVariableBuilder = Request.Builder().url(localVariableUrl)
                when (contentType) {
                    ApiClient.FormDataMediaType -> {
                        val multipartBuilder = MultipartBody.Builder()
                        (localVariableBody as Map<kotlin.String, kotlin.String>).forEach { (key, value) ->
                            multipartBuilder.addFormDataPart(key, value)
                        }
                        localVariableBuilder.post(multipartBuilder.setType(MultipartBody.FORM).build())
                    }
                    ApiClient.JsonMediaType -> localVariableBuilder.post(
                        Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                            .toRequestBody(contentType.toMediaTypeOrNull())
                    )
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.OPTIONS -> Request.Builder().url(localVariableUrl).method("OPTIONS", null)
        }

        // Headers are added after the method branch so they apply to whichever builder that branch
        // produced.
        localVariableRequestHeaders.forEach { header ->
            localVariableRequestBuilder = localVariableRequestBuilder.addHeader(header.key, header.value)
        }
        val localVariableRequest = localVariableRequestBuilder.build()

        // Only the executeRequest call falls between the two timestamps.
        val requestStartTime = System.currentTimeMillis()
        val response = ComposeUtil.executeRequest(ApiClient.Companion, localVariableRequest)
        val responseReceivedTime = System.currentTimeMillis()
        // Reports the request timing together with the server's Date header.
        val dateHeader = response.header("Date")
        // The callback gets the request start, the response arrival and the Date header text. It
        // is skipped when either the header or the callback is missing.
        if (dateHeader != null) {
            ApiClient.networkTimeCallback?.invoke(requestStartTime, responseReceivedTime, dateHeader)
        }

        // Classification order is redirect, informational, success, client error, and finally
        // server error for everything left.
        val localVariableResponse: ApiInfrastructureResponse<GetWebEpisodeDetailResponse?> = when {
            response.isRedirect -> Redirection(
                response.code,
                response.headers.toMultimap()
            )
            response.isInformational -> Informational(
                response.message,
                response.code,
                response.headers.toMultimap()
            )
            response.isSuccessful -> {
                val responseBody = response.body
                val data = if (responseBody == null) {
                    null
                } else {
                    if (accept != ApiClient.JsonMediaType) {
                        TODO()
                    }
                    // The body stream is decoded into GetWebEpisodeDetailResponse by the shared
                    // Serializer.moshi instance.
                    Serializer.moshi.adapter(GetWebEpisodeDetailResponse::class.java).fromJson(responseBody.source())
                }
                Success(
                    data,
                    response.code,
                    response.headers.toMultimap()
                )
            }
            // The error body is copied into a String now because the response is closed right
            // after this when.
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
        // Every body read is complete before this close, so nothing is read from a released
        // stream.
        response.close()

        when (localVariableResponse.responseType) {
            // A null decoded body makes this cast throw, so a caller only ever receives a non-null
            // GetWebEpisodeDetailResponse.
            ResponseType.Success -> return (localVariableResponse as Success<*>).data as GetWebEpisodeDetailResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVariableError = localVariableResponse as ClientError<*>
                // The exception message is the server's error body text, or "Client error" when
                // there was none.
                throw ClientException((localVariableError.body as? kotlin.String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVariableError = localVariableResponse as ServerError<*>
                // Any status left to the final else of the classification throws ServerException,
                // carrying the body text when there is one.
                throw ServerException((localVariableError.body as? kotlin.String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * 第一話取得
     *
     * @param titleId 
     * @return GetWebEpisodeFirstResponse
     */
    fun getWebEpisodeFirst(titleId: kotlin.Int) : GetWebEpisodeFirstResponse {
        // title_id carries the Int as text, so titleId 7 becomes ["7"]. The map is typed
        // MultiValueMap and is not changed after this line.
        val localVariableQuery: MultiValueMap = mutableMapOf<String, List<String>>("title_id" to listOf("$titleId"))
        // The method is fixed, which keeps the header expression below at its empty branch.
        val localVariableMethod = RequestMethod.GET

        // Multipart content type is only set for POST requests
        val localVariableHeaders: Map<String, String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()

        // Arguments are positional here: method, path, headers, then the query merged with
        // defaultParams.
        val localVariableConfig = RequestConfig(
            localVariableMethod,
            "/web/episode/first",
            localVariableHeaders,
            ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // Building, sending and decoding into GetWebEpisodeFirstResponse happen inside request;
        // this method only reads the ApiInfrastructureResponse it returns.
        val localVarResponse = request<GetWebEpisodeFirstResponse>(
            localVariableConfig
        )

        // The when supplies the return value, so each ResponseType either yields the model or
        // throws.
        return when (localVarResponse.responseType) {
            // A Success with null data makes this non-null cast throw rather than return null.
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetWebEpisodeFirstResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // The body becomes the exception message when it is a String; otherwise the fixed
                // text "Client error" is used.
                throw ClientException((localVarError.body as? String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                // Server-side failures surface the same way, with the body text when it is a
                // String.
                throw ServerException((localVarError.body as? String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * 次エピソードの時間取得
     *
     * @param episodeId 
     * @return GetWebEpisodeNextTimeResponse
     */
    fun getWebEpisodeNextTime(episodeId: kotlin.Int) : GetWebEpisodeNextTimeResponse {
        // episode_id is the only operation parameter: episodeId 42 is sent as episode_id=42 next
        // to the merged defaults.
        val localVariableQuery: MultiValueMap = mutableMapOf<String, List<String>>("episode_id" to listOf("$episodeId"))
        // Because GET is fixed, no multipart Content-Type is ever added for this call.
        val localVariableMethod = RequestMethod.GET

        // Multipart content type is only set for POST requests
        val localVariableHeaders: Map<String, String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()

        // The path is /web/episode/nexttime; headers and merged query are passed positionally.
        val localVariableConfig = RequestConfig(
            localVariableMethod,
            "/web/episode/nexttime",
            localVariableHeaders,
            ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // request performs the call and yields an ApiInfrastructureResponse typed for
        // GetWebEpisodeNextTimeResponse.
        val localVarResponse = request<GetWebEpisodeNextTimeResponse>(
            localVariableConfig
        )

        // Each ResponseType maps to one outcome: the data on success, an exception for every other
        // type.
        return when (localVarResponse.responseType) {
            // Null data on success fails this cast, so null is never returned.
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetWebEpisodeNextTimeResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // ClientException carries the body text when the error response had a String body.
                throw ClientException((localVarError.body as? String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                // ServerException follows the same message rule, with "Server error" as the
                // fallback.
                throw ServerException((localVarError.body as? String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Fetches /web/law as a GET that carries only the default parameters. The whole build, send
     * and classify sequence runs inline, and the request is sent with ApiClient.client rather than
     * ComposeUtil.executeRequest.
     */
    @Suppress("UNCHECKED_CAST")
    fun getWebLaw() : GetWebLawResponse {
        // Fixed to GET, so the header map below is empty and no body is built.
        val localVariableMethod = RequestMethod.GET
        // mapOf() plays the same role here as emptyMap() elsewhere; the multipart entry is only
        // for POST.
        val localVariableHeaders: Map<String, String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else mapOf()
        // Merging an empty map leaves the query as whatever defaultParams contributes through
        // mergeMultiValueWith.
        val localVariableQuery = ApiClient.defaultParams.mergeMultiValueWith(mapOf())

        // Named arguments make the order irrelevant. The config feeds the URL loop, the header
        // merge and the method switch.
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/web/law",
            headers = localVariableHeaders,
            query = localVariableQuery
        )
        // Null because a GET sends no body; only the body branches, which are not reached, cast
        // it.
        val localVariableBody: Any? = null

        // An unparseable baseUrl ends the call here with IllegalStateException.
        val url = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // The leading slash is trimmed so "web" and "law" are appended as two segments under the
        // base path.
        var urlBuilder = url.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        // Destructuring gives each key with its list, and every value becomes a separate
        // parameter.
        for ((key, values) in localVariableConfig.query) {
            for (value in values) {
                urlBuilder = urlBuilder.addQueryParameter(key, value)
            }
        }
        // The final URL, including every default query parameter.
        val requestUrl = urlBuilder.build()

        // The three maps are combined left to right, and the later map wins on a shared key. A
        // header from getCustomHeaderFromParams therefore overrides the config header, which
        // overrides defaultHeaders.
        val headers = ApiClient.defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(null, localVariableConfig.query)
        // These checks read ApiClient.contentType and ApiClient.accept; either one missing or
        // empty throws before the request is built.
        if ((headers[ApiClient.contentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // lowercase() with no argument uses the invariant locale, so "Application/JSON;
        // charset=utf-8" becomes "application/json" whatever the device language.
        val requestContentType = (headers[ApiClient.contentType] as String).substringBefore(";").lowercase()
        // Accept is reduced the same way and later decides whether the success body may be decoded
        // as JSON.
        val acceptMediaType = (headers[ApiClient.accept] as String).substringBefore(";").lowercase()

        // The config was built with GET, so the GET branch supplies the builder; the other
        // branches show how body methods would encode.
        var requestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(requestUrl).delete()
            RequestMethod.GET -> Request.Builder().url(requestUrl)
            RequestMethod.HEAD -> Request.Builder().url(requestUrl).head()
            RequestMethod.PATCH -> {
                val builder = Request.Builder().url(requestUrl)
                when (requestContentType) {
                    // Here form data is built with FormBody, which sends the fields URL-encoded
                    // rather than as the multipart parts used by the methods above.
                    ApiClient.formDataMediaType -> {
                        var formBuilder = FormBody.Builder()
                        // Each entry is appended to the form in the map's iteration order.
                        for ((key, value) in localVariableBody as Map<String, String>) {
                            formBuilder = formBuilder.add(key, value)
                        }
                        builder.patch(formBuilder.build())
                    }
                    // For a JSON Content-Type the body map is serialised as one object and typed
                    // with the reduced Content-Type.
                    ApiClient.jsonMediaType -> builder.patch(
                        Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                            .toRequestBody(requestContentType.toMediaTypeOrNull())
                    )
                    ApiClient.xmlMediaType -> throw NotImplementedError("An operation is not implemented: xml not currently supported.")
                    else -> throw NotImplementedError("An operation is not implemented: requestBody currently only supports JSON body and File body.")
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
                    ApiClient.xmlMediaType -> throw NotImplementedError("An operation is not implemented: xml not currently supported.")
                    else -> throw NotImplementedError("An operation is not implemented: requestBody currently only supports JSON body and File body.")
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
                    ApiClient.xmlMediaType -> throw NotImplementedError("An operation is not implemented: xml not currently supported.")
                    else -> throw NotImplementedError("An operation is not implemented: requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.OPTIONS -> Request.Builder().url(requestUrl).method("OPTIONS", null)
        }
        // Each merged header is appended once, since the map has unique keys.
        for ((key, value) in headers) {
            requestBuilder = requestBuilder.addHeader(key, value)
        }
        // This is the Request the client executes.
        val request = requestBuilder.build()

        val requestStart = System.currentTimeMillis()
        // execute() blocks the calling thread until the response headers arrive. If the call fails
        // it throws IOException, which leaves this method before any classification.
        val response = ApiClient.client.newCall(request).execute()
        val requestEnd = System.currentTimeMillis()
        // Report the request timing together with the server's Date header.
        val date = response.header("Date")
        // The timing pair and the Date text are reported only when the header exists and a
        // callback is set.
        if (date != null) {
            ApiClient.networkTimeCallback?.invoke(requestStart, requestEnd, date)
        }

        // The response falls into one of five ApiInfrastructureResponse types, tested in a fixed
        // order.
        val localVariableResponse: ApiInfrastructureResponse<GetWebLawResponse?> = when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> {
                val body = response.body
                val data = if (body == null) {
                    null
                } else {
                    if (acceptMediaType != ApiClient.jsonMediaType) {
                        throw NotImplementedError()
                    }
                    // Decoding reads from the open body, so it has to run before the close below.
                    Serializer.moshi.adapter(GetWebLawResponse::class.java).fromJson(body.source())
                }
                // The code and the header multimap are kept with the data, though only the data is
                // returned.
                Success(data, response.code, response.headers.toMultimap())
            }
            // The error body is read as text now, while the response is still open.
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        }
        // Releasing the response after all reads frees its connection.
        response.close()

        return when (localVariableResponse.responseType) {
            // A missing body or a JSON null makes this cast throw, so callers never get null.
            ResponseType.Success -> (localVariableResponse as Success<*>).data as GetWebLawResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVariableResponse as ClientError<*>
                // The server's error text becomes the message, or "Client error" when no String
                // body was read.
                throw ClientException(localVarError.body as? String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVariableResponse as ServerError<*>
                // ServerException uses the error text in the same way.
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
        // The form fields are defaultParams followed by the consent fields, and map addition lets
        // a consent field replace a default of the same name. isConsent 1, termsOfServiceId 3 and
        // privacyPolicyId 5 are sent as "1", "3" and "5"; birthday is sent unchanged.
        val localVariableBody = ApiClient.defaultParams + mapOf(
            "birthday" to birthday,
            "is_consent" to isConsent.toString(),
            "terms_of_service_id" to termsOfServiceId.toString(),
            "privacy_policy_id" to privacyPolicyId.toString()
        )

        // A POST with an explicit multipart Content-Type and an empty query, so the default
        // parameters are carried only in the body and not on the URL.
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/web/law",
            headers = mapOf("Content-Type" to "multipart/form-data"),
            query = mapOf()
        )

        // A bad baseUrl throws before the form body is built.
        val url = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // Appends "web" and "law", the same path getWebLaw reads with GET, reached here with POST.
        var urlBuilder = url.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        // The query is empty for this POST, so the loop adds nothing.
        for ((key, values) in localVariableConfig.query) {
            for (value in values) {
                urlBuilder = urlBuilder.addQueryParameter(key, value)
            }
        }
        // The URL has no query string for this call.
        val requestUrl = urlBuilder.build()

        // getCustomHeaderFromParams receives the form fields and the empty query. Its map is added
        // last, so its entries win over both earlier maps on a shared key.
        val headers = ApiClient.defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(localVariableBody, localVariableConfig.query)
        // Content-Type is expected from the config here, since it was set explicitly. The check
        // fails only if a later map replaced it with an empty value.
        if ((headers[ApiClient.contentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // If "multipart/form-data" survives the merge, it reduces to exactly that text, which the
        // POST branch compares with formDataMediaType and jsonMediaType.
        val requestContentType = (headers[ApiClient.contentType] as String).substringBefore(";").lowercase()
        // The reduced Accept decides below whether the success body is decoded as JSON.
        val acceptMediaType = (headers[ApiClient.accept] as String).substringBefore(";").lowercase()

        // The config's method is POST, so only the POST branch builds the request; PATCH and PUT
        // repeat the same encoding.
        var requestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(requestUrl).delete()
            RequestMethod.GET -> Request.Builder().url(requestUrl)
            RequestMethod.HEAD -> Request.Builder().url(requestUrl).head()
            RequestMethod.PATCH -> {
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
                    ApiClient.xmlMediaType -> throw NotImplementedError("An operation is not implemented: xml not currently supported.")
                    else -> throw NotImplementedError("An operation is not implemented: requestBody currently only supports JSON body and File body.")
                }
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
                    ApiClient.xmlMediaType -> throw NotImplementedError("An operation is not implemented: xml not currently supported.")
                    else -> throw NotImplementedError("An operation is not implemented: requestBody currently only supports JSON body and File body.")
                }
                builder.put(body)
            }
            // The request body is chosen first and attached with post() afterwards.
            RequestMethod.POST -> {
                val builder = Request.Builder().url(requestUrl)
                val body = when (requestContentType) {
                    ApiClient.formDataMediaType -> {
                        // Form data goes into a FormBody, which gives a URL-encoded form rather
                        // than multipart parts.
                        var formBuilder = FormBody.Builder()
                        // Fields are added in map order. Map addition keeps the defaults first,
                        // and a default replaced by a consent field keeps its original position.
                        for ((key, value) in localVariableBody) {
                            formBuilder = formBuilder.add(key, value)
                        }
                        // The finished form is the value of this branch and becomes the POST body.
                        formBuilder.build()
                    }
                    // A JSON Content-Type would instead send the map as one object whose values
                    // are all strings, such as "is_consent":"1".
                    ApiClient.jsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(requestContentType.toMediaTypeOrNull())
                    ApiClient.xmlMediaType -> throw NotImplementedError("An operation is not implemented: xml not currently supported.")
                    else -> throw NotImplementedError("An operation is not implemented: requestBody currently only supports JSON body and File body.")
                }
                // The POST method is set with whichever body the when produced.
                builder.post(body)
            }
            RequestMethod.OPTIONS -> Request.Builder().url(requestUrl).method("OPTIONS", null)
        }
        // Every merged header is attached, including the multipart Content-Type from the config.
        for ((key, value) in headers) {
            requestBuilder = requestBuilder.addHeader(key, value)
        }
        val request = requestBuilder.build()

        val requestStart = System.currentTimeMillis()
        // This is a blocking call on ApiClient.client; an IOException from it propagates, as the
        // @Throws annotation declares.
        val response = ApiClient.client.newCall(request).execute()
        val requestEnd = System.currentTimeMillis()
        // Report the request timing together with the server's Date header.
        val date = response.header("Date")
        // The request interval and the server's Date text go to the optional callback only when
        // the header exists.
        if (date != null) {
            ApiClient.networkTimeCallback?.invoke(requestStart, requestEnd, date)
        }

        // Same classification order as the other inline methods: redirect, informational, success,
        // client error, else server error.
        val localVariableResponse: ApiInfrastructureResponse<BaseResponse?> = when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> {
                val body = response.body
                val data = if (body == null) {
                    null
                } else {
                    if (acceptMediaType != ApiClient.jsonMediaType) {
                        throw NotImplementedError()
                    }
                    // The success body is decoded into BaseResponse from the still-open stream.
                    Serializer.moshi.adapter(BaseResponse::class.java).fromJson(body.source())
                }
                Success(data, response.code, response.headers.toMultimap())
            }
            // The error text is read in full here so it is still available after the close that
            // follows.
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        }
        // After this point the response body can no longer be read.
        response.close()

        return when (localVariableResponse.responseType) {
            // A missing or null body makes the non-null cast throw.
            ResponseType.Success -> (localVariableResponse as Success<*>).data as BaseResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVariableResponse as ClientError<*>
                // The server's error text becomes the ClientException message when it is
                // available.
                throw ClientException(localVarError.body as? String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVariableResponse as ServerError<*>
                // Server errors surface the same way, with "Server error" as the fallback.
                throw ServerException(localVarError.body as? String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
    * 
    * 利用中コンテンツのステータス情報を取得
    * @return GetWebLawStatusResponse
    */
    @Suppress("UNCHECKED_CAST")
    fun getWebLawStatus( ) : GetWebLawStatusResponse {

        // No body is sent. The null only matters to the PATCH, PUT and POST branches, which the
        // GET method skips.
        val localVariableBody: kotlin.Any? = null
        // GET is fixed, so the header expression below picks its empty branch.
        val localVariableMethod = RequestMethod.GET
        val localVariableHeaders: Map<String, String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()
        // With no operation parameters, the query is only what defaultParams contributes through
        // mergeMultiValueWith.
        val localVariableQuery: Map<String, List<String>> = ApiClient.defaultParams.mergeMultiValueWith(emptyMap())

        // Config for /web/law/status, read by the URL builder, the header merge and the method
        // switch.
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/web/law/status",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        // baseUrl must parse as an http or https URL, or IllegalStateException is thrown.
        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        var urlBuilder = httpUrl.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        // Every value of every key becomes its own query parameter, and urlBuilder is reassigned
        // with the builder each call returns.
        localVariableConfig.query.forEach { query ->
            query.value.forEach { queryValue -> urlBuilder = urlBuilder.addQueryParameter(query.key, queryValue) }
        }
        // The final URL for /web/law/status with the default parameters.
        val url = urlBuilder.build()

        // Unlike the earlier methods, no custom header step runs here: only defaultHeaders and the
        // always-empty config headers are merged, so defaultHeaders alone must provide
        // Content-Type and Accept.
        val headers = ApiClient.defaultHeaders + localVariableConfig.headers
        // If defaultHeaders has no non-empty Content-Type, this operation stops here on every
        // call, before anything is sent.
        if ((headers[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // The bare media type, lowercased with the invariant locale.
        val contentType = (headers[ApiClient.ContentType] as String).substringBefore(";").lowercase()
        // Compared later with JsonMediaType before a success body may be decoded.
        val accept = (headers[ApiClient.Accept] as String).substringBefore(";").lowercase()

        // The GET branch is the one used, since the method was fixed above.
        var requestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> {
                val bodyBuilder = Request.Builder().url(url)
                when (contentType) {
                    // In these body branches, form data is built as multipart parts from the body
                    // map.
                    ApiClient.FormDataMediaType -> {
                        val formBody = MultipartBody.Builder()
                        (localVariableBody as Map<String, String>).forEach { (key, value) -> formBody.addFormDataPart(key, value) }
                        bodyBuilder.patch(formBody.build())
                    }
                    // The JSON body is serialised with Moshi and typed from the reduced
                    // Content-Type.
                    ApiClient.JsonMediaType -> bodyBuilder.patch(
                        Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                            .toRequestBody(contentType.toMediaTypeOrNull())
                    )
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.PUT -> {
                val bodyBuilder = Request.Builder().url(url)
                when (contentType) {
                    ApiClient.FormDataMediaType -> {
                        val formBody = MultipartBody.Builder()
                        (localVariableBody as Map<String, String>).forEach { (key, value) -> formBody.addFormDataPart(key, value) }
                        bodyBuilder.put(formBody.build())
                    }
                    ApiClient.JsonMediaType -> bodyBuilder.put(
                        Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                            .toRequestBody(contentType.toMediaTypeOrNull())
                    )
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.POST -> {
                val bodyBuilder = Request.Builder().url(url)
                when (contentType) {
                    ApiClient.FormDataMediaType -> {
                        val formBody = MultipartBody.Builder()
                        (localVariableBody as Map<String, String>).forEach { (key, value) -> formBody.addFormDataPart(key, value) }
                        bodyBuilder.post(formBody.build())
                    }
                    ApiClient.JsonMediaType -> bodyBuilder.post(
                        Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                            .toRequestBody(contentType.toMediaTypeOrNull())
                    )
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }
        // Each header from defaultHeaders is attached once.
        headers.forEach { header -> requestBuilder = requestBuilder.addHeader(header.key, header.value) }
        val request = requestBuilder.build()

        val requestTime = System.currentTimeMillis()
        // The blocking OkHttp call; a transport failure throws IOException out of this method.
        val response = ApiClient.client.newCall(request).execute()
        val responseTime = System.currentTimeMillis()
        // Lets the app compare its clock with the server's Date header
        response.header("Date")?.let { date ->
            ApiClient.networkTimeCallback?.invoke(requestTime, responseTime, date)
        }

        // The response becomes one of five ApiInfrastructureResponse types.
        val localVarResponse: ApiInfrastructureResponse<GetWebLawStatusResponse?> = when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            // The body, when there is one, is decoded inside let, so a response without a body
            // yields Success with null data.
            response.isSuccessful -> Success(
                response.body?.let { body ->
                    if (accept != ApiClient.JsonMediaType) TODO()
                    // Decoding from the source has to happen while the response is still open.
                    Serializer.moshi.adapter(GetWebLawStatusResponse::class.java).fromJson(body.source())
                },
                response.code,
                response.headers.toMultimap()
            )
            // The error body text is kept for the exception message.
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        }
        // The close comes after every read of the body above.
        response.close()

        return when (localVarResponse.responseType) {
            // Null data on success makes this cast throw.
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetWebLawStatusResponse 
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // The error text, or "Client error", becomes the message.
                throw ClientException((localVarError.body as? String) ?: "Client error")
                        }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                // ServerException uses the body text, or "Server error".
                throw ServerException((localVarError.body as? String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
    * 
    * マンガリーダー設定を取得
    * @return GetWebMangaReaderResponse
    */
    @Suppress("UNCHECKED_CAST")
    fun getWebMangaReader( ) : GetWebMangaReaderResponse {

        // Stays null since this GET has no body to send.
        val localVariableBody: kotlin.Any? = null
        // The constant GET method means no body branch is taken.
        val localVariableMethod = RequestMethod.GET
        val localVariableHeaders: Map<String, String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()
        // Only defaultParams reach the query, merged with an empty map.
        val localVariableQuery: Map<String, List<String>> = ApiClient.defaultParams.mergeMultiValueWith(emptyMap())

        // The config targets /web/manga_reader; the underscore stays inside the single segment
        // manga_reader.
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/web/manga_reader",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        // An invalid baseUrl stops the call with IllegalStateException.
        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // "web" and "manga_reader" are appended after the base path's segments.
        var urlBuilder = httpUrl.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        // Each default value becomes a separate query parameter.
        localVariableConfig.query.forEach { query ->
            query.value.forEach { queryValue -> urlBuilder = urlBuilder.addQueryParameter(query.key, queryValue) }
        }
        val url = urlBuilder.build()

        // The header set is defaultHeaders plus the empty config headers, with no custom header
        // step, so the required values depend on defaultHeaders alone.
        val headers = ApiClient.defaultHeaders + localVariableConfig.headers
        // A missing or empty Content-Type aborts before sending.
        if ((headers[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Parameters after ';' are dropped and the type is lowercased.
        val contentType = (headers[ApiClient.ContentType] as String).substringBefore(";").lowercase()
        // The reduced Accept value controls JSON decoding below.
        val accept = (headers[ApiClient.Accept] as String).substringBefore(";").lowercase()

        // Only the GET branch is reached for this operation.
        var requestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> {
                val bodyBuilder = Request.Builder().url(url)
                when (contentType) {
                    ApiClient.FormDataMediaType -> {
                        val formBody = MultipartBody.Builder()
                        (localVariableBody as Map<String, String>).forEach { (key, value) -> formBody.addFormDataPart(key, value) }
                        bodyBuilder.patch(formBody.build())
                    }
                    ApiClient.JsonMediaType -> bodyBuilder.patch(
                        Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                            .toRequestBody(contentType.toMediaTypeOrNull())
                    )
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.PUT -> {
                val bodyBuilder = Request.Builder().url(url)
                when (contentType) {
                    ApiClient.FormDataMediaType -> {
                        val formBody = MultipartBody.Builder()
                        (localVariableBody as Map<String, String>).forEach { (key, value) -> formBody.addFormDataPart(key, value) }
                        bodyBuilder.put(formBody.build())
                    }
                    ApiClient.JsonMediaType -> bodyBuilder.put(
                        Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                            .toRequestBody(contentType.toMediaTypeOrNull())
                    )
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.POST -> {
                val bodyBuilder = Request.Builder().url(url)
                when (contentType) {
                    ApiClient.FormDataMediaType -> {
                        val formBody = MultipartBody.Builder()
                        (localVariableBody as Map<String, String>).forEach { (key, value) -> formBody.addFormDataPart(key, value) }
                        bodyBuilder.post(formBody.build())
                    }
                    ApiClient.JsonMediaType -> bodyBuilder.post(
                        Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                            .toRequestBody(contentType.toMediaTypeOrNull())
                    )
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }
        // Each default header is appended to the builder once.
        headers.forEach { header -> requestBuilder = requestBuilder.addHeader(header.key, header.value) }
        val request = requestBuilder.build()

        val requestTime = System.currentTimeMillis()
        // Sends with ApiClient.client and waits for the response headers.
        val response = ApiClient.client.newCall(request).execute()
        val responseTime = System.currentTimeMillis()
        // Lets the app compare its clock with the server's Date header
        response.header("Date")?.let { date ->
            ApiClient.networkTimeCallback?.invoke(requestTime, responseTime, date)
        }

        // Classified in order: redirect, informational, success, client error, then server error.
        val localVarResponse: ApiInfrastructureResponse<GetWebMangaReaderResponse?> = when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            // Success carries the decoded data, or null when the response has no body.
            response.isSuccessful -> Success(
                response.body?.let { body ->
                    if (accept != ApiClient.JsonMediaType) TODO()
                    // GetWebMangaReaderResponse is decoded from the open body stream.
                    Serializer.moshi.adapter(GetWebMangaReaderResponse::class.java).fromJson(body.source())
                },
                response.code,
                response.headers.toMultimap()
            )
            // The error text is read before the close.
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        }
        // Releases the response after all reads.
        response.close()

        return when (localVarResponse.responseType) {
            // Null data would make this cast throw, so the method returns only a decoded model.
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetWebMangaReaderResponse 
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // The message is the error body text when there is one.
                throw ClientException((localVarError.body as? String) ?: "Client error")
                        }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                // Server errors follow the same message rule.
                throw ServerException((localVarError.body as? String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Posts the ads and analysis opt-out values to /web/opt_out.
     * @param ads value sent as the form field "ads"
     * @param analysis value sent as the form field "analysis"
     * @return [BaseResponse]
     * @throws ClientException if the response is a client error
     * @throws ServerException if the response is a server error
     */
    @kotlin.Throws(IOException::class)
    fun getWebOptOutPost(ads : kotlin.Int, analysis : kotlin.Int) : BaseResponse {
        // form parameters: the default parameters plus this operation's fields
        val localVariableBody: Map<String, String> =
            ApiClient.defaultParams + mapOf("ads" to ads.toString(), "analysis" to analysis.toString())
        // Empty query: for this POST the defaults sit in the body map built above, not on the URL.
        val localVariableQuery: Map<String, List<String>> = emptyMap()
        // Content-Type is set explicitly to multipart/form-data for this POST.
        val localVariableHeaders: Map<String, String> = mapOf("Content-Type" to "multipart/form-data")

        // POST to /web/opt_out with the explicit header and the empty query, passed positionally.
        val localVariableConfig = RequestConfig(
            RequestMethod.POST,
            "/web/opt_out",
            localVariableHeaders,
            localVariableQuery
        )

        // A bad baseUrl throws before the body is encoded.
        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // Appends "web" and "opt_out" under the base path.
        var urlBuilder = httpUrl.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        // With an empty query this loop adds nothing.
        for ((key, values) in localVariableConfig.query) {
            for (value in values) {
                urlBuilder = urlBuilder.addQueryParameter(key, value)
            }
        }
        // The URL has no query string.
        val url = urlBuilder.build()

        // The custom header step gets the body map and the empty query. Added last, its entries
        // win over the config and default headers on a shared key.
        val headers = ApiClient.defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(localVariableBody, localVariableConfig.query)
        // Content-Type normally comes from the config here; it is only missing if a later map set
        // it empty.
        if ((headers[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // "multipart/form-data" reduces to itself, and the POST branch compares it with
        // FormDataMediaType and JsonMediaType.
        val contentType = (headers[ApiClient.ContentType] as String).substringBefore(";").lowercase()
        // The reduced Accept later decides whether the success body is decoded.
        val accept = (headers[ApiClient.Accept] as String).substringBefore(";").lowercase()

        // The config's POST selects the POST branch; PATCH and PUT show the same encoding with
        // other methods.
        var requestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> Request.Builder().url(url).patch(
                when (contentType) {
                    ApiClient.FormDataMediaType -> FormBody.Builder().apply {
                        localVariableBody.forEach { (key, value) -> add(key, value) }
                    }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.PUT -> Request.Builder().url(url).put(
                when (contentType) {
                    ApiClient.FormDataMediaType -> FormBody.Builder().apply {
                        localVariableBody.forEach { (key, value) -> add(key, value) }
                    }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            // The body is produced inline as the argument to post().
            RequestMethod.POST -> Request.Builder().url(url).post(
                when (contentType) {
                    // apply runs on the FormBody.Builder, and add changes that builder in place,
                    // so every field lands in the form. ads 1 and analysis 0 add ads=1 and
                    // analysis=0 after any default fields.
                    ApiClient.FormDataMediaType -> FormBody.Builder().apply {
                        localVariableBody.forEach { (key, value) -> add(key, value) }
                    }.build()
                    // A JSON Content-Type would send the map as one object with string values,
                    // e.g. "ads":"1".
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }
        // Each merged header is appended once.
        for ((key, value) in headers) {
            requestBuilder = requestBuilder.addHeader(key, value)
        }
        val request = requestBuilder.build()

        // report request timing and the server's Date header
        val startTime = System.currentTimeMillis()
        // A blocking call through ApiClient.client; IOException propagates as declared.
        val response = ApiClient.client.newCall(request).execute()
        val endTime = System.currentTimeMillis()
        // Reports the start and end times with the Date text only when the header is present.
        response.header("Date")?.let { date ->
            ApiClient.networkTimeCallback?.invoke(startTime, endTime, date)
        }

        // One of five response types is chosen, in a fixed order.
        val localVarResponse: ApiInfrastructureResponse<BaseResponse?> = when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            // Success data is decoded from the body, or null when there is none.
            response.isSuccessful -> Success(
                response.body?.let { body ->
                    if (accept != ApiClient.JsonMediaType) {
                        TODO()
                    }
                    // BaseResponse is read directly from the body stream.
                    Serializer.moshi.adapter(BaseResponse::class.java).fromJson(body.source())
                },
                response.code,
                response.headers.toMultimap()
            )
            // The error text is captured before the response is closed.
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        }
        // Closes once all reads are done.
        response.close()

        return when (localVarResponse.responseType) {
                // A null result makes this cast throw.
                ResponseType.Success -> (localVarResponse as Success<*>).data as BaseResponse
                ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
                ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
                ResponseType.ClientError -> {
                    val localVarError = localVarResponse as ClientError<*>
                    // The error text becomes the ClientException message when it is a String.
                    throw ClientException(localVarError.body as? String ?: "Client error")
                }
                ResponseType.ServerError -> {
                    val localVarError = localVarResponse as ServerError<*>
                    // ServerException receives the text, or "Server error".
                    throw ServerException(localVarError.body as? String ?: "Server error")
                }
                else -> throw IllegalStateException("Undefined ResponseType.")
            }
    }

    /**
     * Gets the web point history list from /web/point/history/list.
     * @param limit value sent as the query parameter "limit"
     * @param offsetPurchaseTime value sent as the query parameter "offset_purchase_time"
     * @return [GetWebPointHistoryListResponse]
     * @throws ClientException if the response is a client error
     * @throws ServerException if the response is a server error
     */
    fun getWebPointHistoryList(limit: kotlin.Int, offsetPurchaseTime: kotlin.String) : GetWebPointHistoryListResponse {
        // Each argument becomes a single-value list. limit 20 and offsetPurchaseTime "abc" give
        // limit=20 and offset_purchase_time=abc; the string is passed unchanged and only the URL
        // builder encodes it.
        val localVariableQueryParams: Map<String, List<String>> = mapOf(
            "limit" to listOf(limit.toString()),
            "offset_purchase_time" to listOf(offsetPurchaseTime)
        )
        // this operation has no request body
        val localVariableBody: Map<String, String>? = null
        // The GET method is fixed, so the body is never encoded.
        val localVariableMethod = RequestMethod.GET
        // Empty because the method is GET.
        val localVariableHeaders: Map<String, String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()
        // mergeMultiValueWith combines defaultParams with the two operation parameters into the
        // final query.
        val localVariableQuery: Map<String, List<String>> =
            ApiClient.defaultParams.mergeMultiValueWith(localVariableQueryParams)

        // Config for /web/point/history/list with positional arguments.
        val localVariableConfig = RequestConfig(
            localVariableMethod,
            "/web/point/history/list",
            localVariableHeaders,
            localVariableQuery
        )

        // baseUrl must parse, or IllegalStateException is thrown.
        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // Appends the segments web, point, history and list.
        var urlBuilder = httpUrl.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        // For limit 20 this adds limit=20, then offset_purchase_time and the defaults, one
        // parameter per value.
        for ((key, values) in localVariableConfig.query) {
            for (value in values) {
                urlBuilder = urlBuilder.addQueryParameter(key, value)
            }
        }
        // The complete URL with both operation parameters.
        val url = urlBuilder.build()

        // getCustomHeaderFromParams receives the null body and the merged query; its map is added
        // last and wins on a shared key.
        val headers = ApiClient.defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(localVariableBody, localVariableConfig.query)
        // Either check throws when its header is absent or empty.
        if ((headers[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // The media type without parameters, lowercased with the invariant locale.
        val contentType = (headers[ApiClient.ContentType] as String).substringBefore(";").lowercase()
        // Accept is reduced the same way for the JSON check below.
        val accept = (headers[ApiClient.Accept] as String).substringBefore(";").lowercase()

        // Selected by the fixed GET, so no body is encoded.
        var requestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> Request.Builder().url(url).patch(
                when (contentType) {
                    ApiClient.FormDataMediaType -> FormBody.Builder().apply {
                        (localVariableBody as Map<String, String>).forEach { (key, value) -> add(key, value) }
                    }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.PUT -> Request.Builder().url(url).put(
                when (contentType) {
                    ApiClient.FormDataMediaType -> FormBody.Builder().apply {
                        (localVariableBody as Map<String, String>).forEach { (key, value) -> add(key, value) }
                    }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.POST -> Request.Builder().url(url).post(
                when (contentType) {
                    ApiClient.FormDataMediaType -> FormBody.Builder().apply {
                        (localVariableBody as Map<String, String>).forEach { (key, value) -> add(key, value) }
                    }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }
        // Headers are attached after the method branch.
        for ((key, value) in headers) {
            requestBuilder = requestBuilder.addHeader(key, value)
        }
        val request = requestBuilder.build()

        // report request timing and the server's Date header
        val startTime = System.currentTimeMillis()
        // Sends through ApiClient.client and waits for the result.
        val response = ApiClient.client.newCall(request).execute()
        val endTime = System.currentTimeMillis()
        // The Date text goes to the callback with both timestamps only when the header exists.
        response.header("Date")?.let { date ->
            ApiClient.networkTimeCallback?.invoke(startTime, endTime, date)
        }

        // Classification into five types in a fixed order.
        val localVarResponse: ApiInfrastructureResponse<GetWebPointHistoryListResponse?> = when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            // Data is decoded only if the response has a body.
            response.isSuccessful -> Success(
                response.body?.let { body ->
                    if (accept != ApiClient.JsonMediaType) {
                        TODO()
                    }
                    // The list response is decoded straight from the body stream.
                    Serializer.moshi.adapter(GetWebPointHistoryListResponse::class.java).fromJson(body.source())
                },
                response.code,
                response.headers.toMultimap()
            )
            // The error body is read now, while the response is open.
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        }
        // Closes after all reads.
        response.close()

        return when (localVarResponse.responseType) {
                // Null data makes the cast throw, so the method never returns null.
                ResponseType.Success -> (localVarResponse as Success<*>).data as GetWebPointHistoryListResponse
                ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
                ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
                ResponseType.ClientError -> {
                    val localVarError = localVarResponse as ClientError<*>
                    // The body text becomes the ClientException message.
                    throw ClientException(localVarError.body as? String ?: "Client error")
                }
                ResponseType.ServerError -> {
                    val localVarError = localVarResponse as ServerError<*>
                    // The body text becomes the ServerException message.
                    throw ServerException(localVarError.body as? String ?: "Server error")
                }
                else -> throw IllegalStateException("Undefined ResponseType.")
            }
    }

    /**
     * 購入済みタイトル情報取得
     * 購入済みタイトル情報を取得します。 
     * @param limit 取得件数: 購入済みのタイトル情報を取得する際の取得件数
     * @param offset offset: 購入済みのタイトル情報を取得する際のオフセット
     * @return GetWebPurchaseTitleResponse
     * @throws IllegalStateException If the API returns an informational or redirection response
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun getWebPurchaseTitle(limit: kotlin.Int, offset: kotlin.Int) : GetWebPurchaseTitleResponse {
        // Both paging values are sent as text: limit 10 and offset 30 give limit=10 and offset=30
        // on the URL.
        val localVariableQuery = mapOf(
            "limit" to listOf(limit.toString()),
            "offset" to listOf(offset.toString())
        )
        // GET is fixed, so no request body is sent.
        val localVariableMethod = RequestMethod.GET
        // The if picks the empty map since the method is GET.
        val localVariableHeaders: Map<kotlin.String, kotlin.String> =
            if (localVariableMethod == RequestMethod.POST) {
                mapOf("Content-Type" to "multipart/form-data")
            } else {
                emptyMap()
            }

        // Path /web/title/purchased, with the paging values merged into the defaults by
        // mergeMultiValueWith.
        val localVariableConfig = RequestConfig(
            localVariableMethod,
            "/web/title/purchased",
            localVariableHeaders,
            ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // Throws IllegalStateException for a baseUrl that does not parse.
        val url = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // Appends web, title and purchased after the base path.
        var urlBuilder = url.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        // Iterating the map gives entries, and each listed value becomes a separate query
        // parameter.
        for (query in localVariableConfig.query) {
            for (queryValue in query.value) {
                urlBuilder = urlBuilder.addQueryParameter(query.key, queryValue)
            }
        }
        // The URL carries limit, offset and any default parameters.
        val requestUrl = urlBuilder.build()

        // addCustomHeaders gets the config, this client and no body; the map it returns is what
        // gets checked and sent.
        val headers = ComposeUtil.addCustomHeaders(
            localVariableConfig,
            this,
            null,
            ApiClient.defaultHeaders + localVariableConfig.headers
        )
        // A missing or empty Content-Type stops the call.
        if ((headers[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        // A missing or empty Accept stops it as well, since decoding depends on it.
        if ((headers[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // The value before ';', lowercased with the default locale.
        val contentType = (headers[ApiClient.ContentType] as kotlin.String).substringBefore(";").lowercase(Locale.getDefault())
        // Accept is reduced the same way and controls decoding below.
        val accept = (headers[ApiClient.Accept] as kotlin.String).substringBefore(";").lowercase(Locale.getDefault())

        // The fixed GET selects the GET branch, so no body is built.
        var requestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(requestUrl).delete()
            RequestMethod.GET -> Request.Builder().url(requestUrl)
            RequestMethod.HEAD -> Request.Builder().url(requestUrl).head()
            RequestMethod.PATCH -> Request.Builder().url(requestUrl).patch(
                when (contentType) {
                    // These requests carry no body, so a form body cannot be built from it.
                    ApiClient.FormDataMediaType -> MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                        (null as Map<kotlin.String, kotlin.String>).forEach { (key, value) -> addFormDataPart(key, value) }
                    }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(null)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.PUT -> Request.Builder().url(requestUrl).put(
                when (contentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                        (null as Map<kotlin.String, kotlin.String>).forEach { (key, value) -> addFormDataPart(key, value) }
                    }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(null)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.POST -> Request.Builder().url(requestUrl).post(
                when (contentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                        (null as Map<kotlin.String, kotlin.String>).forEach { (key, value) -> addFormDataPart(key, value) }
                    }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(null)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.OPTIONS -> Request.Builder().url(requestUrl).method("OPTIONS", null)
        }
        // Each header is added once.
        for (header in headers) {
            requestBuilder = requestBuilder.addHeader(header.key, header.value)
        }
        val request = requestBuilder.build()

        val requestStartMillis = System.currentTimeMillis()
        // Executed through ComposeUtil.executeRequest with the companion object, like the first
        // two methods.
        val response = ComposeUtil.executeRequest(ApiClient.Companion, request)
        val requestEndMillis = System.currentTimeMillis()
        val date = response.header("Date")
        // The Date text is reported with the timing only when it is present and a callback is set.
        if (date != null) {
            ApiClient.networkTimeCallback?.invoke(requestStartMillis, requestEndMillis, date)
        }

        // Five-way classification in a fixed order.
        val localVarResponse: ApiInfrastructureResponse<GetWebPurchaseTitleResponse?> = when {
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
                    // The purchased-title model is decoded from the body stream before the close.
                    Serializer.moshi.adapter(GetWebPurchaseTitleResponse::class.java).fromJson(body.source())
                }
                Success(data, response.code, response.headers.toMultimap())
            }
            // The error body is read as text while the response is still open.
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        }
        // Closes after every read.
        response.close()

        return when (localVarResponse.responseType) {
            // A missing body or a JSON null makes this cast throw.
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetWebPurchaseTitleResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // The body text becomes the message when there is one.
                throw ClientException((localVarError.body as? String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                // ServerException uses the same message rule.
                throw ServerException((localVarError.body as? String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Web用のおすすめタイトル一覧取得
     * @return GetWebRecommendTitleListResponse
     * @throws IllegalStateException If the API returns an informational or redirection response
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun getWebRecommendTitleList() : GetWebRecommendTitleListResponse {
        // Fixed GET: this operation takes no arguments and sends no body.
        val localVariableMethod = RequestMethod.GET
        // The POST-only multipart header is skipped.
        val localVariableHeaders: Map<kotlin.String, kotlin.String> =
            if (localVariableMethod == RequestMethod.POST) {
                mapOf("Content-Type" to "multipart/form-data")
            } else {
                emptyMap()
            }

        // Only defaultParams reach the query, since the operation map is empty.
        val localVariableConfig = RequestConfig(
            localVariableMethod,
            "/web/recommend/title/list",
            localVariableHeaders,
            ApiClient.defaultParams.mergeMultiValueWith(emptyMap())
        )

        // A bad baseUrl throws before any header work.
        val url = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // Appends web, recommend, title and list.
        var urlBuilder = url.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        // Adds one parameter per default value.
        for (query in localVariableConfig.query) {
            for (queryValue in query.value) {
                urlBuilder = urlBuilder.addQueryParameter(query.key, queryValue)
            }
        }
        val requestUrl = urlBuilder.build()

        // The result of addCustomHeaders, given no body, is the header set used below.
        val headers = ComposeUtil.addCustomHeaders(
            localVariableConfig,
            this,
            null,
            ApiClient.defaultHeaders + localVariableConfig.headers
        )
        // An absent or empty Content-Type aborts.
        if ((headers[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Lowercased with the default locale after dropping parameters.
        val contentType = (headers[ApiClient.ContentType] as kotlin.String).substringBefore(";").lowercase(Locale.getDefault())
        val accept = (headers[ApiClient.Accept] as kotlin.String).substringBefore(";").lowercase(Locale.getDefault())

        // GET builds a request without a body.
        var requestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(requestUrl).delete()
            RequestMethod.GET -> Request.Builder().url(requestUrl)
            RequestMethod.HEAD -> Request.Builder().url(requestUrl).head()
            RequestMethod.PATCH -> Request.Builder().url(requestUrl).patch(
                when (contentType) {
                    // These requests carry no body, so a form body cannot be built from it.
                    ApiClient.FormDataMediaType -> MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                        (null as Map<kotlin.String, kotlin.String>).forEach { (key, value) -> addFormDataPart(key, value) }
                    }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(null)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.PUT -> Request.Builder().url(requestUrl).put(
                when (contentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                        (null as Map<kotlin.String, kotlin.String>).forEach { (key, value) -> addFormDataPart(key, value) }
                    }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(null)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.POST -> Request.Builder().url(requestUrl).post(
                when (contentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                        (null as Map<kotlin.String, kotlin.String>).forEach { (key, value) -> addFormDataPart(key, value) }
                    }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(null)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.OPTIONS -> Request.Builder().url(requestUrl).method("OPTIONS", null)
        }
        // Headers are appended once each.
        for (header in headers) {
            requestBuilder = requestBuilder.addHeader(header.key, header.value)
        }
        val request = requestBuilder.build()

        val requestStartMillis = System.currentTimeMillis()
        // Sent through ComposeUtil.executeRequest.
        val response = ComposeUtil.executeRequest(ApiClient.Companion, request)
        val requestEndMillis = System.currentTimeMillis()
        val date = response.header("Date")
        if (date != null) {
            ApiClient.networkTimeCallback?.invoke(requestStartMillis, requestEndMillis, date)
        }

        // Classified in the same five-step order as the other inline methods.
        val localVarResponse: ApiInfrastructureResponse<GetWebRecommendTitleListResponse?> = when {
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
                    // Decoded into GetWebRecommendTitleListResponse from the open stream.
                    Serializer.moshi.adapter(GetWebRecommendTitleListResponse::class.java).fromJson(body.source())
                }
                Success(data, response.code, response.headers.toMultimap())
            }
            // The error body is captured for the exception message.
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        }
        // Released after all reads.
        response.close()

        return when (localVarResponse.responseType) {
            // Throws on null data rather than returning null.
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetWebRecommendTitleListResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // The message is the error text, or "Client error".
                throw ClientException((localVarError.body as? String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                // The message is the error text, or "Server error".
                throw ServerException((localVarError.body as? String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Get the web shop list for the given asset type.
     * 
     * @param assetType asset type to list
     * @return GetWebShopListResponse
     */
    fun getWebShopList(assetType: kotlin.Int) : GetWebShopListResponse {
        // Null since a GET has no body; it is still handed to addCustomHeaders below.
        val localVariableBody: kotlin.Any? = null
        // asset_type carries the Int as text, so assetType 2 is sent as asset_type=2.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf("asset_type" to listOf(assetType.toString()))
        // GET is fixed for this operation.
        val localVariableMethod = RequestMethod.GET
        // Multipart content type is only set for POST requests
        val localVariableHeaders: Map<kotlin.String, kotlin.String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()
        // Named arguments put the query before the headers; the order does not matter.
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/web/shop",
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery),
            headers = localVariableHeaders
        )

        // toHttpUrlOrNull returns null for an unparseable base, which becomes
        // IllegalStateException.
        val localVariableBaseUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // The URL is built in one expression. apply runs the query loop on the builder, relying on
        // addQueryParameter changing it in place, and build() finishes it.
        val localVariableUrl = localVariableBaseUrl.newBuilder()
            .addPathSegments(localVariableConfig.path.trimStart('/'))
            .apply {
                localVariableConfig.query.forEach { query ->
                    query.value.forEach { queryValue ->
                        addQueryParameter(query.key, queryValue)
                    }
                }
            }.build()

        // addCustomHeaders receives the config, this client, the null body and the merged
        // defaults; its returned map is checked and sent.
        val headers = ComposeUtil.addCustomHeaders(localVariableConfig, this, localVariableBody, ApiClient.defaultHeaders + localVariableConfig.headers)

        // A missing or empty Content-Type throws.
        if ((headers[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }

        // Reduced to the media type, lowercased with the invariant locale.
        val contentType = (headers[ApiClient.ContentType] as String).substringBefore(";").lowercase()
        val accept = (headers[ApiClient.Accept] as String).substringBefore(";").lowercase()

        // The when yields a Request.Builder for the config's method; apply then adds the headers,
        // and build() produces the Request, all in one expression.
        val request = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(localVariableUrl).delete()
            // GET, fixed above, is the branch taken.
            RequestMethod.GET -> Request.Builder().url(localVariableUrl)
            RequestMethod.HEAD -> Request.Builder().url(localVariableUrl).head()
            RequestMethod.PATCH -> Request.Builder().url(localVariableUrl).patch(
                when (contentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .apply {
                            @Suppress("UNCHECKED_CAST")
                            (localVariableBody as Map<kotlin.String, kotlin.String>).forEach { (key, value) ->
                                addFormDataPart(key, value)
                            }
                        }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.PUT -> Request.Builder().url(localVariableUrl).put(
                when (contentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .apply {
                            @Suppress("UNCHECKED_CAST")
                            (localVariableBody as Map<kotlin.String, kotlin.String>).forEach { (key, value) ->
                                addFormDataPart(key, value)
                            }
                        }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.POST -> Request.Builder().url(localVariableUrl).post(
                when (contentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .apply {
                            @Suppress("UNCHECKED_CAST")
                            (localVariableBody as Map<kotlin.String, kotlin.String>).forEach { (key, value) ->
                                addFormDataPart(key, value)
                            }
                        }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.OPTIONS -> Request.Builder().url(localVariableUrl).method("OPTIONS", null)
        }.apply {
            // Headers go onto whichever builder the when returned.
            headers.forEach { header -> addHeader(header.key, header.value) }
        }.build()

        val localVariableStartTime = System.currentTimeMillis()
        // A blocking call through ApiClient.client.
        val response = ApiClient.client.newCall(request).execute()
        val localVariableEndTime = System.currentTimeMillis()
        // Reports the timing with the Date text when both the header and the callback exist.
        response.header("Date")?.let { date ->
            ApiClient.networkTimeCallback?.invoke(localVariableStartTime, localVariableEndTime, date)
        }

        // Five-way classification in a fixed order.
        val localVariableResponse: ApiInfrastructureResponse<GetWebShopListResponse?> = when {
            response.isRedirect -> Redirection(
                response.code,
                response.headers.toMultimap()
            )
            response.isInformational -> Informational(
                response.message,
                response.code,
                response.headers.toMultimap()
            )
            response.isSuccessful -> {
                val body = response.body
                val data: GetWebShopListResponse? = if (body == null) {
                    null
                } else {
                    if (accept != ApiClient.JsonMediaType) {
                        TODO()
                    }
                    // Decoded into GetWebShopListResponse from the open body.
                    Serializer.moshi.adapter(GetWebShopListResponse::class.java).fromJson(body.source())
                }
                Success(
                    data,
                    response.code,
                    response.headers.toMultimap()
                )
            }
            // The error text is read before closing.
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
        // Closes after all reads.
        response.close()

        return when (localVariableResponse.responseType) {
            // The fully qualified name is the same GetWebShopListResponse imported at the top; a
            // null value fails the cast.
            ResponseType.Success -> (localVariableResponse as Success<*>).data as com.calvotor.mage2.generated.model.GetWebShopListResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVariableResponse as ClientError<*>
                // The error text, or "Client error", becomes the message.
                throw ClientException((localVarError.body as? String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVariableResponse as ServerError<*>
                // The error text, or "Server error", becomes the message.
                throw ServerException((localVarError.body as? String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Get the web shop point subscription.
     * 
     * @return GetWebShopPointSubscriptionResponse
     */
    fun getWebShopPointSubscription() : GetWebShopPointSubscriptionResponse {
        // No body for this GET; the null is still passed to addCustomHeaders.
        val localVariableBody: kotlin.Any? = null
        // No operation parameters, so only the defaults reach the query.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = emptyMap()
        // Fixed GET, so the header expression below stays empty.
        val localVariableMethod = RequestMethod.GET
        // Multipart content type is only set for POST requests
        val localVariableHeaders: Map<kotlin.String, kotlin.String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()
        // Config for /web/shop/point/subscription.
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/web/shop/point/subscription",
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery),
            headers = localVariableHeaders
        )

        // An unparseable base URL throws.
        val localVariableBaseUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // Appends the segments web, shop, point and subscription; apply adds each default
        // parameter to the same builder.
        val localVariableUrl = localVariableBaseUrl.newBuilder()
            .addPathSegments(localVariableConfig.path.trimStart('/'))
            .apply {
                localVariableConfig.query.forEach { query ->
                    query.value.forEach { queryValue ->
                        addQueryParameter(query.key, queryValue)
                    }
                }
            }.build()

        // The custom header step gets the null body, and its result is used below.
        val headers = ComposeUtil.addCustomHeaders(localVariableConfig, this, localVariableBody, ApiClient.defaultHeaders + localVariableConfig.headers)

        // A missing or empty Content-Type stops the call.
        if ((headers[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }

        // The bare lowercase media type.
        val contentType = (headers[ApiClient.ContentType] as String).substringBefore(";").lowercase()
        val accept = (headers[ApiClient.Accept] as String).substringBefore(";").lowercase()

        // One expression picks the builder, adds the headers and builds the Request.
        val request = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(localVariableUrl).delete()
            // The GET branch is taken.
            RequestMethod.GET -> Request.Builder().url(localVariableUrl)
            RequestMethod.HEAD -> Request.Builder().url(localVariableUrl).head()
            RequestMethod.PATCH -> Request.Builder().url(localVariableUrl).patch(
                when (contentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .apply {
                            @Suppress("UNCHECKED_CAST")
                            (localVariableBody as Map<kotlin.String, kotlin.String>).forEach { (key, value) ->
                                addFormDataPart(key, value)
                            }
                        }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.PUT -> Request.Builder().url(localVariableUrl).put(
                when (contentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .apply {
                            @Suppress("UNCHECKED_CAST")
                            (localVariableBody as Map<kotlin.String, kotlin.String>).forEach { (key, value) ->
                                addFormDataPart(key, value)
                            }
                        }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.POST -> Request.Builder().url(localVariableUrl).post(
                when (contentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .apply {
                            @Suppress("UNCHECKED_CAST")
                            (localVariableBody as Map<kotlin.String, kotlin.String>).forEach { (key, value) ->
                                addFormDataPart(key, value)
                            }
                        }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.OPTIONS -> Request.Builder().url(localVariableUrl).method("OPTIONS", null)
        }.apply {
            // Headers are applied to the selected builder.
            headers.forEach { header -> addHeader(header.key, header.value) }
        }.build()

        val localVariableStartTime = System.currentTimeMillis()
        // A blocking send with ApiClient.client.
        val response = ApiClient.client.newCall(request).execute()
        val localVariableEndTime = System.currentTimeMillis()
        response.header("Date")?.let { date ->
            ApiClient.networkTimeCallback?.invoke(localVariableStartTime, localVariableEndTime, date)
        }

        // Classification order: redirect, informational, success, client error, server error.
        val localVariableResponse: ApiInfrastructureResponse<GetWebShopPointSubscriptionResponse?> = when {
            response.isRedirect -> Redirection(
                response.code,
                response.headers.toMultimap()
            )
            response.isInformational -> Informational(
                response.message,
                response.code,
                response.headers.toMultimap()
            )
            response.isSuccessful -> {
                val body = response.body
                val data: GetWebShopPointSubscriptionResponse? = if (body == null) {
                    null
                } else {
                    if (accept != ApiClient.JsonMediaType) {
                        TODO()
                    }
                    // The subscription model is decoded from the body stream.
                    Serializer.moshi.adapter(GetWebShopPointSubscriptionResponse::class.java).fromJson(body.source())
                }
                Success(
                    data,
                    response.code,
                    response.headers.toMultimap()
                )
            }
            // The error text is captured before the close.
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
        // The response is released after reading.
        response.close()

        return when (localVariableResponse.responseType) {
            // Null data makes the fully qualified cast throw.
            ResponseType.Success -> (localVariableResponse as Success<*>).data as com.calvotor.mage2.generated.model.GetWebShopPointSubscriptionResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVariableResponse as ClientError<*>
                throw ClientException((localVarError.body as? String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVariableResponse as ServerError<*>
                throw ServerException((localVarError.body as? String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Fetches /web/sitemap with a GET and no operation parameters. The request is built inline and
     * sent through ComposeUtil.executeRequest, and a success body is decoded into
     * GetWebSitemapResponse.
     */
    @Suppress("UNCHECKED_CAST")
    fun getWebSitemap(): GetWebSitemapResponse {
        // No body for this GET.
        val localVariableBody: Any? = null
        // No query of its own.
        val localVariableQuery: Map<String, List<String>> = emptyMap()
        val localVariableMethod = RequestMethod.GET
        // GET is fixed, so the map is empty.
        val localVariableHeaders: Map<String, String> =
                if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()
        // Config with path /web/sitemap and the merged defaults.
        val localVariableConfig = RequestConfig(
                localVariableMethod,
                "/web/sitemap",
                localVariableHeaders,
                ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // Throws if baseUrl does not parse.
        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // Appends web and sitemap.
        var urlBuilder = httpUrl.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        // One parameter per default value.
        for ((key, values) in localVariableConfig.query) {
            for (value in values) {
                urlBuilder = urlBuilder.addQueryParameter(key, value)
            }
        }
        val url = urlBuilder.build()

        // The declared type makes the result of addCustomHeaders a plain String map for the checks
        // to index.
        val headers: Map<String, String> = ComposeUtil.addCustomHeaders(
                localVariableConfig,
                this,
                null,
                ApiClient.defaultHeaders + localVariableConfig.headers
        )
        // Reads ApiClient.contentType; a missing or empty value throws.
        if ((headers[ApiClient.contentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Media types without parameters such as charset
        val contentType = (headers[ApiClient.contentType] as String).substringBefore(";").lowercase()
        // Accept is reduced the same way as the Content-Type above.
        val accept = (headers[ApiClient.accept] as String).substringBefore(";").lowercase()

        // The fixed GET picks the branch without a body.
        var requestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> {
                val builder = Request.Builder().url(url)
                when (contentType) {
                    ApiClient.formDataMediaType -> {
                        // For form data, each body entry would become one multipart part.
                        val multipartBuilder = MultipartBody.Builder()
                        (localVariableBody as Map<String, String>).forEach { (key, value) ->
                            multipartBuilder.addFormDataPart(key, value)
                        }
                        builder.patch(multipartBuilder.build())
                    }
                    ApiClient.jsonMediaType -> builder.patch(
                            Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                                    .toRequestBody(contentType.toMediaTypeOrNull())
                    )
                    ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.PUT -> {
                val builder = Request.Builder().url(url)
                when (contentType) {
                    ApiClient.formDataMediaType -> {
                        val multipartBuilder = MultipartBody.Builder()
                        (localVariableBody as Map<String, String>).forEach { (key, value) ->
                            multipartBuilder.addFormDataPart(key, value)
                        }
                        builder.put(multipartBuilder.build())
                    }
                    ApiClient.jsonMediaType -> builder.put(
                            Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                                    .toRequestBody(contentType.toMediaTypeOrNull())
                    )
                    ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.POST -> {
                val builder = Request.Builder().url(url)
                when (contentType) {
                    ApiClient.formDataMediaType -> {
                        val multipartBuilder = MultipartBody.Builder()
                        (localVariableBody as Map<String, String>).forEach { (key, value) ->
                            multipartBuilder.addFormDataPart(key, value)
                        }
                        builder.post(multipartBuilder.build())
                    }
                    ApiClient.jsonMediaType -> builder.post(
                            Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                                    .toRequestBody(contentType.toMediaTypeOrNull())
                    )
                    ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }
        // Headers are appended once each.
        for ((key, value) in headers) {
            requestBuilder = requestBuilder.addHeader(key, value)
        }
        val request = requestBuilder.build()

        val requestStartMillis = System.currentTimeMillis()
        // Sent via ComposeUtil.executeRequest.
        val response = ComposeUtil.executeRequest(ApiClient.Companion, request)
        val requestEndMillis = System.currentTimeMillis()
        // Reports the request timing together with the server's Date header
        val date = response.header("Date")
        if (date != null) {
            ApiClient.networkTimeCallback?.invoke(requestStartMillis, requestEndMillis, date)
        }

        // Type arguments are spelled out on each constructor so every branch matches the declared
        // type.
        val localVariableResponse: ApiInfrastructureResponse<GetWebSitemapResponse?> = when {
            response.isRedirect -> Redirection<GetWebSitemapResponse?>(
                    response.code,
                    response.headers.toMultimap()
            )
            response.isInformational -> Informational<GetWebSitemapResponse?>(
                    response.message,
                    response.code,
                    response.headers.toMultimap()
            )
            response.isSuccessful -> {
                val body = response.body
                val data: GetWebSitemapResponse? = if (body == null) {
                    null
                } else {
                    // Only JSON responses are parsed
                    if (accept != ApiClient.jsonMediaType) {
                        TODO()
                    }
                    // Decoded from the open stream before the close.
                    Serializer.moshi.adapter(GetWebSitemapResponse::class.java).fromJson(body.source())
                }
                Success<GetWebSitemapResponse?>(data, response.code, response.headers.toMultimap())
            }
            // The error text is captured for the message.
            response.isClientError -> ClientError<GetWebSitemapResponse?>(
                    response.body?.string(),
                    response.code,
                    response.headers.toMultimap()
            )
            else -> ServerError<GetWebSitemapResponse?>(
                    null,
                    response.body?.string(),
                    response.code,
                    response.headers.toMultimap()
            )
        }
        // Closed after all reads.
        response.close()

        return when (localVariableResponse.responseType) {
            // A null result fails the cast.
            ResponseType.Success -> (localVariableResponse as Success<*>).data as GetWebSitemapResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVariableError = localVariableResponse as ClientError<*>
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
     * Calls /web/status as a GET with only the default parameters and returns the decoded
     * BaseResponse, following the same inline sequence as getWebSitemap.
     */
    @Suppress("UNCHECKED_CAST")
    fun getWebStatus(): BaseResponse {
        // No body.
        val localVariableBody: Any? = null
        // No query of its own.
        val localVariableQuery: Map<String, List<String>> = emptyMap()
        val localVariableMethod = RequestMethod.GET
        val localVariableHeaders: Map<String, String> =
                if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()
        // Config for /web/status.
        val localVariableConfig = RequestConfig(
                localVariableMethod,
                "/web/status",
                localVariableHeaders,
                ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // An invalid base throws.
        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // Appends web and status.
        var urlBuilder = httpUrl.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        for ((key, values) in localVariableConfig.query) {
            for (value in values) {
                urlBuilder = urlBuilder.addQueryParameter(key, value)
            }
        }
        val url = urlBuilder.build()

        // The header map comes from addCustomHeaders, called without a body.
        val headers: Map<String, String> = ComposeUtil.addCustomHeaders(
                localVariableConfig,
                this,
                null,
                ApiClient.defaultHeaders + localVariableConfig.headers
        )
        // A missing or empty Content-Type stops the call.
        if ((headers[ApiClient.contentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Media types without parameters such as charset
        val contentType = (headers[ApiClient.contentType] as String).substringBefore(";").lowercase()
        // The bare Accept value is used for the JSON check.
        val accept = (headers[ApiClient.accept] as String).substringBefore(";").lowercase()

        // GET branch, so no body.
        var requestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> {
                val builder = Request.Builder().url(url)
                when (contentType) {
                    ApiClient.formDataMediaType -> {
                        val multipartBuilder = MultipartBody.Builder()
                        (localVariableBody as Map<String, String>).forEach { (key, value) ->
                            multipartBuilder.addFormDataPart(key, value)
                        }
                        builder.patch(multipartBuilder.build())
                    }
                    ApiClient.jsonMediaType -> builder.patch(
                            Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                                    .toRequestBody(contentType.toMediaTypeOrNull())
                    )
                    ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.PUT -> {
                val builder = Request.Builder().url(url)
                when (contentType) {
                    ApiClient.formDataMediaType -> {
                        val multipartBuilder = MultipartBody.Builder()
                        (localVariableBody as Map<String, String>).forEach { (key, value) ->
                            multipartBuilder.addFormDataPart(key, value)
                        }
                        builder.put(multipartBuilder.build())
                    }
                    ApiClient.jsonMediaType -> builder.put(
                            Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                                    .toRequestBody(contentType.toMediaTypeOrNull())
                    )
                    ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.POST -> {
                val builder = Request.Builder().url(url)
                when (contentType) {
                    ApiClient.formDataMediaType -> {
                        val multipartBuilder = MultipartBody.Builder()
                        (localVariableBody as Map<String, String>).forEach { (key, value) ->
                            multipartBuilder.addFormDataPart(key, value)
                        }
                        builder.post(multipartBuilder.build())
                    }
                    ApiClient.jsonMediaType -> builder.post(
                            Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                                    .toRequestBody(contentType.toMediaTypeOrNull())
                    )
                    ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }
        // Each header is added once.
        for ((key, value) in headers) {
            requestBuilder = requestBuilder.addHeader(key, value)
        }
        val request = requestBuilder.build()

        val requestStartMillis = System.currentTimeMillis()
        // Sent through ComposeUtil.executeRequest.
        val response = ComposeUtil.executeRequest(ApiClient.Companion, request)
        val requestEndMillis = System.currentTimeMillis()
        // Reports the request timing together with the server's Date header
        val date = response.header("Date")
        if (date != null) {
            ApiClient.networkTimeCallback?.invoke(requestStartMillis, requestEndMillis, date)
        }

        // Five-way classification.
        val localVariableResponse: ApiInfrastructureResponse<BaseResponse?> = when {
            response.isRedirect -> Redirection<BaseResponse?>(
                    response.code,
                    response.headers.toMultimap()
            )
            response.isInformational -> Informational<BaseResponse?>(
                    response.message,
                    response.code,
                    response.headers.toMultimap()
            )
            response.isSuccessful -> {
                val body = response.body
                val data: BaseResponse? = if (body == null) {
                    null
                } else {
                    // Only JSON responses are parsed
                    if (accept != ApiClient.jsonMediaType) {
                        TODO()
                    }
                    // BaseResponse is decoded from the stream.
                    Serializer.moshi.adapter(BaseResponse::class.java).fromJson(body.source())
                }
                Success<BaseResponse?>(data, response.code, response.headers.toMultimap())
            }
            // The error text is read before the close.
            response.isClientError -> ClientError<BaseResponse?>(
                    response.body?.string(),
                    response.code,
                    response.headers.toMultimap()
            )
            else -> ServerError<BaseResponse?>(
                    null,
                    response.body?.string(),
                    response.code,
                    response.headers.toMultimap()
            )
        }
        // Released after reads.
        response.close()

        return when (localVariableResponse.responseType) {
            // A null result fails the cast.
            ResponseType.Success -> (localVariableResponse as Success<*>).data as BaseResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVariableError = localVariableResponse as ClientError<*>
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
     * @param baseDate date
     * @return GetWebTopUpdatedTitleResponse
     */
    @Suppress("UNCHECKED_CAST")
    fun getWebTopUpdatedTitle(baseDate: kotlin.String) : GetWebTopUpdatedTitleResponse {
        // No body for this GET.
        val localVariableBody: kotlin.Any? = null
                // base_date carries the string as given, in a one-element list: "abc" becomes
                // ["abc"]. apply fills the map before it is merged with the defaults.
                val localVariableQuery: kotlin.collections.MutableMap<kotlin.String, kotlin.collections.List<kotlin.String>> = mutableMapOf<kotlin.String, kotlin.collections.List<kotlin.String>>()
        .apply {
                            // The template yields the same text as baseDate.
                            this["base_date"] = listOf("$baseDate")
        }
        // Fixed GET.
        val localVariableMethod = RequestMethod.GET
        val localVariableHeaders: kotlin.collections.Map<kotlin.String, kotlin.String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()
        // Config for /web/top/updated/title.
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/web/top/updated/title",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // The parse failure check and the path append happen in one chain.
        var localVariableUrlBuilder = (baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid."))
            .newBuilder()
            .addPathSegments(localVariableConfig.path.trimStart('/'))
        // One parameter per value, base_date included.
        localVariableConfig.query.forEach { query ->
            query.value.forEach { queryValue ->
                localVariableUrlBuilder = localVariableUrlBuilder.addQueryParameter(query.key, queryValue)
            }
        }
        // The final URL.
        val localVariableUrl = localVariableUrlBuilder.build()

        // Three maps are merged in order, so the custom headers win on a shared key;
        // getCustomHeaderFromParams is given a null body here.
        val localVariableAllHeaders = ApiClient.defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(null, localVariableConfig.query)
        // A missing or empty Content-Type throws.
        if ((localVariableAllHeaders[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((localVariableAllHeaders[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Lowercased with the default locale.
        val localVariableContentType = (localVariableAllHeaders[ApiClient.ContentType] as String)
            .substringBefore(";").lowercase(Locale.getDefault())
        val localVariableAccept = (localVariableAllHeaders[ApiClient.Accept] as String)
            .substringBefore(";").lowercase(Locale.getDefault())

        // The fixed GET picks the branch without a body.
        var localVariableRequestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(localVariableUrl).delete()
            RequestMethod.GET -> Request.Builder().url(localVariableUrl)
            RequestMethod.HEAD -> Request.Builder().url(localVariableUrl).head()
            RequestMethod.PATCH -> Request.Builder().url(localVariableUrl).patch(
                when (localVariableContentType) {
                    ApiClient.FormDataMediaType -> FormBody.Builder().apply {
                        (localVariableBody as Map<String, String>).forEach { (key, value) -> add(key, value) }
                    }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(localVariableContentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.PUT -> Request.Builder().url(localVariableUrl).put(
                when (localVariableContentType) {
                    ApiClient.FormDataMediaType -> FormBody.Builder().apply {
                        (localVariableBody as Map<String, String>).forEach { (key, value) -> add(key, value) }
                    }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(localVariableContentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.POST -> Request.Builder().url(localVariableUrl).post(
                when (localVariableContentType) {
                    ApiClient.FormDataMediaType -> FormBody.Builder().apply {
                        (localVariableBody as Map<String, String>).forEach { (key, value) -> add(key, value) }
                    }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(localVariableContentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.OPTIONS -> Request.Builder().url(localVariableUrl).method("OPTIONS", null)
        }
        // Each merged header is appended once.
        localVariableAllHeaders.forEach { header ->
            localVariableRequestBuilder = localVariableRequestBuilder.addHeader(header.key, header.value)
        }
        val localVariableRequest = localVariableRequestBuilder.build()

        val localVariableRequestStart = System.currentTimeMillis()
        // A blocking call through ApiClient.client.
        val localVariableHttpResponse = ApiClient.client.newCall(localVariableRequest).execute()
        val localVariableRequestEnd = System.currentTimeMillis()
        // Reports the request timing together with the server's Date header
        localVariableHttpResponse.header("Date")?.let { date ->
            ApiClient.networkTimeCallback?.invoke(localVariableRequestStart, localVariableRequestEnd, date)
        }

        // Five-way classification.
        val localVarResponse: ApiInfrastructureResponse<GetWebTopUpdatedTitleResponse?> = when {
            localVariableHttpResponse.isRedirect -> Redirection(
                localVariableHttpResponse.code,
                localVariableHttpResponse.headers.toMultimap()
            )
            localVariableHttpResponse.isInformational -> Informational(
                localVariableHttpResponse.message,
                localVariableHttpResponse.code,
                localVariableHttpResponse.headers.toMultimap()
            )
            // Success data is decoded when a body exists, else null.
            localVariableHttpResponse.isSuccessful -> {
                val localVariableResponseBody = localVariableHttpResponse.body
                Success(
                    if (localVariableResponseBody == null) {
                        null
                    } else {
                        if (localVariableAccept != ApiClient.JsonMediaType) TODO()
                        // Decoded from the open stream.
                        Serializer.moshi.adapter(GetWebTopUpdatedTitleResponse::class.java)
                            .fromJson(localVariableResponseBody.source())
                    },
                    localVariableHttpResponse.code,
                    localVariableHttpResponse.headers.toMultimap()
                )
            }
            // The error body is read while the response is still open.
            localVariableHttpResponse.isClientError -> ClientError(
                localVariableHttpResponse.body?.string(),
                localVariableHttpResponse.code,
                localVariableHttpResponse.headers.toMultimap()
            )
            else -> ServerError(
                null,
                localVariableHttpResponse.body?.string(),
                localVariableHttpResponse.code,
                localVariableHttpResponse.headers.toMultimap()
            )
        }
        // Closed after all reads.
        localVariableHttpResponse.close()

        // This when has no else, so its five branches must cover every ResponseType value for it
        // to compile as the return value.
        return when (localVarResponse.responseType) {
            // Null data fails the cast.
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetWebTopUpdatedTitleResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                throw ClientException((localVarError.body as? String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                throw ServerException((localVarError.body as? String) ?: "Server error")
            }
        }
    }
    /**
     * to login web user
     *
     * @param email email
     * @param password password
     * @param recaptchaToken recaptcha token
     * @return WebUserLoginResponse
     */
    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    fun webLoginUser(email: kotlin.String, password: kotlin.String, recaptchaToken: kotlin.String) : WebUserLoginResponse {
        // The form fields are the defaults followed by email, password and recaptcha_token, each
        // of which replaces a default of the same name.
        val localVariableBody = ApiClient.defaultParams +
            mapOf("email" to email, "password" to password, "recaptcha_token" to recaptchaToken)
        // An explicit multipart Content-Type for this POST.
        val localVariableHeaders: kotlin.collections.Map<kotlin.String, kotlin.String> =
            mapOf("Content-Type" to "multipart/form-data")
        // POST to /web/user/login with an empty query, so email and password travel only in the
        // body.
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/web/user/login",
            headers = localVariableHeaders,
            query = emptyMap()
        )

        // One chain parses the base, fails with IllegalStateException, and appends web, user and
        // login.
        var localVariableUrlBuilder = (baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid."))
            .newBuilder()
            .addPathSegments(localVariableConfig.path.trimStart('/'))
        // The query is empty, so nothing is added.
        localVariableConfig.query.forEach { query ->
            query.value.forEach { queryValue ->
                localVariableUrlBuilder = localVariableUrlBuilder.addQueryParameter(query.key, queryValue)
            }
        }
        val localVariableUrl = localVariableUrlBuilder.build()

        // getCustomHeaderFromParams receives the form fields; its map is added last.
        val localVariableAllHeaders = ApiClient.defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(localVariableBody, localVariableConfig.query)
        // The Content-Type from the config is checked here.
        if ((localVariableAllHeaders[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((localVariableAllHeaders[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // The reduced Content-Type decides how the body is encoded.
        val localVariableContentType = (localVariableAllHeaders[ApiClient.ContentType] as String)
            .substringBefore(";").lowercase(Locale.getDefault())
        val localVariableAccept = (localVariableAllHeaders[ApiClient.Accept] as String)
            .substringBefore(";").lowercase(Locale.getDefault())

        // POST is the branch used.
        var localVariableRequestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(localVariableUrl).delete()
            RequestMethod.GET -> Request.Builder().url(localVariableUrl)
            RequestMethod.HEAD -> Request.Builder().url(localVariableUrl).head()
            RequestMethod.PATCH -> Request.Builder().url(localVariableUrl).patch(
                when (localVariableContentType) {
                    ApiClient.FormDataMediaType -> FormBody.Builder().apply {
                        (localVariableBody as Map<String, String>).forEach { (key, value) -> add(key, value) }
                    }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(localVariableContentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.PUT -> Request.Builder().url(localVariableUrl).put(
                when (localVariableContentType) {
                    ApiClient.FormDataMediaType -> FormBody.Builder().apply {
                        (localVariableBody as Map<String, String>).forEach { (key, value) -> add(key, value) }
                    }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(localVariableContentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            // The POST body is built inline from the form fields.
            RequestMethod.POST -> Request.Builder().url(localVariableUrl).post(
                when (localVariableContentType) {
                    // Each field is added to a URL-encoded FormBody in map order.
                    ApiClient.FormDataMediaType -> FormBody.Builder().apply {
                        (localVariableBody as Map<String, String>).forEach { (key, value) -> add(key, value) }
                    }.build()
                    // The JSON alternative is one object of string values.
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(localVariableContentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.OPTIONS -> Request.Builder().url(localVariableUrl).method("OPTIONS", null)
        }
        // All merged headers are appended.
        localVariableAllHeaders.forEach { header ->
            localVariableRequestBuilder = localVariableRequestBuilder.addHeader(header.key, header.value)
        }
        val localVariableRequest = localVariableRequestBuilder.build()

        val localVariableRequestStart = System.currentTimeMillis()
        // A blocking send; IOException propagates as declared.
        val localVariableHttpResponse = ApiClient.client.newCall(localVariableRequest).execute()
        val localVariableRequestEnd = System.currentTimeMillis()
        // Reports the request timing together with the server's Date header
        localVariableHttpResponse.header("Date")?.let { date ->
            ApiClient.networkTimeCallback?.invoke(localVariableRequestStart, localVariableRequestEnd, date)
        }

        // Five-way classification.
        val localVarResponse: ApiInfrastructureResponse<WebUserLoginResponse?> = when {
            localVariableHttpResponse.isRedirect -> Redirection(
                localVariableHttpResponse.code,
                localVariableHttpResponse.headers.toMultimap()
            )
            localVariableHttpResponse.isInformational -> Informational(
                localVariableHttpResponse.message,
                localVariableHttpResponse.code,
                localVariableHttpResponse.headers.toMultimap()
            )
            localVariableHttpResponse.isSuccessful -> {
                val localVariableResponseBody = localVariableHttpResponse.body
                Success(
                    if (localVariableResponseBody == null) {
                        null
                    } else {
                        if (localVariableAccept != ApiClient.JsonMediaType) TODO()
                        // Decoded into WebUserLoginResponse.
                        Serializer.moshi.adapter(WebUserLoginResponse::class.java)
                            .fromJson(localVariableResponseBody.source())
                    },
                    localVariableHttpResponse.code,
                    localVariableHttpResponse.headers.toMultimap()
                )
            }
            // The error text is read before the close.
            localVariableHttpResponse.isClientError -> ClientError(
                localVariableHttpResponse.body?.string(),
                localVariableHttpResponse.code,
                localVariableHttpResponse.headers.toMultimap()
            )
            else -> ServerError(
                null,
                localVariableHttpResponse.body?.string(),
                localVariableHttpResponse.code,
                localVariableHttpResponse.headers.toMultimap()
            )
        }
        // Released after reads.
        localVariableHttpResponse.close()

        // There is no else, so these branches must cover every ResponseType.
        return when (localVarResponse.responseType) {
            // Null data fails the cast.
            ResponseType.Success -> (localVarResponse as Success<*>).data as WebUserLoginResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                throw ClientException((localVarError.body as? String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                throw ServerException((localVarError.body as? String) ?: "Server error")
            }
        }
    }

    
    /**
     * ウェブユーザーログアウト
     * 
     * @param targetUserId ログアウトしたいユーザーのuser_id（必須）
     * @return WebUserLogoutResponse
     * @throws ClientException if the client gets a client error (4xx)
     * @throws ServerException if the server gets a server error (5xx)
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
    fun webLogoutUser(targetUserId: kotlin.Int) : WebUserLogoutResponse {
        // target_user_id carries the Int as text: 15 becomes "15", added after the default
        // parameters.
        val localVariableBody = ApiClient.defaultParams + mapOf(
            "target_user_id" to "$targetUserId"
        )
        // Empty query; the defaults go in the body instead.
        val localVariableQuery: Map<String, List<String>> = mapOf()
        // Starts empty and receives only the Content-Type entry on the next line.
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        localVariableHeaders["Content-Type"] = "multipart/form-data"

        // POST config for /web/user/logout.
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/web/user/logout",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        // The config and the form fields go to request, which returns the classified
        // ApiInfrastructureResponse.
        val localVarResponse = request<WebUserLogoutResponse>(
            localVariableConfig,
            localVariableBody
        )

        // Used as a statement: every branch returns or throws.
        when (localVarResponse.responseType) {
            // Null data fails the cast.
            ResponseType.Success -> return (localVarResponse as Success<*>).data as WebUserLogoutResponse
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


    
    /**
     * ユーザ事前登録
     * @param email ユーザのメールアドレス（必須）
     * @param recaptchaToken reCAPTCHA トークン（必須）
     * @return WebPreSaveAccountResponse
     * @throws ClientException if the client gets a client error (4xx)
     * @throws ServerException if the server gets a server error (5xx)
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
    fun webPreSaveAccount(email: kotlin.String, recaptchaToken: kotlin.String) : WebPreSaveAccountResponse {
        // email and recaptcha_token are templated into strings unchanged and placed after the
        // defaults.
        val localVariableBody = ApiClient.defaultParams + mapOf(
            "email" to "$email", 
            "recaptcha_token" to "$recaptchaToken"
        )
        // Empty query, since the defaults are in the body.
        val localVariableQuery: Map<String, List<String>> = mapOf()
        // Filled with only the multipart Content-Type below.
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        localVariableHeaders["Content-Type"] = "multipart/form-data"

        // POST config for /web/account/presave.
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/web/account/presave",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        // request gets the config and the fields.
        val localVarResponse = request<WebPreSaveAccountResponse>(
            localVariableConfig,
            localVariableBody
        )

        // Every branch returns or throws.
        when (localVarResponse.responseType) {
            // Null data fails the cast.
            ResponseType.Success -> return (localVarResponse as Success<*>).data as WebPreSaveAccountResponse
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

    /**
     * Sends email, new_password and recaptcha_token as a POST to /web/account/password/prereset,
     * building the body through an if chain instead of a when, and returns the decoded
     * WebAccountPasswordPreresetResponse.
     */
    @Throws(IOException::class)
    fun webPreresetAccountPassword(email: String, newPassword: String, recaptchaToken: String) : WebAccountPasswordPreresetResponse {
        // The fields come after the defaults and replace any default of the same name.
        val localVariableBody =
            ApiClient.defaultParams + mapOf(
                "email" to email,
                "new_password" to newPassword,
                "recaptcha_token" to recaptchaToken
            )

        // Positional config; the mutable header map is not changed afterwards.
        val localVariableOptions = RequestConfig(
            RequestMethod.POST,
            "/web/account/password/prereset",
            mutableMapOf("Content-Type" to "multipart/form-data"),
            emptyMap()
        )

        // An unparseable baseUrl throws.
        val httpUrl = baseUrl.toHttpUrlOrNull()
            ?: throw IllegalStateException("baseUrl is invalid.")
        // Appends web, account, password and prereset.
        var urlBuilder = httpUrl.newBuilder().addPathSegments(localVariableOptions.path.trimStart('/'))
        // Empty query, so nothing is added.
        for ((key, values) in localVariableOptions.query) {
            for (value in values) {
                urlBuilder = urlBuilder.addQueryParameter(key, value)
            }
        }
        val url = urlBuilder.build()

        // The custom headers receive the form fields and win on a shared key.
        val headers = ApiClient.defaultHeaders + localVariableOptions.headers +
            getCustomHeaderFromParams(localVariableBody, localVariableOptions.query)
        // A missing or empty Content-Type throws.
        if ((headers[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Media types without parameters such as charset
        val contentType = (headers[ApiClient.ContentType] as String).substringBefore(";").lowercase(Locale.getDefault())
        // Accept is lowercased with the default locale.
        val accept = (headers[ApiClient.Accept] as String).substringBefore(";").lowercase(Locale.getDefault())

        // The POST branch is the one used.
        var requestBuilder: Request.Builder = when (localVariableOptions.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> {
                val builder = Request.Builder().url(url)
                // A form Content-Type builds a FormBody; JSON serialises the map.
                val body: RequestBody = if (contentType == ApiClient.FormDataMediaType) {
                    var formBuilder = FormBody.Builder()
                    for ((key, value) in localVariableBody) {
                        // Each value is cast to String before it is added.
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
            // The POST branch picks its body the same way as PATCH and PUT.
            RequestMethod.POST -> {
                val builder = Request.Builder().url(url)
                val body: RequestBody = if (contentType == ApiClient.FormDataMediaType) {
                    var formBuilder = FormBody.Builder()
                    for ((key, value) in localVariableBody) {
                        // Fields are added in map order.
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
                    // JSON gives one object of string values.
                    Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                }
                // The request is a POST with the chosen body.
                builder.post(body)
            }
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }
        // Headers are added once each.
        for ((key, value) in headers) {
            requestBuilder = requestBuilder.addHeader(key, value)
        }
        val request = requestBuilder.build()

        val requestStartMillis = System.currentTimeMillis()
        // A blocking send.
        val response = ApiClient.client.newCall(request).execute()
        val requestEndMillis = System.currentTimeMillis()
        // Lets the app compare its clock with the server's Date header
        val date = response.header("Date")
        if (date != null) {
            ApiClient.networkTimeCallback?.invoke(requestStartMillis, requestEndMillis, date)
        }

        // Five-way classification.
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
                    // Decoded from the open stream.
                    Serializer.moshi.adapter(WebAccountPasswordPreresetResponse::class.java).fromJson(body.source())
                }
                Success(data, response.code, response.headers.toMultimap())
            }
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        }
        // Released after reads.
        response.close()

        when (localVariableResponse.responseType) {
            // Null data fails the cast.
            ResponseType.Success -> return (localVariableResponse as Success<*>).data as WebAccountPasswordPreresetResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVariableError = localVariableResponse as ClientError<*>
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
        // new_email and password come after the defaults.
        val localVariableBody =
            ApiClient.defaultParams + mapOf(
                "new_email" to newEmail,
                "password" to password
            )

        // POST config for /web/account/email/presave.
        val localVariableOptions = RequestConfig(
            RequestMethod.POST,
            "/web/account/email/presave",
            mutableMapOf("Content-Type" to "multipart/form-data"),
            emptyMap()
        )

        // An unparseable base throws.
        val httpUrl = baseUrl.toHttpUrlOrNull()
            ?: throw IllegalStateException("baseUrl is invalid.")
        // Appends web, account, email and presave.
        var urlBuilder = httpUrl.newBuilder().addPathSegments(localVariableOptions.path.trimStart('/'))
        for ((key, values) in localVariableOptions.query) {
            for (value in values) {
                urlBuilder = urlBuilder.addQueryParameter(key, value)
            }
        }
        val url = urlBuilder.build()

        // The custom headers get the form fields.
        val headers = ApiClient.defaultHeaders + localVariableOptions.headers +
            getCustomHeaderFromParams(localVariableBody, localVariableOptions.query)
        // A missing or empty Content-Type throws.
        if ((headers[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Media types without parameters such as charset
        val contentType = (headers[ApiClient.ContentType] as String).substringBefore(";").lowercase(Locale.getDefault())
        // Accept is reduced for the JSON check.
        val accept = (headers[ApiClient.Accept] as String).substringBefore(";").lowercase(Locale.getDefault())

        // The POST branch is used.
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
                // The same if chain: a form Content-Type gives a FormBody, JSON a serialised map.
                val body: RequestBody = if (contentType == ApiClient.FormDataMediaType) {
                    var formBuilder = FormBody.Builder()
                    for ((key, value) in localVariableBody) {
                        // Each value is cast to String.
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
                // Sent as POST.
                builder.post(body)
            }
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }
        // Headers added once.
        for ((key, value) in headers) {
            requestBuilder = requestBuilder.addHeader(key, value)
        }
        val request = requestBuilder.build()

        val requestStartMillis = System.currentTimeMillis()
        // A blocking send.
        val response = ApiClient.client.newCall(request).execute()
        val requestEndMillis = System.currentTimeMillis()
        // Lets the app compare its clock with the server's Date header
        val date = response.header("Date")
        if (date != null) {
            ApiClient.networkTimeCallback?.invoke(requestStartMillis, requestEndMillis, date)
        }

        // Five-way classification.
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
                    // Decoded from the stream.
                    Serializer.moshi.adapter(WebAccountEmailPresaveResponse::class.java).fromJson(body.source())
                }
                Success(data, response.code, response.headers.toMultimap())
            }
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        }
        // Released after reads.
        response.close()

        when (localVariableResponse.responseType) {
            // Null data fails the cast.
            ResponseType.Success -> return (localVariableResponse as Success<*>).data as WebAccountEmailPresaveResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVariableError = localVariableResponse as ClientError<*>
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
     * Posts current_password and new_password to /web/account/password/presave, hands body
     * encoding to buildRequestBody, and returns the decoded WebAccountPasswordPresaveResponse.
     */
    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    fun webPresaveAccountPassword(currentPassword: kotlin.String, newPassword: kotlin.String) : WebAccountPasswordPresaveResponse {
        // The two fields come after the defaults.
        val localVariableBody = ApiClient.defaultParams + mapOf(
        
            "current_password" to currentPassword,
            "new_password" to newPassword
        
        )
        // Empty query for this POST.
        val localVariableQuery: Map<String, List<String>> = emptyMap()
        // Explicit multipart Content-Type.
        val localVariableHeaders: Map<String, String> = mapOf("Content-Type" to "multipart/form-data")

        // Positional config.
        val localVariableConfig = RequestConfig(
        RequestMethod.POST,
        "/web/account/password/presave",
        localVariableHeaders,
        localVariableQuery
        )

        // An unparseable base throws.
        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // urlBuilder is a val: addQueryParameter changes the builder in place, so ignoring its
        // return value still records each parameter.
        val urlBuilder = httpUrl.newBuilder()
            .addPathSegments(localVariableConfig.path.trimStart('/'))
        // The query is empty, so nothing is added.
        localVariableConfig.query.forEach { query ->
            query.value.forEach { queryValue ->
                urlBuilder.addQueryParameter(query.key, queryValue)
            }
        }
        val url = urlBuilder.build()

        // The custom headers get the form fields and are merged last.
        val headers = ApiClient.defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(localVariableBody, localVariableConfig.query)
        // A missing or empty Content-Type throws.
        if ((headers[ApiClient.contentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Lowercased with the invariant locale, as buildRequestBody expects.
        val contentType = (headers[ApiClient.contentType] as String).substringBefore(";").lowercase()
        val accept = (headers[ApiClient.accept] as String).substringBefore(";").lowercase()

        // Body methods delegate to buildRequestBody with the field map and the reduced
        // Content-Type.
        val requestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> Request.Builder().url(url).patch(buildRequestBody(localVariableBody, contentType))
            RequestMethod.PUT -> Request.Builder().url(url).put(buildRequestBody(localVariableBody, contentType))
            // POST is the branch taken, and its body is whatever buildRequestBody returns.
            RequestMethod.POST -> Request.Builder().url(url).post(buildRequestBody(localVariableBody, contentType))
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }
        // addHeader changes requestBuilder in place, so discarding its result inside forEach still
        // applies every header.
        headers.forEach { header -> requestBuilder.addHeader(header.key, header.value) }
        val request = requestBuilder.build()

        val requestStartTime = System.currentTimeMillis()
        // A blocking send.
        val response = ApiClient.client.newCall(request).execute()
        val requestEndTime = System.currentTimeMillis()
        response.header("Date")?.let { date ->
            ApiClient.networkTimeCallback?.invoke(requestStartTime, requestEndTime, date)
        }

        val localVarResponse: ApiInfrastructureResponse<WebAccountPasswordPresaveResponse?> = when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            // The body, when present, is decoded inside let.
            response.isSuccessful -> Success(
                response.body?.let { body ->
                    if (accept != ApiClient.jsonMediaType) TODO()
                    // Decoded from the open stream.
                    Serializer.moshi.adapter(WebAccountPasswordPresaveResponse::class.java).fromJson(body.source())
                },
                response.code,
                response.headers.toMultimap()
            )
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        }
        // Released after reads.
        response.close()

        return when (localVarResponse.responseType) {
        // Null data fails the cast.
        ResponseType.Success -> (localVarResponse as Success<*>).data as WebAccountPasswordPresaveResponse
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

    /**
     * Sends the token as a query parameter in a GET to /web/account/password/reset and returns the
     * decoded WebResetAccountPasswordResponse.
     */
    @Suppress("UNCHECKED_CAST")
    fun webResetAccountPassword(token: kotlin.String) : WebResetAccountPasswordResponse {
        // No body.
        val localVariableBody: kotlin.Any? = null
        // The token is passed unchanged; the URL builder encodes it, so "ab+c" appears as ab%2Bc.
        val localVariableQuery: Map<String, List<String>> = mapOf("token" to listOf(token))
        // Fixed GET.
        val localVariableMethod = RequestMethod.GET
        val localVariableHeaders: Map<String, String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()

        // Config with the token merged into the defaults.
        val localVariableConfig = RequestConfig(
        localVariableMethod,
        "/web/account/password/reset",
        localVariableHeaders,
        ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // An unparseable base throws.
        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // A val builder that addQueryParameter changes in place.
        val urlBuilder = httpUrl.newBuilder()
            .addPathSegments(localVariableConfig.path.trimStart('/'))
        // One parameter per value, token included.
        localVariableConfig.query.forEach { query ->
            query.value.forEach { queryValue ->
                urlBuilder.addQueryParameter(query.key, queryValue)
            }
        }
        val url = urlBuilder.build()

        // The custom headers get a null body and the merged query.
        val headers = ApiClient.defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(localVariableBody, localVariableConfig.query)
        // A missing or empty Content-Type throws.
        if ((headers[ApiClient.contentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // The reduced Content-Type is used only in the body branches.
        val contentType = (headers[ApiClient.contentType] as String).substringBefore(";").lowercase()
        // Accept is reduced for the JSON check.
        val accept = (headers[ApiClient.accept] as String).substringBefore(";").lowercase()

        // The GET branch is taken, so buildRequestBody is not called.
        val requestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> Request.Builder().url(url).patch(buildRequestBody(localVariableBody, contentType))
            RequestMethod.PUT -> Request.Builder().url(url).put(buildRequestBody(localVariableBody, contentType))
            RequestMethod.POST -> Request.Builder().url(url).post(buildRequestBody(localVariableBody, contentType))
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }
        // Headers are applied in place.
        headers.forEach { header -> requestBuilder.addHeader(header.key, header.value) }
        val request = requestBuilder.build()

        val requestStartTime = System.currentTimeMillis()
        // A blocking send.
        val response = ApiClient.client.newCall(request).execute()
        val requestEndTime = System.currentTimeMillis()
        response.header("Date")?.let { date ->
            ApiClient.networkTimeCallback?.invoke(requestStartTime, requestEndTime, date)
        }

        val localVarResponse: ApiInfrastructureResponse<WebResetAccountPasswordResponse?> = when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            // Data is decoded only when a body exists.
            response.isSuccessful -> Success(
                response.body?.let { body ->
                    if (accept != ApiClient.jsonMediaType) TODO()
                    // Decoded from the stream.
                    Serializer.moshi.adapter(WebResetAccountPasswordResponse::class.java).fromJson(body.source())
                },
                response.code,
                response.headers.toMultimap()
            )
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        }
        // Released after reads.
        response.close()

        return when (localVarResponse.responseType) {
        // Null data fails the cast.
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
        // The comparison is exact, so mediaType must already be cut at ';' and lowercased, as both
        // callers do.
        if (mediaType == ApiClient.formDataMediaType) {
            // The unchecked cast accepts any Map. Callers pass a null content only from GET
            // operations, whose branch does not call this function.
            val formBuilder = FormBody.Builder()
            (content as Map<String, String>).forEach { (key, value) -> formBuilder.add(key, value) }
            // The fields are returned as a URL-encoded form.
            return formBuilder.build()
        }
        // JSON is chosen next when the type equals jsonMediaType.
        if (mediaType == ApiClient.jsonMediaType) {
            // The map is serialised as one object, e.g. {"token":"t"}.
            return Serializer.moshi.adapter(Any::class.java).toJson(content)
                .toRequestBody(mediaType.toMediaTypeOrNull())
        }
        if (mediaType == ApiClient.xmlMediaType) {
            TODO("xml not currently supported.")
        }
        TODO("requestBody currently only supports JSON body and File body.")
    }

    /**
     * Posts password and token to /web/account/save, building the URL and the Request each as one
     * chained expression, and returns the decoded WebSaveAccountResponse.
     */
    @Throws(IOException::class)
    fun webSaveAccount(password: String, token: String): WebSaveAccountResponse {
        // password and token come after the defaults.
        val localVariableBody = ApiClient.defaultParams + mapOf("password" to password, "token" to token)
        val localVariableQuery: Map<String, List<String>> = emptyMap()
        // A mutable map holding only the multipart Content-Type.
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf<String, String>(
"Content-Type" to "multipart/form-data"
        )
        // Positional POST config with an empty query.
        val localVariableConfig = RequestConfig(RequestMethod.POST, "/web/account/save", localVariableHeaders, localVariableQuery)

        // If baseUrl does not parse, the safe-call chain yields null and the elvis throws;
        // otherwise apply adds the query, which is empty here.
        val localVariableUrl = baseUrl.toHttpUrlOrNull()?.newBuilder()?.addPathSegments(localVariableConfig.path.trimStart('/'))?.apply {
            localVariableConfig.query.forEach { query ->
                query.value.forEach { queryValue ->
                    addQueryParameter(query.key, queryValue)
                }
            }
        }?.build() ?: throw IllegalStateException("baseUrl is invalid.")

        // The three maps are merged, and the custom headers, computed from the fields, win on a
        // shared key.
        val localVariableHeaders2 = ApiClient.defaultHeaders + localVariableConfig.headers + getCustomHeaderFromParams(localVariableBody, localVariableConfig.query)

        // A null Content-Type becomes "" and fails isEmpty, matching the checks elsewhere.
        val headerContentType = localVariableHeaders2[ApiClient.ContentType]
        if ((headerContentType?:"").isEmpty()) {
          throw IllegalStateException("Missing Content-Type header. This is required.")
        }

        // The same rule applies to Accept.
        val headerAccept = localVariableHeaders2[ApiClient.Accept]
        if ((headerAccept?:"").isEmpty()) {
          throw IllegalStateException("Missing Accept header. This is required.")
        }

        // Media types without parameters such as "; charset=..."
        val contentNegotiatedMediaType = (localVariableHeaders2[ApiClient.ContentType] as String).substringBefore(";").lowercase()

        // Accept is reduced for the JSON check.
        val acceptNegotiatedMediaType = (localVariableHeaders2[ApiClient.Accept] as String).substringBefore(";").lowercase()

        // The when picks a builder, apply adds the headers, and build() finishes the Request.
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
                // POST is the branch taken.
                RequestMethod.POST -> {
                    val localVariableQuery1 = Request.Builder().url(localVariableUrl)
                    when {
                        // Fields go into a URL-encoded FormBody in map order.
                        contentNegotiatedMediaType == ApiClient.formDataMediaType -> localVariableQuery1.post(FormBody.Builder().apply {
                            (localVariableBody as Map<String, String>).forEach { entry -> add(entry.key, entry.value) }
                        }.build())
                        // JSON would send one object of string values.
                        contentNegotiatedMediaType == ApiClient.jsonMediaType -> localVariableQuery1.post(Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentNegotiatedMediaType.toMediaTypeOrNull()))
                        contentNegotiatedMediaType == ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                        else -> TODO("requestBody currently only supports JSON body and File body.")
                    }
                }
                RequestMethod.OPTIONS -> Request.Builder().url(localVariableUrl).method("OPTIONS", null)
            }.apply {
                // Each header is added once.
                localVariableHeaders2.forEach { header -> addHeader(header.key, header.value) }
            }.build()

        val requestStartTime = System.currentTimeMillis()
        // A blocking send; IOException propagates as declared.
        val response = ApiClient.client.newCall(localVariableRequest).execute()
        val requestEndTime = System.currentTimeMillis()
        // The server's Date header lets the app track the offset to network time
        response.header("Date")?.let { date ->
            ApiClient.networkTimeCallback?.invoke(requestStartTime, requestEndTime, date)
        }

        // Five-way classification.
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
                    // Decoded from the open stream.
                    Serializer.moshi.adapter(WebSaveAccountResponse::class.java).fromJson(body.source())
                }
                Success(data, response.code, response.headers.toMultimap())
            }
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        }
        // Released after reads.
        response.close()

        return when (localVariableResponse.responseType) {
            // Null data fails the cast.
            ResponseType.Success -> (localVariableResponse as Success<*>).data as WebSaveAccountResponse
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

    /**
     * Sends a token as a query parameter in a GET to /web/account/email/save and returns the
     * decoded WebSaveAccountEmailResponse; the URL and the Request are each built as one chained
     * expression.
     */
    fun webSaveAccountEmail(token: String): WebSaveAccountEmailResponse {
        // No body.
        val localVariableBody: kotlin.Any? = null
        // toString() on the String returns the same text.
        val localVariableQuery: Map<String, List<String>> = mutableMapOf("token" to listOf(token.toString()))
        val localVariableMethod = RequestMethod.GET
        // Empty, since the method is GET.
        val localVariableHeaders: Map<String, String> = if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()
        // Config with the token merged into the defaults.
        val localVariableConfig = RequestConfig(localVariableMethod, "/web/account/email/save", localVariableHeaders, ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery))

        // The chain yields null for an unparseable base, and the elvis throws.
        val localVariableUrl = baseUrl.toHttpUrlOrNull()?.newBuilder()?.addPathSegments(localVariableConfig.path.trimStart('/'))?.apply {
            localVariableConfig.query.forEach { query ->
                query.value.forEach { queryValue ->
                    addQueryParameter(query.key, queryValue)
                }
            }
        }?.build() ?: throw IllegalStateException("baseUrl is invalid.")

        // The custom headers get a null body.
        val localVariableHeaders2 = ApiClient.defaultHeaders + localVariableConfig.headers + getCustomHeaderFromParams(localVariableBody, localVariableConfig.query)

        // A null or empty Content-Type throws.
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

        // Accept is reduced for the JSON check.
        val acceptNegotiatedMediaType = (localVariableHeaders2[ApiClient.Accept] as String).substringBefore(";").lowercase()

        // One expression builds the full Request.
        val localVariableRequest : Request =
            when (localVariableConfig.method) {
                RequestMethod.DELETE -> Request.Builder().url(localVariableUrl).delete()
                // The GET branch is taken.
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
                // Each header is added once.
                localVariableHeaders2.forEach { header -> addHeader(header.key, header.value) }
            }.build()

        val requestStartTime = System.currentTimeMillis()
        // A blocking send.
        val response = ApiClient.client.newCall(localVariableRequest).execute()
        val requestEndTime = System.currentTimeMillis()
        // The server's Date header lets the app track the offset to network time
        response.header("Date")?.let { date ->
            ApiClient.networkTimeCallback?.invoke(requestStartTime, requestEndTime, date)
        }

        // Five-way classification.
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
                    // Decoded from the stream.
                    Serializer.moshi.adapter(WebSaveAccountEmailResponse::class.java).fromJson(body.source())
                }
                Success(data, response.code, response.headers.toMultimap())
            }
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        }
        // Released after reads.
        response.close()

        return when (localVariableResponse.responseType) {
            // Null data fails the cast.
            ResponseType.Success -> (localVariableResponse as Success<*>).data as WebSaveAccountEmailResponse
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

    /**
     * @param token token sent as the "token" query parameter
     * @return WebSaveAccountPasswordResponse
     */
    @Suppress("UNCHECKED_CAST")
    fun webSaveAccountPassword(token: kotlin.String) : WebSaveAccountPasswordResponse  {
        // No body for this GET.
        val localVariableBody: Any? = null
        // The token is sent unchanged as a single query value.
        val localVariableQuery: Map<String, List<String>> = mapOf("token" to listOf(token))
        // Fixed GET.
        val localVariableMethod = RequestMethod.GET
        val localVariableHeaders: Map<String, String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()
        // Config with the token merged into the defaults.
        val localVariableConfig = RequestConfig(
            localVariableMethod,
            "/web/account/password/save",
            localVariableHeaders,
            ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // An unparseable base throws.
        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // A val builder changed in place by addQueryParameter.
        val urlBuilder = httpUrl.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        // One parameter per value.
        for ((key, values) in localVariableConfig.query) {
            for (value in values) {
                urlBuilder.addQueryParameter(key, value)
            }
        }
        val url = urlBuilder.build()

        // The custom headers get a null body.
        val headers = ApiClient.defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(null, localVariableConfig.query)
        // isNullOrEmpty applies the same rule as the "" comparisons elsewhere.
        if (headers[ApiClient.contentType].isNullOrEmpty()) {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if (headers[ApiClient.accept].isNullOrEmpty()) {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Lowercased with the default locale.
        val contentType = (headers[ApiClient.contentType] as String).substringBefore(";").lowercase(Locale.getDefault())
        val accept = (headers[ApiClient.accept] as String).substringBefore(";").lowercase(Locale.getDefault())

        // The GET branch is taken.
        val requestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> {
                val builder = Request.Builder().url(url)
                val requestBody = when (contentType) {
                    ApiClient.formDataMediaType -> {
                        val formBuilder = FormBody.Builder()
                        (localVariableBody as Map<String, String>).forEach { (key, value) -> formBuilder.add(key, value) }
                        formBuilder.build()
                    }
                    ApiClient.jsonMediaType ->
                        Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                            .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
                builder.patch(requestBody)
            }
            RequestMethod.PUT -> {
                val builder = Request.Builder().url(url)
                val requestBody = when (contentType) {
                    ApiClient.formDataMediaType -> {
                        val formBuilder = FormBody.Builder()
                        (localVariableBody as Map<String, String>).forEach { (key, value) -> formBuilder.add(key, value) }
                        formBuilder.build()
                    }
                    ApiClient.jsonMediaType ->
                        Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                            .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
                builder.put(requestBody)
            }
            RequestMethod.POST -> {
                val builder = Request.Builder().url(url)
                val requestBody = when (contentType) {
                    ApiClient.formDataMediaType -> {
                        val formBuilder = FormBody.Builder()
                        (localVariableBody as Map<String, String>).forEach { (key, value) -> formBuilder.add(key, value) }
                        formBuilder.build()
                    }
                    ApiClient.jsonMediaType ->
                        Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                            .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
                builder.post(requestBody)
            }
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }
        // addHeader changes the builder in place, so the loop need not reassign it.
        for ((key, value) in headers) {
            requestBuilder.addHeader(key, value)
        }
        val request = requestBuilder.build()

        val requestTime = System.currentTimeMillis()
        // A blocking send.
        val response = ApiClient.client.newCall(request).execute()
        val responseTime = System.currentTimeMillis()
        // reports the server's Date header together with the local request and response times
        val date = response.header("Date")
        if (date != null) {
            ApiClient.networkTimeCallback?.invoke(requestTime, responseTime, date)
        }

        // Five-way classification.
        val localVarResponse: ApiInfrastructureResponse<WebSaveAccountPasswordResponse?> = when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> {
                val body = response.body
                val data = if (body == null) {
                    null
                } else {
                    // only JSON responses can be parsed
                    if (accept != ApiClient.jsonMediaType) TODO()
                    // Decoded from the stream.
                    Serializer.moshi.adapter(WebSaveAccountPasswordResponse::class.java).fromJson(body.source())
                }
                Success(data, response.code, response.headers.toMultimap())
            }
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        }
        // Released after reads.
        response.close()

        return when (localVarResponse.responseType) {
            // Null data fails the cast.
            ResponseType.Success -> (localVarResponse as Success<*>).data as WebSaveAccountPasswordResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                throw ClientException((localVarError.body as? String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                throw ServerException((localVarError.body as? String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Posts asset_id, path and recaptcha_token as form fields to /web/stp/outright and returns the
     * decoded WebStripeOutrightResponse.
     */
    @Throws(IOException::class)
    fun webStripeOutright(assetId: Int, path: kotlin.String, recaptchaToken: kotlin.String) : WebStripeOutrightResponse {
        // The path argument is a form field named path, separate from the URL path
        // /web/stp/outright; assetId 12 is sent as "12".
        val localVariableBody: Map<String, String> = ApiClient.defaultParams + mapOf(
            "asset_id" to assetId.toString(),
            "path" to path,
            "recaptcha_token" to recaptchaToken
        )
        // Empty query, since the defaults are in the body.
        val localVariableQuery: Map<String, List<String>> = emptyMap()
        // Explicit multipart Content-Type.
        val localVariableHeaders: Map<String, String> = mapOf("Content-Type" to "multipart/form-data")
        // Positional POST config.
        val localVariableConfig = RequestConfig(
            RequestMethod.POST,
            "/web/stp/outright",
            localVariableHeaders,
            localVariableQuery
        )

        // An unparseable base throws.
        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // The builder is changed in place.
        val urlBuilder = httpUrl.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        for ((key, values) in localVariableConfig.query) {
            for (value in values) {
                urlBuilder.addQueryParameter(key, value)
            }
        }
        val url = urlBuilder.build()

        // The custom headers get the form fields and win on a shared key.
        val headers = ApiClient.defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(localVariableBody, localVariableConfig.query)
        // A null or empty Content-Type throws.
        if (headers[ApiClient.contentType].isNullOrEmpty()) {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if (headers[ApiClient.accept].isNullOrEmpty()) {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Lowercased with the default locale.
        val contentType = (headers[ApiClient.contentType] as String).substringBefore(";").lowercase(Locale.getDefault())
        val accept = (headers[ApiClient.accept] as String).substringBefore(";").lowercase(Locale.getDefault())

        // The POST branch is taken.
        val requestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> {
                val builder = Request.Builder().url(url)
                val requestBody = when (contentType) {
                    ApiClient.formDataMediaType -> {
                        val formBuilder = FormBody.Builder()
                        localVariableBody.forEach { (key, value) -> formBuilder.add(key, value) }
                        formBuilder.build()
                    }
                    ApiClient.jsonMediaType ->
                        Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                            .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
                builder.patch(requestBody)
            }
            RequestMethod.PUT -> {
                val builder = Request.Builder().url(url)
                val requestBody = when (contentType) {
                    ApiClient.formDataMediaType -> {
                        val formBuilder = FormBody.Builder()
                        localVariableBody.forEach { (key, value) -> formBuilder.add(key, value) }
                        formBuilder.build()
                    }
                    ApiClient.jsonMediaType ->
                        Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                            .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
                builder.put(requestBody)
            }
            RequestMethod.POST -> {
                val builder = Request.Builder().url(url)
                // The POST body is chosen from the reduced Content-Type.
                val requestBody = when (contentType) {
                    ApiClient.formDataMediaType -> {
                        val formBuilder = FormBody.Builder()
                        // Each field is added to a URL-encoded form in map order.
                        localVariableBody.forEach { (key, value) -> formBuilder.add(key, value) }
                        formBuilder.build()
                    }
                    ApiClient.jsonMediaType ->
                        Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                            .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.xmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
                // Sent as POST.
                builder.post(requestBody)
            }
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }
        // Headers are added in place.
        for ((key, value) in headers) {
            requestBuilder.addHeader(key, value)
        }
        val request = requestBuilder.build()

        val requestTime = System.currentTimeMillis()
        // A blocking send; IOException propagates as declared.
        val response = ApiClient.client.newCall(request).execute()
        val responseTime = System.currentTimeMillis()
        // reports the server's Date header together with the local request and response times
        val date = response.header("Date")
        if (date != null) {
            ApiClient.networkTimeCallback?.invoke(requestTime, responseTime, date)
        }

        // Five-way classification.
        val localVariableResponse: ApiInfrastructureResponse<WebStripeOutrightResponse?> = when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> {
                val body = response.body
                val data = if (body == null) {
                    null
                } else {
                    // only JSON responses can be parsed
                    if (accept != ApiClient.jsonMediaType) TODO()
                    // Decoded from the stream.
                    Serializer.moshi.adapter(WebStripeOutrightResponse::class.java).fromJson(body.source())
                }
                Success(data, response.code, response.headers.toMultimap())
            }
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        }
        // Released after reads.
        response.close()

        return when (localVariableResponse.responseType) {
            // Null data fails the cast.
            ResponseType.Success -> (localVariableResponse as Success<*>).data as WebStripeOutrightResponse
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

    /**
    * web stripe subscription api
    * 
    * @return [WebStripeSubscriptionResponse]
    */
    @Throws(IOException::class)
    fun webStripeSubscription(assetId: kotlin.Int, path: kotlin.String, recaptchaToken: kotlin.String) : WebStripeSubscriptionResponse {
        // The explicit Map<String, String> type matches the params parameter of request; assetId
        // 12 becomes "12".
        val localVariableBody: kotlin.collections.Map<kotlin.String, kotlin.String> = ApiClient.defaultParams + mapOf("asset_id" to assetId.toString(), "path" to path, "recaptcha_token" to recaptchaToken)
        val localVariableQuery: kotlin.collections.Map<kotlin.String, kotlin.collections.List<kotlin.String>> = emptyMap()
        // The only header entry is the multipart Content-Type.
        val localVariableHeaders: kotlin.collections.MutableMap<kotlin.String, kotlin.String> = mutableMapOf("Content-Type" to "multipart/form-data")

        // Named arguments, with an empty query.
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/web/stp/subscription",
            query = localVariableQuery,
            headers = localVariableHeaders
        )

        // request sends the fields as the body and returns the classified result.
        val localVariableResponse = request<WebStripeSubscriptionResponse>(
            localVariableConfig,
            localVariableBody
        )

        // Each ResponseType either returns the model or throws.
        return when (localVariableResponse.responseType) {
            // Null data fails the cast.
            ResponseType.Success -> (localVariableResponse as Success<*>).data as WebStripeSubscriptionResponse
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

    /**
    * web stripe subscription cancel api
    * 
    * @return [WebStripeSubscriptionCancelResponse]
    */
    @Throws(IOException::class)
    fun webStripeSubscriptionCancel(assetId: kotlin.Int, recaptchaToken: kotlin.String) : WebStripeSubscriptionCancelResponse {
        // asset_id and recaptcha_token come after the defaults.
        val localVariableBody: kotlin.collections.Map<kotlin.String, kotlin.String> = ApiClient.defaultParams + mapOf("asset_id" to assetId.toString(), "recaptcha_token" to recaptchaToken)
        val localVariableQuery: kotlin.collections.Map<kotlin.String, kotlin.collections.List<kotlin.String>> = emptyMap()
        val localVariableHeaders: kotlin.collections.MutableMap<kotlin.String, kotlin.String> = mutableMapOf("Content-Type" to "multipart/form-data")

        // POST config for /web/stp/subscription/cancel.
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/web/stp/subscription/cancel",
            query = localVariableQuery,
            headers = localVariableHeaders
        )

        // request sends the fields and returns the classified result.
        val localVariableResponse = request<WebStripeSubscriptionCancelResponse>(
            localVariableConfig,
            localVariableBody
        )

        // Each ResponseType either returns the model or throws.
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
        // A local copy of this.baseUrl, used for the whole URL build.
        val baseUrl = this.baseUrl
        // The chain yields null for an unparseable base, and the elvis throws.
        val url = baseUrl.toHttpUrlOrNull()?.newBuilder()?.addPathSegments(config.path.trimStart('/'))?.apply {
            config.query.forEach { query ->
                query.value.forEach { queryValue ->
                    addQueryParameter(query.key, queryValue)
                }
            }
        }?.build() ?: throw IllegalStateException("baseUrl is invalid.")
        // The custom headers are added last, so they win over the config headers and
        // defaultHeaders on a shared key.
        val headers = ApiClient.defaultHeaders + config.headers + getCustomHeaderFromParams(params, config.query)
        // A missing or empty header fails before the request is built.
        if ((headers[ApiClient.contentType] ?: "") == "") { throw IllegalStateException("Missing Content-Type header. This is required.") }
        if ((headers[ApiClient.accept] ?: "") == "") { throw IllegalStateException("Missing Accept header. This is required.") }
        // requestBody compares exactly, so the type is reduced and lowercased here first.
        val contentTypeHeader = (headers[ApiClient.contentType] as String).substringBefore(";").lowercase(Locale.getDefault())
        val acceptHeader = (headers[ApiClient.accept] as String).substringBefore(";").lowercase(Locale.getDefault())
        // GET, HEAD, DELETE and OPTIONS send none of the params; PATCH, PUT and POST each encode
        // them through requestBody.
        val request = when (config.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            // Every body method uses requestBody, so the params are encoded the same way for each.
            RequestMethod.PATCH -> Request.Builder().url(url).patch(requestBody(params, contentTypeHeader))
            RequestMethod.PUT -> Request.Builder().url(url).put(requestBody(params, contentTypeHeader))
            RequestMethod.POST -> Request.Builder().url(url).post(requestBody(params, contentTypeHeader))
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }.apply {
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
            // Called with both timestamps and the Date text only when the header exists.
            ApiClient.networkTimeCallback?.invoke(requestTime, responseTime, it)
        }

        // Five-way classification in a fixed order.
        val localVariableResult: ApiInfrastructureResponse<T?> = when {
            response.isRedirect -> Redirection(
                response.code,
                response.headers.toMultimap()
            )
            response.isInformational -> Informational(
                response.message,
                response.code,
                response.headers.toMultimap()
            )
            // Data is decoded only when a body exists.
            response.isSuccessful -> Success(
                response.body?.let { body ->
                    if (acceptHeader != ApiClient.jsonMediaType) TODO()
                    // T is reified because the function is inline, so T::class.java is the
                    // caller's model class, such as WebStripeSubscriptionResponse.
                    Serializer.moshi.adapter(T::class.java).fromJson(body.source())
                },
                response.code,
                response.headers.toMultimap()
            )
            // The error text is read before the close.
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
        // Released after all reads.
        response.close()
        // Returns the classified result; each caller decides which types return and which throw.
        return localVariableResult
    }

    // Form data is sent as a url-encoded form body.
    private fun requestBody(content: Map<String, String>, mediaType: String): RequestBody =
        when (mediaType) {
            // A form Content-Type builds a FormBody from content.
            ApiClient.formDataMediaType -> FormBody.Builder().apply {
                // Fields are added in map order, defaults first when the map was built with +.
                content.forEach { add(it.key, it.value) }
            }.build()
            // JSON sends the map as one flat object of string values, e.g. {"asset_id":"12"}.
            ApiClient.jsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(content).toRequestBody(mediaType.toMediaTypeOrNull())
            ApiClient.xmlMediaType -> TODO("xml not currently supported.")
            else -> TODO("requestBody currently only supports JSON body and File body.")
        }
}
