package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Every field is required; none has a default, and each document string comes with its Int id.
 */
data class GetWebLawResponse(
    @k_2(name = "terms_of_service") val termsOfService: String,
    @k_2(name = "terms_of_service_id") val termsOfServiceId: Int,
    @k_2(name = "privacy_policy") val privacyPolicy: String,
    @k_2(name = "privacy_policy_id") val privacyPolicyId: Int,
    @k_2(name = "error_message") val errorMessage: String,
    @k_2(name = "response_code") val responseCode: Int,
    @k_2(name = "status") val status: String,
)
