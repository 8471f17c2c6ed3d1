/*
 * Moshi-decoded reply to the password prereset request: status, response code and error message.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class AccountPasswordPreresetResponse(
    @Json(name = "error_message") val errorMessage: String,
    @Json(name = "response_code") val responseCode: Int,
    @Json(name = "status") val status: String
)
