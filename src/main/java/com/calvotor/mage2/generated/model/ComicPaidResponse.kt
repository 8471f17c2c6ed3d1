/*
 * Single-comic counterpart of ComicPaidBulkResponse, with account and paid point values and status
 * fields, but no earned point-back.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class ComicPaidResponse(
    @Json(name = "account_point")
    val accountPoint: Int,
    @Json(name = "paid_point")
    val paidPoint: Int,
    @Json(name = "error_message")
    val errorMessage: String,
    @Json(name = "response_code")
    val responseCode: Int,
    @Json(name = "status")
    val status: String
)
