/*
 * Models a decoded point history response: a required history array, error message, response code
 * and status, plus an oldest purchase time string defaulting to null.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class GetWebPointHistoryListResponse(
    @Json(name = "point_history_list") val pointHistoryList: Array<WebPointHistory>,
    @Json(name = "error_message") val errorMessage: String,
    @Json(name = "response_code") val responseCode: Int,
    @Json(name = "status") val status: String,
    @Json(name = "oldest_purchase_time") val oldestPurchaseTime: String? = null,
)
