/*
 * Holds an account record that Moshi decodes from JSON, binding each property to its snake_case
 * key through @Json; it nests Device, TermsOfService and PrivacyPolicy values and keeps flags such
 * as is_registerd as Int.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * The twelve leading properties are non-null and have no defaults, so the JSON must carry them;
 * the six trailing nullable ones fall back to null when their keys are absent.
 */
data class Account(
    @Json(name = "account_id") val accountId: Int,
    @Json(name = "is_registerd") val isRegisterd: Int,
    @Json(name = "device_list") val deviceList: Array<Device>,
    @Json(name = "user_id") val userId: Int,
    @Json(name = "days_since_created") val daysSinceCreated: Int,
    @Json(name = "inflow_type") val inflowType: Int,
    @Json(name = "icon_id") val iconId: Int,
    @Json(name = "icon_name") val iconName: String,
    @Json(name = "icon_image_url") val iconImageUrl: String,
    @Json(name = "terms_of_service") val termsOfService: TermsOfService,
    @Json(name = "privacy_policy") val privacyPolicy: PrivacyPolicy,
    @Json(name = "is_display_country") val isDisplayCountry: Int,
    @Json(name = "birthdate") val birthdate: String? = null,
    @Json(name = "birthyear") val birthyear: Int? = null,
    @Json(name = "email") val email: String? = null,
    @Json(name = "gender") val gender: Int? = null,
    @Json(name = "nickname") val nickname: String? = null,
    @Json(name = "return_date") val returnDate: String? = null
)
