package com.calvotor.mage2.generated.infrastructure

import java.util.Locale
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

/**
 * Base of the API classes: the backend's base URL, and the defaults that every request shares
 * (set once at startup by StartupInitStep, user_id after login).
 */
open class ApiClient(val baseUrl: String = defaultBasePath) {

    companion object {
        const val ContentType = "Content-Type"
        const val Accept = "Accept"
        const val JsonMediaType = "application/json"
        const val FormDataMediaType = "multipart/form-data"
        const val XmlMediaType = "application/xml"
        const val contentType = ContentType
        const val accept = Accept
        const val jsonMediaType = JsonMediaType
        const val formDataMediaType = FormDataMediaType
        const val xmlMediaType = XmlMediaType

        /** The backend; the system property mage.api.baseUrl points it elsewhere. */
        var defaultBasePath: String = System.getProperty("mage.api.baseUrl", "https://api.app.example")

        /** Sent with every request: in the query of a GET, in the form body of a POST. */
        val defaultParams: MutableMap<String, String> = mutableMapOf()

        /** GETs send no body, yet the methods require both headers on every request. */
        val defaultHeaders: Map<String, String> = mapOf(ContentType to JsonMediaType, Accept to JsonMediaType)

        val client: OkHttpClient by lazy { OkHttpClient() }

        /** Called with the request's start and end time (ms) and the answer's Date header. */
        var networkTimeCallback: ((Long, Long, String) -> Unit)? = null

        /** Gives extra headers from a request's form params (null for a GET) and query. */
        var getCustomHeaderFromParamsCallback: ((Any?, Map<String, List<String>>) -> Map<String, String>)? = null
    }

    fun getCustomHeaderFromParams(params: Any?, query: Map<String, List<String>>): Map<String, String> =
        getCustomHeaderFromParamsCallback?.invoke(params, query) ?: emptyMap()

    /** Sends the request that [requestConfig] describes, with [body] as its form fields (POST). */
    protected inline fun <reified T> request(requestConfig: RequestConfig, body: Any? = null): ApiInfrastructureResponse<T?> {
        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        val urlBuilder = httpUrl.newBuilder().addPathSegments(requestConfig.path.trimStart('/'))
        requestConfig.query.forEach { (key, values) -> values.forEach { urlBuilder.addQueryParameter(key, it) } }
        val headers = defaultHeaders + requestConfig.headers + getCustomHeaderFromParams(body, requestConfig.query)
        if ((headers[ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        val contentType = headers[ContentType]!!.substringBefore(";").lowercase(Locale.getDefault())
        val accept = headers[Accept]!!.substringBefore(";").lowercase(Locale.getDefault())
        val builder = Request.Builder().url(urlBuilder.build())
        when (requestConfig.method) {
            RequestMethod.DELETE -> builder.delete()
            RequestMethod.GET -> builder.get()
            RequestMethod.HEAD -> builder.head()
            RequestMethod.OPTIONS -> builder.method("OPTIONS", null)
            RequestMethod.PATCH -> builder.patch(formOrJsonBody(body, contentType))
            RequestMethod.PUT -> builder.put(formOrJsonBody(body, contentType))
            RequestMethod.POST -> builder.post(formOrJsonBody(body, contentType))
        }
        // The multipart body brings its own Content-Type (with the boundary).
        headers.forEach { (key, value) -> if (key != ContentType) builder.addHeader(key, value) }

        val requestTime = System.currentTimeMillis()
        val response = client.newCall(builder.build()).execute()
        val responseTime = System.currentTimeMillis()
        response.header("Date")?.let { networkTimeCallback?.invoke(requestTime, responseTime, it) }

        return response.use {
            when {
                it.isRedirect -> Redirection(it.code, it.headers.toMultimap())
                it.isInformational -> Informational(it.message, it.code, it.headers.toMultimap())
                it.isSuccessful -> Success(responseBody<T>(it.body, accept), it.code, it.headers.toMultimap())
                it.isClientError -> ClientError(it.body?.string(), it.code, it.headers.toMultimap())
                else -> ServerError(null, it.body?.string(), it.code, it.headers.toMultimap())
            }
        }
    }

    @JvmName("requestWithBodyType")
    protected inline fun <reified I, reified T> request(requestConfig: RequestConfig, body: I? = null): ApiInfrastructureResponse<T?> =
        request<T>(requestConfig, body as Any?)

    /** A form body: each entry of the map [body] one field (null values left out); or JSON. */
    fun formOrJsonBody(body: Any?, mediaType: String): RequestBody = when (mediaType) {
        FormDataMediaType -> MultipartBody.Builder().setType(MultipartBody.FORM).apply {
            (body as Map<*, *>? ?: emptyMap<Any, Any>()).forEach { (key, value) ->
                if (value != null) addFormDataPart("$key", "$value")
            }
        }.build()
        JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(body).toRequestBody(mediaType.toMediaTypeOrNull())
        else -> TODO("requestBody currently only supports JSON body and form body.")
    }

    /** The body of a 2xx answer read into [T]; null when there is none. */
    inline fun <reified T> responseBody(body: ResponseBody?, mediaType: String): T? {
        if (body == null || T::class == Unit::class) return null
        if (mediaType != JsonMediaType) TODO()
        val text = body.string()
        return if (text.isBlank()) null else Serializer.moshi.adapter(T::class.java).fromJson(text)
    }
}
