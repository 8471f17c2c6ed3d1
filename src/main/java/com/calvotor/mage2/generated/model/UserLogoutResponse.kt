/*
 * Holds a logout reply with the same error message, response code and status fields as the other
 * replies.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class UserLogoutResponse (
    @Json(name = "error_message") val errorMessage: String,
    @Json(name = "response_code") val responseCode: Int,
    @Json(name = "status") val status: String
)
