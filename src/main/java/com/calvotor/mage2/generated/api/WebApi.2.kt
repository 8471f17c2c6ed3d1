package com.calvotor.mage2.generated.api

import com.calvotor.mage2.generated.infrastructure.ApiClient
import com.calvotor.mage2.generated.infrastructure.ClientError
import com.calvotor.mage2.generated.infrastructure.ClientException
import com.calvotor.mage2.generated.infrastructure.MultiValueMap
import com.calvotor.mage2.generated.infrastructure.RequestConfig
import com.calvotor.mage2.generated.infrastructure.RequestMethod
import com.calvotor.mage2.generated.infrastructure.ResponseType
import com.calvotor.mage2.generated.infrastructure.ServerError
import com.calvotor.mage2.generated.infrastructure.ServerException
import com.calvotor.mage2.generated.infrastructure.Success
import com.calvotor.mage2.generated.infrastructure.mergeMultiValueWith
import com.calvotor.mage2.generated.model.GetWebEpisodeFirstResponse
import com.calvotor.mage2.generated.model.GetWebEpisodeNextTimeResponse

    class WebApi(baseUrl: String) : ApiClient(baseUrl) {
        /**
         * 第一話取得
         *
         * @param titleId 
         * @return GetWebEpisodeFirstResponse
         */
        fun getWebEpisodeFirst(titleId: kotlin.Int) : GetWebEpisodeFirstResponse {
            // The id is sent as a single "title_id" query value in decimal text, e.g. 42 becomes
            // "42". There is no range check, so zero or negative ids are sent unchanged.
            val localVariableQuery: MultiValueMap = mutableMapOf<String, List<String>>("title_id" to listOf("$titleId"))
            // Because this is GET, the POST-only branch below never applies and no headers are
            // added.
            val localVariableMethod = RequestMethod.GET

            // Multipart content type is only set for POST requests
            val localVariableHeaders: Map<String, String> =
                if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()

            // The shared default parameters are merged with this call's query on every request.
            val localVariableConfig = RequestConfig(
                localVariableMethod,
                "/web/episode/first",
                localVariableHeaders,
                ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
            )

            val localVarResponse = request<GetWebEpisodeFirstResponse>(
                localVariableConfig
            )

            // Only a Success produces a value. Every other response type throws, so callers never
            // get a null or partial result. Informational and Redirection responses are not
            // followed.
            return when (localVarResponse.responseType) {
                // The cast assumes the decoded data matches the requested type. A mismatch throws
                // ClassCastException here rather than returning.
                ResponseType.Success -> (localVarResponse as Success<*>).data as GetWebEpisodeFirstResponse
                ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
                ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
                ResponseType.ClientError -> {
                    val localVarError = localVarResponse as ClientError<*>
                    // Only a String body becomes the exception message. Any other body type, or a
                    // null body, falls back to the fixed "Client error" text.
                    throw ClientException((localVarError.body as? String) ?: "Client error")
                }
                ResponseType.ServerError -> {
                    val localVarError = localVarResponse as ServerError<*>
                    // As with client errors, a body that is not a String is replaced by the fixed
                    // "Server error" text.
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
            // Same rule as above: "episode_id" carries the id's decimal text, with no range check.
            val localVariableQuery: MultiValueMap = mutableMapOf<String, List<String>>("episode_id" to listOf("$episodeId"))
            val localVariableMethod = RequestMethod.GET

            // Multipart content type is only set for POST requests
            val localVariableHeaders: Map<String, String> =
                if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()

            val localVariableConfig = RequestConfig(
                localVariableMethod,
                "/web/episode/nexttime",
                localVariableHeaders,
                ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
            )

            val localVarResponse = request<GetWebEpisodeNextTimeResponse>(
                localVariableConfig
            )

            return when (localVarResponse.responseType) {
                ResponseType.Success -> (localVarResponse as Success<*>).data as GetWebEpisodeNextTimeResponse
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
