package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Same error fields as the icon response, plus a required, non-null Profile.
 */
data class SaveProfileResponse(
    @k_2(name = "profile") val profile: Profile,
    @k_2(name = "error_message") val errorMessage: String,
    @k_2(name = "response_code") val responseCode: Int,
    @k_2(name = "status") val status: String
)
