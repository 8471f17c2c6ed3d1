package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * All three fields are non-null with no defaults, so each must be present.
 */
data class AccountPasswordPresaveResponse (
    @k_2(name = "error_message") val errorMessage: String,
    @k_2(name = "response_code") val responseCode: Int,
    @k_2(name = "status") val status: String,
)
