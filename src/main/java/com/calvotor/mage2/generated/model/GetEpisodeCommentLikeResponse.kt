/*
 * Maps a JSON reply giving one comment's id and like status, plus status fields, onto non-null
 * properties through Moshi.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class GetEpisodeCommentLikeResponse(
    @Json(name = "comment_id")
    val commentId: Int,
    @Json(name = "like_status")
    val likeStatus: Int,
    @Json(name = "error_message")
    val errorMessage: String,
    @Json(name = "response_code")
    val responseCode: Int,
    @Json(name = "status")
    val status: String
)
