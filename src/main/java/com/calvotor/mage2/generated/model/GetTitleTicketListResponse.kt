package com.calvotor.mage2.generated.model

import json.JsonName

/**
 * Equality and hashCode use array identity here, so equal contents compare unequal.
 */
data class GetTitleTicketListResponse(
    @JsonName(name = "title_ticket_list")
    val titleTicketList: Array<TitleTicket>,

    @JsonName(name = "error_message")
    val errorMessage: String,

    @JsonName(name = "response_code")
    val responseCode: Int,

    @JsonName(name = "status")
    val status: String
)
