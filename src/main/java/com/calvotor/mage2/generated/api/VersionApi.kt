/*
 * Wraps the backend's version check as one blocking GET on the shared ApiClient. It sends version,
 * model, osVersion and dispVersion as query parameters after ApiClient.defaultParams, then returns
 * the parsed answer or throws according to the status class of the response.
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
import com.calvotor.mage2.generated.infrastructure.Success
import com.calvotor.mage2.generated.infrastructure.mergeMultiValueWith
import com.calvotor.mage2.generated.model.CheckVersionResponse

/**
 * The version check at startup. Each call blocks until the response arrives and returns the parsed model or throws.
 */
class VersionApi(basePath: kotlin.String = ApiClient.defaultBasePath) : ApiClient(basePath) {
    /**
     * Checks whether app [version] may connect (GET /version/check).
     *
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun checkVersion(version: kotlin.String, model: kotlin.String, osVersion: kotlin.String, dispVersion: kotlin.String) : CheckVersionResponse {
        val localVariableBody: kotlin.Any? = null
        // All four are sent exactly as given, one value each, after the defaults; an empty string
        // still goes out as an empty parameter, such as model=.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf("version" to listOf("$version"), "model" to listOf("$model"), "os_version" to listOf("$osVersion"), "disp_version" to listOf("$dispVersion"))
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf()
        val localVariableConfig = RequestConfig(
            method = RequestMethod.GET,
            path = "/version/check",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // Blocks until the answer arrives; a network failure surfaces as OkHttp's IOException, not
        // as ClientException or ServerException.
        val localVarResponse = request<CheckVersionResponse>(localVariableConfig, localVariableBody)

        return when (localVarResponse.responseType) {
            // A blank 2xx body makes data null, and this cast to the non-null model then throws.
            ResponseType.Success -> (localVarResponse as Success<*>).data as CheckVersionResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // The message is the 4xx body's text, or "Client error" without a body; statusCode
                // is left at -1.
                throw ClientException(localVarError.body as? kotlin.String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                // Any status outside 1xx to 4xx lands here, with its body text or "Server error".
                throw ServerException(localVarError.body as? kotlin.String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }
}
