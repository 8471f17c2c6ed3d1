/*
 * Request body carrying a birthday, a consent flag and two policy ids.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * Every field is nullable and defaults to null, so a caller can set only some of them.
 */
data class WebLawPostRequest(
    @Json(name = "birthday")
    val birthday: String? = null,
    @Json(name = "is_consent")
    val isConsent: Int? = null,
    @Json(name = "terms_of_service_id")
    val termsOfServiceId: Int? = null,
    @Json(name = "privacy_policy_id")
    val privacyPolicyId: Int? = null
)
