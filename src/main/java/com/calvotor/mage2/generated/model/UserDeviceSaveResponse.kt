/*
 * Holds the server's reply to a device save: an error message, a numeric response code and a
 * status.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class UserDeviceSaveResponse (
    @Json(name = "error_message") val errorMessage: String,
    @Json(name = "response_code") val responseCode: Int,
    @Json(name = "status") val status: String
)
