/*
 * Wraps ten account endpoints in blocking calls that share one shape. Each builds a RequestConfig
 * from method, path, headers and query, calls the inherited request with it and a body, then maps
 * the response type to a result. A Success yields its data cast to the declared model. A client or
 * server error becomes ClientException or ServerException, carrying the error body when it is a
 * String; informational, redirection and any other types throw IllegalStateException. GET calls
 * merge ApiClient.defaultParams into the query through mergeMultiValueWith, while POST calls add
 * them to the form body and leave the query empty.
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
import com.calvotor.mage2.generated.model.AccountEmailPresaveResponse
import com.calvotor.mage2.generated.model.AccountPasswordPreresetResponse
import com.calvotor.mage2.generated.model.AccountPasswordPresaveResponse
import com.calvotor.mage2.generated.model.AccountResignResponse
import com.calvotor.mage2.generated.model.GetAccountPointAllResponse
import com.calvotor.mage2.generated.model.GetAccountPointFlowResponse
import com.calvotor.mage2.generated.model.GetAccountResponse
import com.calvotor.mage2.generated.model.GetAccountTicketFlowResponse
import com.calvotor.mage2.generated.model.GetPointResponse
import com.calvotor.mage2.generated.model.PreSaveAccountResponse

/**
 * Account, its points and tickets, and account registration by email. Each call blocks until the response arrives and returns the parsed model or throws.
 */
class AccountApi(basePath: kotlin.String = ApiClient.defaultBasePath) : ApiClient(basePath) {
    /**
     * Fetches the account (GET /account).
     *
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun getAccount() : GetAccountResponse {
        // A GET sends no body, so null is passed to request.
        val localVariableBody: kotlin.Any? = null
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf()
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf()
        // The query is the default parameters merged with this call's own entries, of which there
        // are none here.
        val localVariableConfig = RequestConfig(
            method = RequestMethod.GET,
            path = "/account",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // request is called with the expected model as its type argument; the when below still
        // casts data, since it reads the result through its responseType.
        val localVarResponse = request<GetAccountResponse>(localVariableConfig, localVariableBody)

        // Which branch runs depends only on how request classified the response, not on the
        // content of its body.
        return when (localVarResponse.responseType) {
            // Casting to the non-null model type throws if data is null or of another type, so a
            // success never returns null.
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetAccountResponse
            // Informational and redirection responses are not turned into results; callers see
            // IllegalStateException rather than either API exception.
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // as? gives null for a body that is not a String, including a null body, and the
                // fixed text then becomes the message.
                throw ClientException(localVarError.body as? kotlin.String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                // The same rule as for client errors applies: a String body becomes the message,
                // and anything else gives the fixed text.
                throw ServerException(localVarError.body as? kotlin.String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Fetches all point balances of the account (GET /account/point/all).
     *
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun getAccountPointAll() : GetAccountPointAllResponse {
        val localVariableBody: kotlin.Any? = null
        // Empty, so only the default parameters contribute to the query.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf()
        // No headers are set for the GET calls here.
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf()
        // The config is identical to getAccount's except for the path, so the two differ only in
        // endpoint and response model.
        val localVariableConfig = RequestConfig(
            method = RequestMethod.GET,
            path = "/account/point/all",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val localVarResponse = request<GetAccountPointAllResponse>(localVariableConfig, localVariableBody)

        return when (localVarResponse.responseType) {
            // Only the Success branch returns and every other branch throws, so callers get either
            // the model or an exception.
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetAccountPointAllResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                throw ClientException(localVarError.body as? kotlin.String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                throw ServerException(localVarError.body as? kotlin.String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Fetches the point flow (the history of points got and used), [limit] entries from [offset]
     * (GET /account/point/flow).
     *
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun getAccountPointFlow(limit: kotlin.Int, offset: kotlin.Int) : GetAccountPointFlowResponse {
        val localVariableBody: kotlin.Any? = null
        // Both numbers are sent as decimal strings, each in a one-element list; limit 20 and
        // offset 40 give limit=["20"] and offset=["40"]. No range check is made here, so 0 or
        // negative values go to the server as written.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf("limit" to listOf("$limit"), "offset" to listOf("$offset"))
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf()
        val localVariableConfig = RequestConfig(
            method = RequestMethod.GET,
            path = "/account/point/flow",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // Each call carries its own offset and nothing is kept between calls, so the next page
        // needs offset plus limit, for example 40 + 20 = 60.
        val localVarResponse = request<GetAccountPointFlowResponse>(localVariableConfig, localVariableBody)

        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetAccountPointFlowResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                throw ClientException(localVarError.body as? kotlin.String ?: "Client error")
            }
            // Server errors on a page request throw, so a caller walking pages stops at the
            // failing offset unless it catches.
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                throw ServerException(localVarError.body as? kotlin.String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Fetches the ticket flow (the history of tickets got and used), [limit] entries from [offset]
     * (GET /account/ticket/flow).
     *
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun getAccountTicketFlow(limit: kotlin.Int, offset: kotlin.Int) : GetAccountTicketFlowResponse {
        val localVariableBody: kotlin.Any? = null
        // Paging works as in the point flow: limit 10 and offset 0 send limit=["10"] and
        // offset=["0"], and the values are not checked before sending.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf("limit" to listOf("$limit"), "offset" to listOf("$offset"))
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf()
        // This is a GET, so the paging values go in the query string and no Content-Type is set.
        val localVariableConfig = RequestConfig(
            method = RequestMethod.GET,
            path = "/account/ticket/flow",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val localVarResponse = request<GetAccountTicketFlowResponse>(localVariableConfig, localVariableBody)

        return when (localVarResponse.responseType) {
            // A null or differently typed data throws a cast exception rather than an API
            // exception.
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetAccountTicketFlowResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                throw ClientException(localVarError.body as? kotlin.String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                throw ServerException(localVarError.body as? kotlin.String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Fetches the point and ticket balance (GET /account/point).
     *
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun getPoint() : GetPointResponse {
        val localVariableBody: kotlin.Any? = null
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf()
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf()
        // The path /account/point differs from /account/point/all only in its last segment; each
        // is its own endpoint with its own response model.
        val localVariableConfig = RequestConfig(
            method = RequestMethod.GET,
            path = "/account/point",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val localVarResponse = request<GetPointResponse>(localVariableConfig, localVariableBody)

        // Errors here do not fall back to the point/all call; the caller sees the exception
        // directly.
        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetPointResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            // Error bodies are not parsed into a model; only their String form reaches the
            // exception message.
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                throw ClientException(localVarError.body as? kotlin.String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                throw ServerException(localVarError.body as? kotlin.String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Registers [email] and [password] ahead of confirmation (POST /account/presave).
     *
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun preSaveAccount(email: kotlin.String, password: kotlin.String) : PreSaveAccountResponse {
        // Form parameters are sent together with the default parameters
        val localVariableBody: kotlin.Any? = ApiClient.defaultParams + mapOf("email" to "$email", "password" to "$password")
        // The query is left empty and not merged with defaults, because for form POSTs the default
        // parameters travel in the body instead.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf()
        // Every POST here sets this Content-Type; the body is a map of field names to strings, and
        // encoding it is left to request.
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf("Content-Type" to "multipart/form-data")
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/account/presave",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        // The email and password are sent as given; nothing is trimmed or validated before the
        // request.
        val localVarResponse = request<PreSaveAccountResponse>(localVariableConfig, localVariableBody)

        // A client error on registration ends in ClientException, whose message is the error body
        // when it is a String.
        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as PreSaveAccountResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                throw ClientException(localVarError.body as? kotlin.String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                throw ServerException(localVarError.body as? kotlin.String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Changes the email to [newEmail] ahead of confirmation (POST /account/email/presave).
     *
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun presaveAccountEmail(newEmail: kotlin.String, password: kotlin.String) : AccountEmailPresaveResponse {
        // Form parameters are sent together with the default parameters
        val localVariableBody: kotlin.Any? = ApiClient.defaultParams + mapOf("new_email" to "$newEmail", "password" to "$password")
        // The body is built with Map plus, where the right side wins, so a default parameter
        // sharing a key such as password is replaced by the value given here.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf()
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf("Content-Type" to "multipart/form-data")
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/account/email/presave",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        // The email change has its own response model, AccountEmailPresaveResponse, cast only on
        // success.
        val localVarResponse = request<AccountEmailPresaveResponse>(localVariableConfig, localVariableBody)

        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as AccountEmailPresaveResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                throw ClientException(localVarError.body as? kotlin.String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                throw ServerException(localVarError.body as? kotlin.String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Changes the password ahead of confirmation (POST /account/password/presave).
     *
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun presaveAccountPassword(currentPassword: kotlin.String, newPassword: kotlin.String) : AccountPasswordPresaveResponse {
        // Form parameters are sent together with the default parameters
        val localVariableBody: kotlin.Any? = ApiClient.defaultParams + mapOf("current_password" to "$currentPassword", "new_password" to "$newPassword")
        // As with the other form posts, both passwords go only in the body and never in the query
        // string.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf()
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf("Content-Type" to "multipart/form-data")
        // This path differs from /account/password/prereset by one word: presave takes the current
        // password, and prereset takes an email.
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/account/password/presave",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        // Both passwords are sent as given, so any length or match check must happen before this
        // call.
        val localVarResponse = request<AccountPasswordPresaveResponse>(localVariableConfig, localVariableBody)

        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as AccountPasswordPresaveResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                throw ClientException(localVarError.body as? kotlin.String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                throw ServerException(localVarError.body as? kotlin.String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Resets the password of [email] ahead of confirmation (POST /account/password/prereset).
     *
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun preresetAccountPassword(email: kotlin.String, newPassword: kotlin.String) : AccountPasswordPreresetResponse {
        // Form parameters are sent together with the default parameters
        val localVariableBody: kotlin.Any? = ApiClient.defaultParams + mapOf("email" to "$email", "new_password" to "$newPassword")
        // No current password is sent; the account is named by the email alone in the body.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf()
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf("Content-Type" to "multipart/form-data")
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/account/password/prereset",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        val localVarResponse = request<AccountPasswordPreresetResponse>(localVariableConfig, localVariableBody)

        // The response mapping is the same as for every call above, and a String error body
        // becomes the exception message.
        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as AccountPasswordPreresetResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                throw ClientException(localVarError.body as? kotlin.String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                throw ServerException(localVarError.body as? kotlin.String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Deletes the account of [userId] (POST /account/resign).
     *
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun accountResign(userId: kotlin.Int) : AccountResignResponse {
        // Form parameters are sent together with the default parameters
        val localVariableBody: kotlin.Any? = ApiClient.defaultParams + mapOf("user_id" to "$userId")
        // The Int userId is written as its decimal string, so 42 is sent as user_id "42".
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf()
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf("Content-Type" to "multipart/form-data")
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/account/resign",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        val localVarResponse = request<AccountResignResponse>(localVariableConfig, localVariableBody)

        return when (localVarResponse.responseType) {
            // Nothing in this method changes local state; the caller receives only the parsed
            // response.
            ResponseType.Success -> (localVarResponse as Success<*>).data as AccountResignResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                throw ClientException(localVarError.body as? kotlin.String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                // Server failures follow the same message rule as every other call here.
                throw ServerException(localVarError.body as? kotlin.String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }
}
