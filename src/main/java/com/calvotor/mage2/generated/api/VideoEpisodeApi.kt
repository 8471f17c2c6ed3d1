package com.calvotor.mage2.generated.api

import com.calvotor.mage2.generated.infrastructure.ApiClient
import com.calvotor.mage2.generated.infrastructure.ClientError
import com.calvotor.mage2.generated.infrastructure.ClientException
import com.calvotor.mage2.generated.infrastructure.RequestConfig
import com.calvotor.mage2.generated.infrastructure.RequestMethod
import com.calvotor.mage2.generated.infrastructure.ResponseType
import com.calvotor.mage2.generated.infrastructure.ServerError
import com.calvotor.mage2.generated.infrastructure.ServerException
import com.calvotor.mage2.generated.infrastructure.Success
import com.calvotor.mage2.generated.infrastructure.mergeMultiValueWith
import com.calvotor.mage2.generated.model.VideoEpisodeFinishResponse
import com.calvotor.mage2.generated.model.VideoEpisodeStartResponse

/**
 * @param basePath override base path
 */
class VideoEpisodeApi(basePath: kotlin.String = ApiClient.defaultBasePath) : ApiClient(basePath) {

    /**
     * 動画視聴完了処理
     *
     * @param episodeId エピソードID
     * @return VideoEpisodeFinishResponse
     * @throws IllegalStateException If the API returns an informational or redirection response
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST", "PARAMETER_NAME_CHANGED_ON_OVERRIDE")
    fun videoEpisodeFinish(episodeId: kotlin.Int) : VideoEpisodeFinishResponse {
        // the episode id is sent in the form body together with the default params
        val localVariableBody: Map<String, String> = ApiClient.defaultParams + mapOf("episode_id" to episodeId.toString())
        // No query parameters are sent here; the episode id and the default params all travel in
        // the form body.
        val localVariableQuery: Map<String, List<String>> = mapOf()
        // The body map is sent as multipart form fields, so this header must match how the body is
        // encoded.
        val localVariableHeaders: Map<String, String> = mutableMapOf("Content-Type" to "multipart/form-data")
        val localVariableConfig = RequestConfig(
            RequestMethod.POST,
            "/video/episode/finish",
            localVariableHeaders,
            localVariableQuery
        )

        // Passing the body map is what carries the episode id; without it the server gets no
        // episode.
        val localVarResponse = request<VideoEpisodeFinishResponse>(
            localVariableConfig,
            localVariableBody
        )

        // Any non-success status becomes an exception, so callers only ever get a response object
        // back.
        return when (localVarResponse.responseType) {
            // If the success data is null, this non-null cast throws instead of returning null.
            ResponseType.Success -> (localVarResponse as Success<*>).data as VideoEpisodeFinishResponse
            // Informational and redirection statuses are not followed or retried; they fail the
            // call.
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // The error body becomes the message only when it is a String; otherwise a fixed
                // text is used.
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
     * 動画再生開始
     *
     * @param episodeId エピソードID
     * @return VideoEpisodeStartResponse
     * @throws IllegalStateException If the API returns an informational or redirection response
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST", "PARAMETER_NAME_CHANGED_ON_OVERRIDE")
    fun videoEpisodeStart(episodeId: kotlin.Int) : VideoEpisodeStartResponse {
        val localVariableQuery: Map<String, List<String>> = mapOf("episode_id" to listOf(episodeId.toString()))
        // The method is always GET, so the header map below always ends up empty.
        val localVariableMethod = RequestMethod.GET
        val localVariableHeaders: Map<String, String> =
            if (localVariableMethod == RequestMethod.POST) mutableMapOf("Content-Type" to "multipart/form-data") else mapOf()
        // the default params are merged into the query string
        val localVariableConfig = RequestConfig(
            localVariableMethod,
            "/video/episode/start",
            localVariableHeaders,
            ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // No body is passed because a GET sends the episode id in the query string.
        val localVarResponse = request<VideoEpisodeStartResponse>(
            localVariableConfig
        )

        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as VideoEpisodeStartResponse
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

}
