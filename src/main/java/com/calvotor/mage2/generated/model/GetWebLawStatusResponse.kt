package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Both update flags are Int, not Boolean, and every field must be supplied.
 */
data class GetWebLawStatusResponse(
    @k_2(name = "terms_of_service_update_flag") val termsOfServiceUpdateFlag: Int,
    @k_2(name = "privacy_policy_update_flag") val privacyPolicyUpdateFlag: Int,
    @k_2(name = "error_message") val errorMessage: String,
    @k_2(name = "response_code") val responseCode: Int,
    @k_2(name = "status") val status: String,
)
