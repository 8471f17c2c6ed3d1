/*
 * Moshi maps this reply's snake_case JSON keys onto the point-history array plus the shared error,
 * code and status fields.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class GetPointHistoryListResponse(
    @Json(name = "point_history_list") val pointHistoryList: Array<PointHistory>,
    @Json(name = "error_message") val errorMessage: String,
    @Json(name = "response_code") val responseCode: Int,
    @Json(name = "status") val status: String
)
