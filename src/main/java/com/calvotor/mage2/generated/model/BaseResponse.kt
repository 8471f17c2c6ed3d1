/*
 * Moshi model of a response envelope with a status string, a numeric response code and an error
 * message.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class BaseResponse (
    @Json(name = "error_message")
    val errorMessage: String,

    @Json(name = "response_code")
    val responseCode: Int,

    @Json(name = "status")
    val status: String,
)
