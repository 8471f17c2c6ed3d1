package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * This class has the same three required fields as the login and logout responses.
 */
data class UserDeviceSaveResponse (
    @k_2(name = "error_message") val errorMessage: String,
    @k_2(name = "response_code") val responseCode: Int,
    @k_2(name = "status") val status: String
)
