package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Same three-field shape as the presave responses, so all are read alike.
 */
data class WebAccountPasswordPreresetResponse(
    @k_2(name = "error_message") val errorMessage: String,
    @k_2(name = "response_code") val responseCode: Int,
    @k_2(name = "status") val status: String
)
