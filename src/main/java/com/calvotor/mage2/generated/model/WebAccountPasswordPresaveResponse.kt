package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * Renaming a property leaves its @Json name string, and so its key, unchanged.
 */
data class WebAccountPasswordPresaveResponse(
    @Json(name = "error_message") val errorMessage: String,
    @Json(name = "response_code") val responseCode: Int,
    @Json(name = "status") val status: String
)
