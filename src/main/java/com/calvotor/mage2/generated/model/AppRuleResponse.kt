/*
 * Maps a rules response via Moshi key names: terms-of-service and privacy-policy URLs plus the
 * status fields.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * All five properties are non-null and have no defaults.
 */
data class AppRuleResponse(
    @Json(name = "terms_of_service_url")
    val termsOfServiceUrl: String,
    @Json(name = "privacy_policy_url")
    val privacyPolicyUrl: String,
    @Json(name = "error_message")
    val errorMessage: String,
    @Json(name = "response_code")
    val responseCode: Int,
    @Json(name = "status")
    val status: String
)
