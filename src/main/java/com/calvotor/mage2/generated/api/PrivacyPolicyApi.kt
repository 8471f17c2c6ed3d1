/*
 * Records that the user accepted a privacy policy by POSTing its id as a form field to
 * /privacy_policy/accept. It returns nothing on success. Failures are mapped to exceptions in the
 * same way as the other API calls: client and server errors raise ClientException and
 * ServerException, and other response types raise IllegalStateException.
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

class PrivacyPolicyApi(basePath: kotlin.String = ApiClient.defaultBasePath) : ApiClient(basePath) {

    /**
    @param privacyPolicyId プライバシーポリシーのID 
     */
    @Suppress("UNCHECKED_CAST")
    fun privacyPolicyAccept(privacyPolicyId: kotlin.Int) {
        // Defaults come first, so if a default has the key privacy_policy_id, the real id replaces
        // it; an id of 3 is sent as "3".
        val localVariableBody: Map<String, String> =
                ApiClient.defaultParams + mapOf("privacy_policy_id" to privacyPolicyId.toString())
        // Unlike the GET calls, the defaults go in the form body, so the query is left empty.
        val localVariableQuery: Map<String, List<String>> = emptyMap()
        // This header marks the body as multipart form data rather than a serialized object.
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf("Content-Type" to "multipart/form-data")
        val localVariableConfig = RequestConfig(
                method = RequestMethod.POST,
                path = "/privacy_policy/accept",
                query = localVariableQuery,
                headers = localVariableHeaders
        )

        val localVarResponse = request<Any?, Any?>(
                localVariableConfig,
                localVariableBody
        )

        return when (localVarResponse.responseType) {
            // The response body is ignored; reaching this branch is the only sign that the
            // acceptance went through.
            ResponseType.Success -> Unit
            ResponseType.Informational -> throw kotlin.IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw kotlin.IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                throw ClientException((localVarError.body as? String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse  as ServerError<*>
                throw ServerException((localVarError.body as? String) ?: "Server error")
            }
            else -> throw kotlin.IllegalStateException("Undefined ResponseType.")
        }
    }

}
