/*
 * Posts a title id, episode id, comic id and token to /screenshot/save and returns nothing on
 * success. screenshotSave builds a flat string map from the default parameters plus these four
 * fields, marks the request as multipart form data, and sends it through the inherited request
 * helper. Error results become ClientException or ServerException, in the same way as in
 * RankingApi.
 */
package com.calvotor.mage2.generated.api

import com.calvotor.mage2.generated.infrastructure.ApiClient
import com.calvotor.mage2.generated.infrastructure.ClientError
import com.calvotor.mage2.generated.infrastructure.ClientException
import com.calvotor.mage2.generated.infrastructure.RequestConfig
import com.calvotor.mage2.generated.infrastructure.RequestMethod
import com.calvotor.mage2.generated.infrastructure.ResponseType
import com.calvotor.mage2.generated.infrastructure.ServerError
import com.calvotor.mage2.generated.infrastructure.ServerException
import java.io.IOException

class ScreenshotApi(basePath: kotlin.String = defaultBasePath) : ApiClient(basePath) {
    /**
    * POST ScreenShot
    *
    * スクリーンショットの保存API
     */
    @Throws(IOException::class)
    fun screenshotSave(`titleId`: kotlin.Int, `episodeId`: kotlin.Int, `comicId`: kotlin.Int, `token`: kotlin.String) : Unit {

            // Form body: default parameters plus the endpoint's own fields
            val localVariableBody: Map<String, String> = ApiClient.defaultParams + mapOf(
                "title_id" to `titleId`.toString(),
                "episode_id" to `episodeId`.toString(),
                "comic_id" to `comicId`.toString(),
                "token" to `token`
                )
            // All four fields travel in the body, so the query string is empty.
            val localVariableQuery: Map<String, List<String>> = emptyMap()
                
            // The content type is fixed to multipart/form-data, and the body map supplies the form
            // fields.
            val localVariableHeaders: MutableMap<String, String> = mutableMapOf("Content-Type" to "multipart/form-data")

        val localVariableConfig = RequestConfig(
            RequestMethod.POST,
            "/screenshot/save",
            query = localVariableQuery,
            headers = localVariableHeaders
        )

        // The response is requested as Any? because nothing is read from it on success.
        return request<Any?>(
                localVariableConfig,
                localVariableBody
            ).let {
                when (it.responseType) {
                    // Success returns Unit whatever payload came back.
                    ResponseType.Success -> Unit
                    // Informational and redirection results throw IllegalStateException instead of
                    // returning.
                    ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
                    ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
                    // The error body is used as the message only when it is a String; otherwise
                    // the fixed fallback text is thrown.
                    ResponseType.ClientError -> {
                        val localVarError = it as ClientError<*>
                        throw ClientException((localVarError.body as? String) ?: "Client error")
                    }
                    ResponseType.ServerError -> {
                    val localVarError = it as ServerError<*>
                        throw ServerException((localVarError.body as? String) ?: "Server error")
                    }
                    else -> throw IllegalStateException("Undefined ResponseType.")
                }
            }

    }


}
