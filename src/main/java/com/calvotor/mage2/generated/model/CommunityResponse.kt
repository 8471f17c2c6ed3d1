/*
 * Wraps a community reply with error text, response code and status. Only community has a default,
 * which is null, and it holds the record when one is present.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class CommunityResponse(
    @Json(name = "error_message") val errorMessage: String,
    @Json(name = "response_code") val responseCode: Int,
    @Json(name = "status") val status: String,
    @Json(name = "community") val community: Community? = null,
)
