package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Same three required fields as the password presave response, none nullable.
 */
data class AccountResignResponse(
    @k_2(name = "error_message") val errorMessage: String,
    @k_2(name = "response_code") val responseCode: Int,
    @k_2(name = "status") val status: String,
)
