/*
 * Models a token reply: the token string plus error message, response code and status, all
 * non-null and without defaults.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class CommunityTokenResponse(
    @Json(name = "token") val token: String,
    @Json(name = "error_message") val errorMessage: String,
    @Json(name = "response_code") val responseCode: Int,
    @Json(name = "status") val status: String
)
