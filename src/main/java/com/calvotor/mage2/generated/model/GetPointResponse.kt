/*
 * Moshi maps the point reply's JSON keys onto point and ticket objects plus error, code and
 * status, where only paid_title_num is nullable, defaulting to null.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class GetPointResponse(
    @Json(name = "point") val point: Point,
    @Json(name = "ticket") val ticket: Ticket,
    @Json(name = "error_message") val errorMessage: String,
    @Json(name = "response_code") val responseCode: Int,
    @Json(name = "status") val status: String,
    @Json(name = "paid_title_num") val paidTitleNum: Int? = null
)
