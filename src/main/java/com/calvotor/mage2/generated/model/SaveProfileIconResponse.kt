/*
 * Maps a reply's error_message, response_code and status keys, none of which is nullable or
 * defaulted.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class SaveProfileIconResponse(
    @Json(name = "error_message") val errorMessage: String,
    @Json(name = "response_code") val responseCode: Int,
    @Json(name = "status") val status: String
)
