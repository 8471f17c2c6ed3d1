package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Every field is nullable and defaults to null, so a request with no arguments is valid.
 */
data class WebLawPostRequest(
    @k_2(name = "birthday")
    val birthday: String? = null,
    @k_2(name = "is_consent")
    val isConsent: Int? = null,
    @k_2(name = "terms_of_service_id")
    val termsOfServiceId: Int? = null,
    @k_2(name = "privacy_policy_id")
    val privacyPolicyId: Int? = null
)
