/*
 * Moshi model for a reservation flow reply; the ReservationFlow array comes with the same error,
 * code and status fields.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class GetAccountReservationFlowResponse (
    @Json(name = "account_reservation_flow_list") val accountReservationFlowList: Array<ReservationFlow>,
    @Json(name = "error_message") val errorMessage: String,
    @Json(name = "response_code") val responseCode: Int,
    @Json(name = "status") val status: String
)
