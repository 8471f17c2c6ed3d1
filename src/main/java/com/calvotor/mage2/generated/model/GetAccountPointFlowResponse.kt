/*
 * Moshi model for a point flow reply: a PointFlow array plus the error message, response code and
 * status.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class GetAccountPointFlowResponse (
    @Json(name = "account_point_flow_list") val accountPointFlowList: Array<PointFlow>,
    @Json(name = "error_message") val errorMessage: String,
    @Json(name = "response_code") val responseCode: Int,
    @Json(name = "status") val status: String
)
