/*
 * Models a decoded law response, binding each snake_case JSON key to a camelCase property through
 * @Json: terms-of-service and privacy-policy text with their integer ids, plus error message,
 * response code and status.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class GetWebLawResponse(
    @Json(name = "terms_of_service") val termsOfService: String,
    @Json(name = "terms_of_service_id") val termsOfServiceId: Int,
    @Json(name = "privacy_policy") val privacyPolicy: String,
    @Json(name = "privacy_policy_id") val privacyPolicyId: Int,
    @Json(name = "error_message") val errorMessage: String,
    @Json(name = "response_code") val responseCode: Int,
    @Json(name = "status") val status: String,
)
