/*
 * Fetches content information for one content type and user from a single GET endpoint and returns
 * it as a GetGoogleSelnetixContentResponse. The method builds a query map and merges it with the
 * inherited defaultParams. It turns the result into an OkHttp URL, attaches the merged headers and
 * runs the call synchronously on the inherited client. The response is first sorted into a
 * Success, Redirection, Informational, ClientError or ServerError value while its body is still
 * open. That value is then either unwrapped into the model or turned into a thrown exception.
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
import com.calvotor.mage2.generated.infrastructure.toMultiValue
import com.calvotor.mage2.generated.infrastructure.mergeMultiValueWith
import com.calvotor.mage2.generated.infrastructure.isInformational
import com.calvotor.mage2.generated.infrastructure.isClientError
import com.calvotor.mage2.generated.model.GetGoogleSelnetixContentResponse
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Holds no state of its own: basePath is only passed to the ApiClient constructor, and every other
 * member used below is inherited.
 */
class GoogleSelnetixApi(
        basePath: kotlin.String = defaultBasePath
) : ApiClient(basePath) {

    /**
     * app側からリクエストされたアイテムタイプについて GoogleMediaHomeからコンテンツ情報を取得する
     * 
     * @param contentType アイテムタイプ
     * @param selnetixUserId 紐付いたMediahome側のuserId
     * @param continueReadingTitleIdList
     * @return GetGoogleSelnetixContentResponse
     */
    fun getGoogleSelnetixContent(contentType: kotlin.Int, selnetixUserId: kotlin.Int, continueReadingTitleIdList: kotlin.Array<kotlin.Int>) : GetGoogleSelnetixContentResponse {
        // Every value is a list so one key can carry several entries; the id array goes through
        // toMultiValue with the "csv" format, and each string it returns is later added as its own
        // query parameter.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf(
                "content_type" to listOf("${contentType}"),
                "selnetix_user_id" to listOf("${selnetixUserId}"),
                "continue_reading_title_id_list" to toMultiValue(continueReadingTitleIdList.toList(), "csv")
        )
        // The method is fixed to GET, so the POST-only multipart Content-Type below is never set
        // and only the GET arm of the request builder runs.
        val localVariableMethod = RequestMethod.GET
        val localVariableHeaders: Map<kotlin.String, kotlin.String> =
                if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()
        // The merged map built by defaultParams.mergeMultiValueWith is what ends up in the URL,
        // and it is also passed to getCustomHeaderFromParams.
        val localVariableConfig = RequestConfig(
                method = localVariableMethod,
                path = "/google/selnetix/content",
                headers = localVariableHeaders,
                query = defaultParams.mergeMultiValueWith(localVariableQuery)
        )
        // this endpoint sends no request body
        val localVariableBody: Any? = null

        // A baseUrl that OkHttp cannot parse fails here with an IllegalStateException, before any
        // network work.
        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // The leading slash is dropped so these segments are appended to any path baseUrl already
        // has. A base path /v1 yields /v1/google/selnetix/content.
        var urlBuilder = httpUrl.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        // A key mapped to two strings is added twice, so ["a", "b"] under one key yields
        // key=a&key=b, each encoded by addQueryParameter.
        localVariableConfig.query.forEach { query ->
            query.value.forEach { queryValue ->
                urlBuilder = urlBuilder.addQueryParameter(query.key, queryValue)
            }
        }
        val url = urlBuilder.build()

        // Kotlin map addition lets later maps win on duplicate keys, so custom headers override
        // localVariableConfig.headers, which override defaultHeaders.
        val headers = defaultHeaders + localVariableConfig.headers + getCustomHeaderFromParams(null, localVariableConfig.query)
        // Both checks run even though a GET sends no body, so the call fails before sending if the
        // merged headers lack a non-empty ContentType or Accept value.
        if ((headers[ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Parameters after the first semicolon are dropped and case is folded, so
        // "Application/JSON; charset=utf-8" becomes "application/json" and can match
        // JsonMediaType.
        val mediaType = (headers[ContentType] as String).substringBefore(";").lowercase()
        val acceptMediaType = (headers[Accept] as String).substringBefore(";").lowercase()

        var requestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            // Only this arm is reached here; it sets just the URL, leaving OkHttp's builder at its
            // default GET with no body.
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> Request.Builder().url(url).patch(
                    when (mediaType) {
                        FormDataMediaType -> MultipartBody.Builder()
                                .setType(MultipartBody.FORM)
                                .apply {
                                    @Suppress("UNCHECKED_CAST")
                                    (localVariableBody as Map<kotlin.String, kotlin.String>).forEach { (key, value) -> addFormDataPart(key, value) }
                                }.build()
                        JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(mediaType.toMediaTypeOrNull())
                        XmlMediaType -> TODO("xml not currently supported.")
                        else -> TODO("requestBody currently only supports JSON body and File body.")
                    }
            )
            RequestMethod.PUT -> Request.Builder().url(url).put(
                    when (mediaType) {
                        FormDataMediaType -> MultipartBody.Builder()
                                .setType(MultipartBody.FORM)
                                .apply {
                                    @Suppress("UNCHECKED_CAST")
                                    (localVariableBody as Map<kotlin.String, kotlin.String>).forEach { (key, value) -> addFormDataPart(key, value) }
                                }.build()
                        JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(mediaType.toMediaTypeOrNull())
                        XmlMediaType -> TODO("xml not currently supported.")
                        else -> TODO("requestBody currently only supports JSON body and File body.")
                    }
            )
            RequestMethod.POST -> Request.Builder().url(url).post(
                    when (mediaType) {
                        FormDataMediaType -> MultipartBody.Builder()
                                .setType(MultipartBody.FORM)
                                .apply {
                                    @Suppress("UNCHECKED_CAST")
                                    (localVariableBody as Map<kotlin.String, kotlin.String>).forEach { (key, value) -> addFormDataPart(key, value) }
                                }.build()
                        JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(mediaType.toMediaTypeOrNull())
                        XmlMediaType -> TODO("xml not currently supported.")
                        else -> TODO("requestBody currently only supports JSON body and File body.")
                    }
            )
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }
        // addHeader appends rather than replaces, but the merged map holds one value per key, so
        // each header is sent once.
        headers.forEach { header ->
            requestBuilder = requestBuilder.addHeader(header.key, header.value)
        }
        val request = requestBuilder.build()

        // The two timestamps bracket the blocking execute call and are passed with the server's
        // Date header to networkTimeCallback, which runs only when both the header and the
        // callback exist.
        val requestTime = System.currentTimeMillis()
        val response = client.newCall(request).execute()
        val responseTime = System.currentTimeMillis()
        response.header("Date")?.let { date ->
            networkTimeCallback?.invoke(requestTime, responseTime, date)
        }

        // use closes the response once this block ends, so the body must be read inside it; the
        // checks run in order, so a redirect is classified before the success test sees it.
        val localVarResponse: ApiInfrastructureResponse<GetGoogleSelnetixContentResponse?> = response.use { when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> Success(
                    response.body?.let { body ->
                        if (acceptMediaType != JsonMediaType) TODO()
                        // Moshi reads straight from the body stream and may return null, for
                        // example for a JSON null body.
                        Serializer.moshi.adapter(GetGoogleSelnetixContentResponse::class.java).fromJson(body.source())
                    },
                    response.code,
                    response.headers.toMultimap()
            )
            // Every response not matched by an earlier check falls through to ServerError, with
            // the body read as text.
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        } }

        return when (localVarResponse.responseType) {
            // A null data, from a missing body or a JSON null, fails this non-null cast and is
            // thrown instead of returned.
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetGoogleSelnetixContentResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // The raw error body becomes the exception message, with a fixed text used when
                // the body was null.
                throw ClientException((localVarError.body as? String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                throw ServerException((localVarError.body as? String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

}
