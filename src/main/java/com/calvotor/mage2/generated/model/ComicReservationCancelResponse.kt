/*
 * Holds the reply to cancelling a comic reservation: the account's point balance, the points
 * returned, and status, code and error text.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class ComicReservationCancelResponse(
    @Json(name = "account_point")
    val accountPoint: Int,
    @Json(name = "return_point")
    val returnPoint: Int,
    @Json(name = "error_message")
    val errorMessage: String,
    @Json(name = "response_code")
    val responseCode: Int,
    @Json(name = "status")
    val status: String
)
