/*
 * Holds the reply to a recommendation click, which carries only the status, the response code and
 * the error text.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class RecommendClickResponse(
    @Json(name = "error_message")
    val errorMessage: String,
    @Json(name = "response_code")
    val responseCode: Int,
    @Json(name = "status")
    val status: String
)
