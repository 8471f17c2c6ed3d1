package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Same shape as the cancel response, with poolPoint in place of returnPoint.
 */
data class ComicReservationResponse(
    @k_2(name = "account_point")
    val accountPoint: Int,
    @k_2(name = "pool_point")
    val poolPoint: Int,
    @k_2(name = "error_message")
    val errorMessage: String,
    @k_2(name = "response_code")
    val responseCode: Int,
    @k_2(name = "status")
    val status: String
)
