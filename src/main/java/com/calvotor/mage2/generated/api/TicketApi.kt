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
import com.calvotor.mage2.generated.model.ExecTicketRentalResponse

/**
 * Wraps the ticket rental endpoint, which consumes a use-count ticket for an episode.
 */
class TicketApi(basePath: kotlin.String = ApiClient.defaultBasePath) : ApiClient(basePath) {

    /**
     * 利用回数チケットコンシューム処理
     * 利用回数チケットコンシューム処理を行う。
     *
     * @param episodeId エピソードID
     * @param ticketType チケットタイプ
     * @param ticketVersion チケットバージョン
     * @return ExecTicketRentalResponse
     * @throws IllegalStateException If the API returns an informational or redirection response
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun execTicketRental(episodeId: kotlin.Int, ticketType: kotlin.Int, ticketVersion: kotlin.Int) : ExecTicketRentalResponse {
        // The parameters are sent as form fields in the request body, not in the query string
        val localVariableBody: kotlin.Any? = ApiClient.defaultParams + mapOf("episode_id" to "$episodeId", "ticket_type" to "$ticketType", "ticket_version" to "$ticketVersion")
        // The three ids are merged after ApiClient.defaultParams, so each replaces a default with
        // the same key. Each is sent as a decimal string, e.g. 42 becomes "42".
        val localVariableQuery: MultiValueMap = mapOf()
        val localVariableHeaders: kotlin.collections.MutableMap<kotlin.String, kotlin.String> = mutableMapOf("Content-Type" to "multipart/form-data")
    
        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_MEMBER")
        val localVariableConfig = RequestConfig(
            RequestMethod.POST,
            "/episode/rental/ticket",
            headers = localVariableHeaders,
            query = localVariableQuery
        )
    
        val localVarResponse = request<ExecTicketRentalResponse?>(
            localVariableConfig,
            localVariableBody
        )
    
        // Only a success returns a value. Any other response type, listed or not, ends in an
        // exception.
        return when (localVarResponse.responseType) {
            // This cast assumes the parsed body is present. A null or differently typed body
            // throws here instead of returning.
            ResponseType.Success -> (localVarResponse as Success<*>).data as ExecTicketRentalResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            // A null or non-String error body falls back to the fixed message.
            ResponseType.ClientError -> throw ClientException((localVarResponse as ClientError<*>).body as? String ?: "Client error")
            ResponseType.ServerError -> throw ServerException((localVarResponse as ServerError<*>).body as? String ?: "Server error")
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

}
