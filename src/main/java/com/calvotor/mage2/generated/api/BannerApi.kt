/*
 * Fetches the banner list from the server with a synchronous GET to /banner/list, sending the
 * requested banner ids as the banner_id_list query parameter. The single method builds the URL
 * from the inherited base URL and the shared default params, merges the default, local and
 * parameter-derived headers, and requires both Content-Type and Accept to be set. It then runs the
 * call on the shared OkHttp client and, when the response carries a Date header, reports the
 * request and response times to the optional network-time callback. It maps the status to a result
 * object and either returns the parsed body or throws.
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
import com.calvotor.mage2.generated.infrastructure.isInformational
import com.calvotor.mage2.generated.infrastructure.isClientError
import com.calvotor.mage2.generated.infrastructure.mergeMultiValueWith
import com.calvotor.mage2.generated.infrastructure.toMultiValue
import com.calvotor.mage2.generated.model.GetBannerListResponse

import java.util.Locale

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Every call goes through the client and defaults held on ApiClient, so settings changed there
 * affect all instances of this class.
 */
class BannerApi(basePath: kotlin.String = ApiClient.defaultBasePath) : ApiClient(basePath) {
    /**
     * バナーリスト
     * @return GetBannerListResponse
     */
    fun getBannerList(bannerIdList: kotlin.Array<kotlin.Int>) : GetBannerListResponse {

        // The ids are turned into the value list for banner_id_list using the "csv" collection
        // format, keeping the array's order.
        val localVariableQuery: Map<String, List<String>> = mapOf("banner_id_list" to toMultiValue(bannerIdList.toList(), "csv"))

        val localVariableMethod = RequestMethod.GET
        // Only POST would add a multipart Content-Type here, and the method is fixed to GET, so
        // this map is always empty and Content-Type has to come from the default headers or from
        // the params.
        val localVariableHeaders: Map<String, String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()

        // The request config carries the query after the shared default params have been merged
        // with this call's banner_id_list entry.
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/banner/list",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // An unparsable base URL fails here with IllegalStateException, before any request is
        // built or sent.
        val localVarHttpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")

        // The leading slash is trimmed so the path is added as the segments banner and list under
        // the base URL's path, with no empty segment in between.
        var localVarUrlBuilder = localVarHttpUrl.newBuilder()
            .addPathSegments(localVariableConfig.path.trimStart('/'))
        // Each value becomes its own query parameter, so a key with two values appears twice in
        // the URL; OkHttp percent-encodes both keys and values.
        for ((key, values) in localVariableConfig.query) {
            for (value in values) {
                localVarUrlBuilder = localVarUrlBuilder.addQueryParameter(key, value)
            }
        }
        val localVarUrl = localVarUrlBuilder.build()

        // With Map plus, a later map wins on a duplicate key, so parameter-derived headers
        // override local ones, which override the defaults.
        val localVarHeaders = ApiClient.defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(null, localVariableConfig.query)

        // A missing header and an empty one are both rejected. The check runs even for this
        // body-less GET, because the normalized value feeds the body and parsing branches below.
        if ((localVarHeaders[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((localVarHeaders[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }

        // Media types are compared without their parameters (e.g. charset)
        val localVarContentType = (localVarHeaders[ApiClient.ContentType] as String).substringBefore(";").lowercase(Locale.getDefault())
        // This normalized Accept value alone decides at the success branch whether the body can be
        // parsed.
        val localVarAccept = (localVarHeaders[ApiClient.Accept] as String).substringBefore(";").lowercase(Locale.getDefault())

        // This endpoint sends no request body
        val localVarRequestContent: Any? = null

        // Only the GET branch is reached for this endpoint, and it leaves OkHttp's default GET
        // with no body. The other branches pick a body encoding from the normalized Content-Type.
        var localVarRequestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(localVarUrl).delete()
            RequestMethod.GET -> Request.Builder().url(localVarUrl)
            RequestMethod.HEAD -> Request.Builder().url(localVarUrl).head()
            RequestMethod.PATCH -> Request.Builder().url(localVarUrl).patch(
                when (localVarContentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                        (localVarRequestContent as Map<String, String>).forEach { (key, value) -> addFormDataPart(key, value) }
                    }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVarRequestContent)
                        .toRequestBody(localVarContentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> throw NotImplementedError("An operation is not implemented: xml not currently supported.")
                    else -> throw NotImplementedError("An operation is not implemented: requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.PUT -> Request.Builder().url(localVarUrl).put(
                when (localVarContentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                        (localVarRequestContent as Map<String, String>).forEach { (key, value) -> addFormDataPart(key, value) }
                    }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVarRequestContent)
                        .toRequestBody(localVarContentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> throw NotImplementedError("An operation is not implemented: xml not currently supported.")
                    else -> throw NotImplementedError("An operation is not implemented: requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.POST -> Request.Builder().url(localVarUrl).post(
                when (localVarContentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                        (localVarRequestContent as Map<String, String>).forEach { (key, value) -> addFormDataPart(key, value) }
                    }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVarRequestContent)
                        .toRequestBody(localVarContentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> throw NotImplementedError("An operation is not implemented: xml not currently supported.")
                    else -> throw NotImplementedError("An operation is not implemented: requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.OPTIONS -> Request.Builder().url(localVarUrl).method("OPTIONS", null)
        }
        // addHeader appends rather than replaces, but the merged map holds each name once, so each
        // header is sent a single time.
        for ((key, value) in localVarHeaders) {
            localVarRequestBuilder = localVarRequestBuilder.addHeader(key, value)
        }
        val localVarRequest = localVarRequestBuilder.build()

        // execute() blocks the calling thread. The two timestamps bracket that wait, so together
        // with the Date header they bound when the server produced its response.
        val localVarRequestTime = System.currentTimeMillis()
        val response = ApiClient.client.newCall(localVarRequest).execute()
        val localVarResponseTime = System.currentTimeMillis()

        // Lets the app estimate the server clock from the response's Date header
        val localVarDate = response.header("Date")
        // The callback runs only when the server sent a Date header and a callback has been
        // registered.
        if (localVarDate != null) {
            ApiClient.networkTimeCallback?.invoke(localVarRequestTime, localVarResponseTime, localVarDate)
        }

        // use closes the response when the block ends, so every body read (JSON parsing, error
        // text) has to happen inside this when.
        val localVarResponse: ApiInfrastructureResponse<GetBannerListResponse?> = response.use { when {
            // Checks run top to bottom: redirects first, then 1xx, then 2xx via isSuccessful, then
            // 4xx, and any other status falls through to ServerError.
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
                val localVarBody = response.body
                val localVarData: GetBannerListResponse? = if (localVarBody == null) {
                    null
                } else {
                    // A body that is present is parsed only when Accept normalizes to the JSON
                    // media type. Any other Accept throws NotImplementedError even on a 2xx
                    // status.
                    if (localVarAccept != ApiClient.JsonMediaType) {
                        throw NotImplementedError()
                    }
                    // Moshi reads directly from the body's stream into GetBannerListResponse.
                    Serializer.moshi.adapter(GetBannerListResponse::class.java).fromJson(localVarBody.source())
                }
                Success(
                    localVarData,
                    response.code,
                    response.headers.toMultimap()
                )
            }
            // The error body is read as a string now, while the response is still open, so it can
            // become the exception message later.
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

        // Success returns the parsed data, while 1xx and 3xx results are rejected with
        // IllegalStateException instead of being followed.
        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetBannerListResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            // The server's error text becomes the ClientException message, and "Client error" is
            // used when there was no body.
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                throw ClientException((localVarError.body as? kotlin.String) ?: "Client error")
            }
            // Every status outside 1xx to 4xx ends up here as a ServerException, carrying the body
            // text or "Server error" when there was no body.
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                throw ServerException((localVarError.body as? kotlin.String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

}
