/*
 * Reply paired with ComicPaidBulkRequest: account, paid and earned point-back values, plus error
 * message, response code and status fields.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class ComicPaidBulkResponse(
    @Json(name = "account_point")
    val accountPoint: Int,
    @Json(name = "earned_point_back")
    val earnedPointBack: Int,
    @Json(name = "paid_point")
    val paidPoint: Int,
    @Json(name = "error_message")
    val errorMessage: String,
    @Json(name = "response_code")
    val responseCode: Int,
    @Json(name = "status")
    val status: String
)
