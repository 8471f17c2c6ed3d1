/*
 * Moshi maps the JSON keys error_message, response_code and status onto these three required
 * properties.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class ExecTicketRentalResponse (
    @Json(name = "error_message")
    val errorMessage: String,

    @Json(name = "response_code")
    val responseCode: Int,

    @Json(name = "status")
    val status: String
)
