package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Every field is non-null and has no default, so each must be supplied.
 */
data class ComicReservationCancelResponse(
    @k_2(name = "account_point")
    val accountPoint: Int,
    @k_2(name = "return_point")
    val returnPoint: Int,
    @k_2(name = "error_message")
    val errorMessage: String,
    @k_2(name = "response_code")
    val responseCode: Int,
    @k_2(name = "status")
    val status: String
)
