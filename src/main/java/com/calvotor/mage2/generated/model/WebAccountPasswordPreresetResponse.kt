/*
 * Uses the same three-key shape as the email presave response: error_message, response_code and
 * status.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class WebAccountPasswordPreresetResponse(
    @Json(name = "error_message") val errorMessage: String,
    @Json(name = "response_code") val responseCode: Int,
    @Json(name = "status") val status: String
)
