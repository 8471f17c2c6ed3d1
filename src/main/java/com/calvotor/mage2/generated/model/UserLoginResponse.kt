/*
 * Holds a login reply's error message, numeric response code and status, each of them
 * non-nullable.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class UserLoginResponse (
    @Json(name = "error_message") val errorMessage: String,
    @Json(name = "response_code") val responseCode: Int,
    @Json(name = "status") val status: String
)
