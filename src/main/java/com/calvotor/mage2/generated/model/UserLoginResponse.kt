package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * This response carries only a message, a numeric code and a status, with no token.
 */
data class UserLoginResponse (
    @k_2(name = "error_message") val errorMessage: String,
    @k_2(name = "response_code") val responseCode: Int,
    @k_2(name = "status") val status: String
)
