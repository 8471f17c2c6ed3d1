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

/**
 * Wraps the terms-of-service accept endpoint. Each call sends one POST relative to basePath.
 */
class TermsOfServiceApi(basePath: kotlin.String = ApiClient.defaultBasePath) : ApiClient(basePath) {

    /**
     * 利用規約同意
     * 利用規約に同意する
     *
     * @param termsId The terms to be consent.
     * @return Unit
     * @throws IllegalStateException If the API returns an informational or redirection response
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun termsOfServiceAccept(termsId: kotlin.Int) : Unit {
        // The parameters are sent as form fields in the request body, not in the query string
        val localVariableBody: kotlin.Any? = ApiClient.defaultParams + mapOf("terms_id" to "$termsId")
        // terms_id is merged after ApiClient.defaultParams, so it replaces any default that has
        // the same key.
        val localVariableQuery: MultiValueMap = mapOf()
        val localVariableHeaders: kotlin.collections.MutableMap<kotlin.String, kotlin.String> = mutableMapOf("Content-Type" to "multipart/form-data")
    
        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_MEMBER")
        val localVariableConfig = RequestConfig(
            RequestMethod.POST,
            "/terms_of_service/accept",
            headers = localVariableHeaders,
            query = localVariableQuery
        )
    
        // The type is Any? because a success body is ignored. The caller only learns that the call
        // did not throw.
        val localVarResponse = request<Any?>(
            localVariableConfig,
            localVariableBody
        )
    
        // Only a success returns. Every other response type, including any not listed, ends in an
        // exception.
        return when (localVarResponse.responseType) {
            ResponseType.Success -> Unit
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            // A null or non-String error body falls back to the fixed message, so the exception
            // text is never null.
            ResponseType.ClientError -> throw ClientException((localVarResponse as ClientError<*>).body as? String ?: "Client error")
            ResponseType.ServerError -> throw ServerException((localVarResponse as ServerError<*>).body as? String ?: "Server error")
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

}
