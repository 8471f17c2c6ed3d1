/*
 * Wraps the magazine endpoints of an HTTP API: a purchase call that posts form fields, and three
 * list calls that send limit, offset and filters as query parameters. Each public method builds a
 * RequestConfig and passes it, with an optional body, to executeRequest, then unwraps the result.
 * Success data is cast to the typed response model, client and server errors are thrown as
 * ClientException or ServerException, and any other outcome raises IllegalStateException.
 * executeRequest resolves the URL against baseUrl, merges default, per-call and custom headers,
 * requires Content-Type and Accept, runs the call synchronously on ApiClient.client and reports
 * the server's Date header. createRequestBody encodes the body as form fields or JSON according to
 * the normalized Content-Type.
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
import com.calvotor.mage2.generated.infrastructure.toMultiValue
import com.calvotor.mage2.generated.model.ExecMagazinePaidResponse
import com.calvotor.mage2.generated.model.GetMagazineCategoryListResponse
import com.calvotor.mage2.generated.model.GetMagazineCategorySearchListResponse
import com.calvotor.mage2.generated.model.GetMagazineListResponse
import java.io.IOException
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Each instance sends requests against the given base path, which defaults to
 * ApiClient.defaultBasePath, while the HTTP client, default parameters and default headers come
 * from the ApiClient companion.
 */
class MagazineApi(basePath: kotlin.String = ApiClient.defaultBasePath) : ApiClient(basePath) {

    /**
    * 書籍購入
    * @return ExecMagazinePaidResponse
    */
    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    fun execMagazinePaid(magazineId: kotlin.Int, paidPoint: kotlin.Int) : ExecMagazinePaidResponse {
        // The per-call fields are added after defaultParams, so they replace any default with the
        // key magazine_id or paid_point. Both integers are sent as decimal strings, e.g.
        // magazineId 12 becomes "12". createRequestBody later turns this map into form fields.
        val localVariableBody = ApiClient.defaultParams + mapOf("magazine_id" to magazineId.toString(), "paid_point" to paidPoint.toString())

        // The query is empty, so the URL carries no parameters and everything travels in the body.
        val localVariableQuery = mapOf<kotlin.String, List<String>>()
        // This Content-Type is merged after ApiClient.defaultHeaders, so it overrides a default
        // Content-Type, and executeRequest uses its part before any ';' to choose the body
        // encoding.
        val localVariableHeaders: MutableMap<kotlin.String, kotlin.String> = mutableMapOf("Content-Type" to "multipart/form-data")

        val localVariableConfig = RequestConfig(
            RequestMethod.POST,
            "/magazine/paid",
            query = localVariableQuery,
            headers = localVariableHeaders
        )

        val localVarResponse = executeRequest<ExecMagazinePaidResponse>(
            localVariableConfig,
            localVariableBody
        )

        // Only a success returns. The exception message is the response body when it is a String,
        // otherwise a fixed text.
        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as ExecMagazinePaidResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                throw ClientException ((localVarError.body as? String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                throw ServerException ((localVarError.body as? String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }

    }

    /**
    * カテゴリ情報一覧取得
    * @return GetMagazineCategoryListResponse
    */
    @Suppress("UNCHECKED_CAST")
    fun getMagazineCategoryList(limit: kotlin.Int, offset: kotlin.Int) : GetMagazineCategoryListResponse {
        val localVariableBody = null

        // limit and offset are each sent as a single decimal value, e.g. limit 20 and offset 40
        // add limit=20 and offset=40 to the URL.
        val localVariableQuery: Map<String, List<String>> = mutableMapOf<String, List<String>>()
            .apply {
            
                put("limit", listOf(limit.toString()))
            
                put("offset", listOf(offset.toString()))
            }
        val localVariableMethod = RequestMethod.GET
        // The method is fixed to GET, so this is always an empty map. The Content-Type that
        // executeRequest requires must then come from ApiClient.defaultHeaders or the custom
        // headers; otherwise the call fails before anything is sent.
        val localVariableHeaders: Map<kotlin.String, kotlin.String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()

        val localVariableConfig = RequestConfig(
            localVariableMethod,
            "/magazine/category/list",
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery),
            headers = localVariableHeaders
        )

        val localVarResponse = executeRequest<GetMagazineCategoryListResponse>(
            localVariableConfig,
            localVariableBody
        )

        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetMagazineCategoryListResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                throw ClientException ((localVarError.body as? String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                throw ServerException ((localVarError.body as? String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }

    }

    /**
    * カテゴリ情報一覧取得
    * @return GetMagazineCategorySearchListResponse
    */
    @Suppress("UNCHECKED_CAST")
    fun getMagazineCategorySearchList(limit: kotlin.Int, offset: kotlin.Int) : GetMagazineCategorySearchListResponse {
        // No body is sent. The query is built the same way as in getMagazineCategoryList, and only
        // the path differs.
        val localVariableBody = null

        val localVariableQuery: Map<String, List<String>> = mutableMapOf<String, List<String>>()
            .apply {
            
                put("limit", listOf(limit.toString()))
            
                put("offset", listOf(offset.toString()))
            }
        val localVariableMethod = RequestMethod.GET
        val localVariableHeaders: Map<kotlin.String, kotlin.String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()

        val localVariableConfig = RequestConfig(
            localVariableMethod,
            "/magazine/category/search/list",
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery),
            headers = localVariableHeaders
        )

        val localVarResponse = executeRequest<GetMagazineCategorySearchListResponse>(
            localVariableConfig,
            localVariableBody
        )

        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetMagazineCategorySearchListResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                throw ClientException ((localVarError.body as? String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                throw ServerException ((localVarError.body as? String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }

    }

    /**
    * 書籍情報取得
    * 
    * @param magazineIdList 書籍ID複数の取得の場合
    * @return GetMagazineListResponse
    */
    @Suppress("UNCHECKED_CAST")
    fun getMagazineList(magazineCategoryId: kotlin.Int, magazineIdList: kotlin.Array<kotlin.Int>, limit: kotlin.Int, offset: kotlin.Int, sort: kotlin.String, fromBookshelf: kotlin.Int) : GetMagazineListResponse {
        val localVariableBody = null

        // All six parameters are always added. No argument is optional or checked here.
        val localVariableQuery: Map<String, List<String>> = mutableMapOf<String, List<String>>()
            .apply {
            
                put("magazine_category_id", listOf(magazineCategoryId.toString()))
            
                // The id array is converted to a list and handed to toMultiValue with the "csv"
                // format. Each value it returns becomes its own magazine_id_list query parameter
                // in executeRequest.
                put("magazine_id_list", toMultiValue(magazineIdList.toList(), "csv"))
            
                put("limit", listOf(limit.toString()))
            
                put("offset", listOf(offset.toString()))
            
                // sort is passed through unchanged; an empty string still produces a sort
                // parameter with an empty value.
                put("sort", listOf(sort))
            
                put("from_bookshelf", listOf(fromBookshelf.toString()))
            }
        val localVariableMethod = RequestMethod.GET
        val localVariableHeaders: Map<kotlin.String, kotlin.String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()

        val localVariableConfig = RequestConfig(
            localVariableMethod,
            "/magazine/list",
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery),
            headers = localVariableHeaders
        )

        val localVarResponse = executeRequest<GetMagazineListResponse>(
            localVariableConfig,
            localVariableBody
        )

        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetMagazineListResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                throw ClientException ((localVarError.body as? String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                throw ServerException ((localVarError.body as? String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }

    }

    /**
    * Builds the HTTP request from the configuration, executes it, reports the server's Date header
    * to the network time callback and wraps the response by its status class.
    */
    private inline fun <reified T : Any> executeRequest(requestConfig: RequestConfig, body: Any?): ApiInfrastructureResponse<T?> {
        // Fails before any network call if baseUrl cannot be parsed as an http or https URL.
        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")

        val url = httpUrl.newBuilder()
            .addPathSegments(requestConfig.path.trimStart('/'))
            .apply {
                // Every value of every key becomes its own percent-encoded query parameter, and a
                // key with an empty list adds nothing.
                requestConfig.query.forEach { query ->
                    query.value.forEach { queryValue ->
                        addQueryParameter(query.key, queryValue)
                    }
                }
            }.build()

        // On duplicate keys the later map wins, so per-call headers override defaults and the
        // headers from getCustomHeaderFromParams override both.
        val headers = ApiClient.defaultHeaders + requestConfig.headers + getCustomHeaderFromParams(body, requestConfig.query)

        // A missing header and an empty value are treated alike. The check runs for every method,
        // including GET calls without a body.
        if ((headers[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }

        // Parameters after ';' are dropped and the type is lowercased, e.g. "Multipart/Form-Data;
        // boundary=x" becomes "multipart/form-data". Only this form is compared with the ApiClient
        // media-type constants.
        val contentType = (headers[ApiClient.ContentType] as String).substringBefore(";").lowercase()
        val accept = (headers[ApiClient.Accept] as String).substringBefore(";").lowercase()

        // Only PATCH, PUT and POST build a body, so the body argument is ignored for GET, DELETE,
        // HEAD and OPTIONS.
        val request = when (requestConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> Request.Builder().url(url).patch(createRequestBody(body, contentType))
            RequestMethod.PUT -> Request.Builder().url(url).put(createRequestBody(body, contentType))
            RequestMethod.POST -> Request.Builder().url(url).post(createRequestBody(body, contentType))
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }.apply {
            // Each merged header is added once, with the value it holds in the map.
            headers.forEach { header -> addHeader(header.key, header.value) }
        }.build()

        // The timestamps bracket the blocking execute, so the callback gets the round-trip window
        // in which the server stamped its Date header. It is called only when that header is
        // present and a callback is set.
        val requestStartTime = System.currentTimeMillis()
        val response = ApiClient.client.newCall(request).execute()
        val requestEndTime = System.currentTimeMillis()
        response.header("Date")?.let { date ->
            ApiClient.networkTimeCallback?.invoke(requestStartTime, requestEndTime, date)
        }

        // use closes the response on every branch. Redirects are tested first, then 1xx, then 2xx,
        // then client errors, and any other status becomes a ServerError.
        return response.use { when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> Success(
                response.body?.let { responseBody ->
                    if (accept != ApiClient.JsonMediaType) TODO()
                    // The body is decoded straight from its stream with a Moshi adapter for the
                    // reified T, so T must be a class Moshi can map. With no body, the data is
                    // null.
                    Serializer.moshi.adapter(T::class.java).fromJson(responseBody.source())
                },
                response.code,
                response.headers.toMultimap()
            )
            // The raw body text is kept so the public methods can use it as the exception message.
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        } }
    }

    // Form data bodies are expected to be a map of field names to values.
    @Suppress("UNCHECKED_CAST")
    private fun createRequestBody(content: Any?, mediaType: String): RequestBody =
        when (mediaType) {
            // content must be a non-null map whose keys and values are strings. Otherwise a cast
            // fails at runtime while the fields are added.
            ApiClient.FormDataMediaType -> FormBody.Builder().apply {
                (content as Map<String, String>).forEach { entry -> add(entry.key, entry.value) }
            }.build()
            // The value is serialized with Moshi's adapter for Any, and the body is tagged with
            // the normalized media type.
            ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(content)
                .toRequestBody(mediaType.toMediaTypeOrNull())
            ApiClient.XmlMediaType -> TODO("xml not currently supported.")
            else -> TODO("requestBody currently only supports JSON body and File body.")
        }

}
