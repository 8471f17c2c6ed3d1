/*
 * Moshi maps the error_message, response_code and status keys onto these non-null camelCase
 * properties.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class WebAccountEmailPresaveResponse(
    @Json(name = "error_message") val errorMessage: String,
    @Json(name = "response_code") val responseCode: Int,
    @Json(name = "status") val status: String
)
