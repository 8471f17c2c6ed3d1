package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Renaming a property leaves its k_2 name string, and so its key, unchanged.
 */
data class WebAccountPasswordPresaveResponse(
    @k_2(name = "error_message") val errorMessage: String,
    @k_2(name = "response_code") val responseCode: Int,
    @k_2(name = "status") val status: String
)
