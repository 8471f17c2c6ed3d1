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
import com.calvotor.mage2.generated.model.WebPreSaveAccountResponse
import com.calvotor.mage2.generated.model.WebUserLogoutResponse

/**
 * Each call posts form fields merged over ApiClient.defaultParams and either returns the decoded
 * body or throws, so callers never see a non-success result.
 */
class WebApi : ApiClient() {

    
    /**
     * ウェブユーザーログアウト
     * 
     * @param targetUserId ログアウトしたいユーザーのuser_id（必須）
     * @return WebUserLogoutResponse
     * @throws ClientException if the client gets a client error (4xx)
     * @throws ServerException if the server gets a server error (5xx)
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
    fun webLogoutUser(targetUserId: kotlin.Int) : WebUserLogoutResponse {
        // With Kotlin map plus, the right-hand entries win, so target_user_id replaces any same
        // key in defaultParams; the Int goes as text, e.g. 42 becomes "42".
        val localVariableBody = ApiClient.defaultParams + mapOf(
            "target_user_id" to "$targetUserId"
        )
        // The query stays empty because every field travels in the form body.
        val localVariableQuery: Map<String, List<String>> = mapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        localVariableHeaders["Content-Type"] = "multipart/form-data"

        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/web/user/logout",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        val localVarResponse = request<WebUserLogoutResponse>(
            localVariableConfig,
            localVariableBody
        )

        when (localVarResponse.responseType) {
            ResponseType.Success -> return (localVarResponse as Success<*>).data as WebUserLogoutResponse
            // 1xx and 3xx throw IllegalStateException, not ClientException or ServerException, so
            // a caller catching only those two will not catch these.
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // The body becomes the message only when it is a String; any other body, or none,
                // gives the fixed text.
                throw ClientException(localVarError.body as? String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                throw ServerException(localVarError.body as? String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }


    
    /**
     * ユーザ事前登録
     * @param email ユーザのメールアドレス（必須）
     * @param recaptchaToken reCAPTCHA トークン（必須）
     * @return WebPreSaveAccountResponse
     * @throws ClientException if the client gets a client error (4xx)
     * @throws ServerException if the server gets a server error (5xx)
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
    fun webPreSaveAccount(email: kotlin.String, recaptchaToken: kotlin.String) : WebPreSaveAccountResponse {
        // The email and token override any same keys in defaultParams and are sent as given, with
        // no check here for empty values.
        val localVariableBody = ApiClient.defaultParams + mapOf(
            "email" to "$email", 
            "recaptcha_token" to "$recaptchaToken"
        )
        val localVariableQuery: Map<String, List<String>> = mapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        localVariableHeaders["Content-Type"] = "multipart/form-data"

        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/web/account/presave",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        val localVarResponse = request<WebPreSaveAccountResponse>(
            localVariableConfig,
            localVariableBody
        )

        when (localVarResponse.responseType) {
            ResponseType.Success -> return (localVarResponse as Success<*>).data as WebPreSaveAccountResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                throw ClientException(localVarError.body as? String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                throw ServerException(localVarError.body as? String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

}
