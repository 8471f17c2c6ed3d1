/*
 * Maps a JSON reply with status fields and an optional latest like time onto properties through
 * Moshi.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class GetEpisodeCommentLikeNoticeResponse(
    @Json(name = "error_message")
    val errorMessage: String,
    @Json(name = "response_code")
    val responseCode: Int,
    @Json(name = "status")
    val status: String,
    @Json(name = "latest_like_time")
    val latestLikeTime: String? = null
)
