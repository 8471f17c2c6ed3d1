package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Its three fields match the other account responses: errorMessage, an Int responseCode, and a
 * String status.
 */
data class WebAccountEmailPresaveResponse(
    @k_2(name = "error_message") val errorMessage: String,
    @k_2(name = "response_code") val responseCode: Int,
    @k_2(name = "status") val status: String
)
