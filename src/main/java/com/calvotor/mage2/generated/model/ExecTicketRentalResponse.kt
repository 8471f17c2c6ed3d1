package com.calvotor.mage2.generated.model

import json.JsonName

/**
 * No defaults: error_message, response_code and status must all be supplied.
 */
data class ExecTicketRentalResponse (
    @JsonName(name = "error_message")
    val errorMessage: String,

    @JsonName(name = "response_code")
    val responseCode: Int,

    @JsonName(name = "status")
    val status: String
)
