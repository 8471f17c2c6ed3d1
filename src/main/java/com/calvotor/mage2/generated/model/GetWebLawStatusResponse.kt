/*
 * Models a decoded law status response: integer update flags for terms of service and privacy
 * policy, plus error message, response code and status.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class GetWebLawStatusResponse(
    @Json(name = "terms_of_service_update_flag") val termsOfServiceUpdateFlag: Int,
    @Json(name = "privacy_policy_update_flag") val privacyPolicyUpdateFlag: Int,
    @Json(name = "error_message") val errorMessage: String,
    @Json(name = "response_code") val responseCode: Int,
    @Json(name = "status") val status: String,
)
