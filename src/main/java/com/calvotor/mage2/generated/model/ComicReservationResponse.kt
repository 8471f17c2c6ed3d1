/*
 * Holds the reply to reserving a comic: the account point balance, a pool point value, and status,
 * code and error text.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class ComicReservationResponse(
    @Json(name = "account_point")
    val accountPoint: Int,
    @Json(name = "pool_point")
    val poolPoint: Int,
    @Json(name = "error_message")
    val errorMessage: String,
    @Json(name = "response_code")
    val responseCode: Int,
    @Json(name = "status")
    val status: String
)
