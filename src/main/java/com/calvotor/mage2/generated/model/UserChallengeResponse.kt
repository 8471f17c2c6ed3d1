/*
 * Holds a decoded server reply carrying a challenge string along with an error message, a numeric
 * response code and a status.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class UserChallengeResponse (
    @Json(name = "challenge") val challenge: String,
    @Json(name = "error_message") val errorMessage: String,
    @Json(name = "response_code") val responseCode: Int,
    @Json(name = "status") val status: String
)
