/*
 * Moshi reads the app-paid, web-paid and free point balances together with the status,
 * response_code and error_message fields.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * The three point balances stay separate, and no total is computed here.
 */
data class GetAccountPointAllResponse (
    @Json(name = "app_paid_point")
    val appPaidPoint: Int,

    @Json(name = "web_paid_point")
    val webPaidPoint: Int,

    @Json(name = "free_point")
    val freePoint: Int,

    @Json(name = "error_message")
    val errorMessage: String,

    @Json(name = "response_code")
    val responseCode: Int,

    @Json(name = "status")
    val status: String
)
