/*
 * Moshi model for a ticket flow reply; its TicketFlow array is read from the JSON key flow_list.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class GetAccountTicketFlowResponse (
    @Json(name = "flow_list") val flowList: Array<TicketFlow>,
    @Json(name = "error_message") val errorMessage: String,
    @Json(name = "response_code") val responseCode: Int,
    @Json(name = "status") val status: String
)
