/*
 * Wraps four notice endpoints of the backend as blocking calls on the shared ApiClient. Each
 * method builds a RequestConfig, hands it with an optional body to the inherited request, then
 * turns the wrapped answer into the parsed model or an exception by its status class. The GETs put
 * ApiClient.defaultParams into the query, merged with their own parameters. The one POST puts the
 * defaults into a multipart form body instead and sends an empty query. No method keeps state
 * between calls, but all read the shared defaultParams, so whatever that map holds at call time is
 * what gets sent.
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
import com.calvotor.mage2.generated.model.GetNoticeListResponse
import com.calvotor.mage2.generated.model.GetNoticeViewResponse
import com.calvotor.mage2.generated.model.GetUnreadNoticeResponse
import com.calvotor.mage2.generated.model.NoticePrivilegeResponse

/**
 * Notices. Each call blocks until the response arrives and returns the parsed model or throws.
 */
class NoticeApi(basePath: kotlin.String = ApiClient.defaultBasePath) : ApiClient(basePath) {
    /**
     * Fetches the notices, [limit] from [offset] (GET /notice/list).
     *
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun getNoticeList(limit: kotlin.Int, offset: kotlin.Int) : GetNoticeListResponse {
        // A GET has no body; request still passes this null to the custom-header callback as the
        // form params, and builder.get() never uses it.
        val localVariableBody: kotlin.Any? = null
        // Each value becomes one string through the template and is merged after the defaults, so
        // a default with the same key is replaced. Example: defaults {user_id=7}, limit 20 and
        // offset 40 give ?user_id=7&limit=20&offset=40.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf("limit" to listOf("$limit"), "offset" to listOf("$offset"))
        // Left empty, so request's defaultHeaders supply the JSON Content-Type and Accept it
        // requires; the JSON Accept is what lets the 2xx body be parsed.
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf()
        val localVariableConfig = RequestConfig(
            method = RequestMethod.GET,
            path = "/notice/list",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // Blocks the calling thread on OkHttp's execute, so keep it off the main thread; a network
        // failure surfaces as the IOException from that call, not as ClientException or
        // ServerException.
        val localVarResponse = request<GetNoticeListResponse>(localVariableConfig, localVariableBody)

        return when (localVarResponse.responseType) {
            // A blank 2xx body makes data null, and this cast to the non-null model then throws
            // instead of returning.
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetNoticeListResponse
            // 1xx and 3xx answers end as IllegalStateException, not ClientException, so callers
            // catching only the API exceptions do not see them.
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // The message is the error body's text, or "Client error" when there is no body;
                // the status code is not passed on, so the exception's statusCode stays -1.
                throw ClientException(localVarError.body as? kotlin.String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                // ServerError covers every status that is not 1xx to 4xx, so a 5xx lands here with
                // its body text or "Server error".
                throw ServerException(localVarError.body as? kotlin.String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Fetches notice [noticeId] and marks it read (GET /notice/view).
     *
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun getNoticeView(noticeId: kotlin.Int) : GetNoticeViewResponse {
        val localVariableBody: kotlin.Any? = null
        // notice_id is sent as the decimal text of noticeId, after the defaults.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf("notice_id" to listOf("$noticeId"))
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf()
        val localVariableConfig = RequestConfig(
            method = RequestMethod.GET,
            path = "/notice/view",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val localVarResponse = request<GetNoticeViewResponse>(localVariableConfig, localVariableBody)

        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetNoticeViewResponse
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
     * Fetches the number of notices the user has not read, and the newest one's title (GET /notice/unread).
     *
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun getUnreadNotice() : GetUnreadNoticeResponse {
        val localVariableBody: kotlin.Any? = null
        // No parameters of its own, so the query carries only the defaults.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf()
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf()
        val localVariableConfig = RequestConfig(
            method = RequestMethod.GET,
            path = "/notice/unread",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val localVarResponse = request<GetUnreadNoticeResponse>(localVariableConfig, localVariableBody)

        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetUnreadNoticeResponse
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
     * Receives the present (privilege) of notice [noticeId] (POST /notice/privilege). Error 2500:
     * the notice has no present; 2501: it was received already.
     *
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun noticePrivilege(noticeId: kotlin.Int) : NoticePrivilegeResponse {
        // For this POST the defaults travel in the form body rather than the query. The + builds a
        // new map, so defaultParams itself is not changed, and a default named notice_id would be
        // replaced. Example: noticeId 12 gives the field notice_id=12 beside each default.
        val localVariableBody: kotlin.Any? = ApiClient.defaultParams + mapOf("notice_id" to noticeId.toString())
        // Overrides the JSON default so formOrJsonBody builds a multipart body; request then skips
        // this header, because the multipart body supplies its own with the boundary.
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf("Content-Type" to "multipart/form-data")
        // The query stays empty, since the defaults already go in the form body and adding them
        // here would send them twice.
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/notice/privilege",
            headers = localVariableHeaders,
            query = mapOf()
        )

        val localVarResponse = request<NoticePrivilegeResponse>(localVariableConfig, localVariableBody)

        return when (localVarResponse.responseType) {
            // Success is decided by the HTTP status alone; nothing here reads an error code inside
            // a 2xx body, so any such code reaches the caller only through the returned model.
            ResponseType.Success -> (localVarResponse as Success<*>).data as NoticePrivilegeResponse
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
}
