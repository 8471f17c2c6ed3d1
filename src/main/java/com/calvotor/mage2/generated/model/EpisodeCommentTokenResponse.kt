/*
 * Has the same fields as CommunityTokenResponse: a token plus error message, response code and
 * status. It is kept as a separate type.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class EpisodeCommentTokenResponse(
    @Json(name = "token") val token: String,
    @Json(name = "error_message") val errorMessage: String,
    @Json(name = "response_code") val responseCode: Int,
    @Json(name = "status") val status: String
)
