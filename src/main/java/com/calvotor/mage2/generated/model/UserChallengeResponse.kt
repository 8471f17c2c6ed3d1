package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * All four fields are non-null with no defaults, so callers must supply each one.
 */
data class UserChallengeResponse (
    @k_2(name = "challenge") val challenge: String,
    @k_2(name = "error_message") val errorMessage: String,
    @k_2(name = "response_code") val responseCode: Int,
    @k_2(name = "status") val status: String
)
