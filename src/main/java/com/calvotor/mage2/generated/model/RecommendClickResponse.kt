package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Only the status fields are returned, with no payload beyond the message and code.
 */
data class RecommendClickResponse(
    @k_2(name = "error_message")
    val errorMessage: String,
    @k_2(name = "response_code")
    val responseCode: Int,
    @k_2(name = "status")
    val status: String
)
