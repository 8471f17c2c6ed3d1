package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * All three properties are non-null and have no defaults, so each must be supplied.
 */
data class BaseResponse (
    @k_2(name = "error_message")
    val errorMessage: String,

    @k_2(name = "response_code")
    val responseCode: Int,

    @k_2(name = "status")
    val status: String,
)
