/*
 * Maps a JSON reply of episode comments and its status fields onto properties, using Moshi's Json
 * names for the snake_case keys.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class GetEpisodeCommentLatestResponse(
    @Json(name = "error_message")
    val errorMessage: String,
    @Json(name = "response_code")
    val responseCode: Int,
    @Json(name = "status")
    val status: String,
    @Json(name = "comment_list")
    val commentList: Array<EpisodeComment>? = null,
    @Json(name = "next_comment_id")
    val nextCommentId: Int? = null
)
