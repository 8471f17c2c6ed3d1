/*
 * Reply holding a required Profile plus the error_message, response_code and status keys.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class SaveProfileResponse(
    @Json(name = "profile") val profile: Profile,
    @Json(name = "error_message") val errorMessage: String,
    @Json(name = "response_code") val responseCode: Int,
    @Json(name = "status") val status: String
)
