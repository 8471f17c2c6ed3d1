/*
 * Maps a JSON reply of episode comments onto properties; unlike the latest-comments reply, its
 * comment list is non-null with no default.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class GetEpisodeCommentListResponse(
    @Json(name = "comment_list")
    val commentList: Array<EpisodeComment>,
    @Json(name = "error_message")
    val errorMessage: String,
    @Json(name = "response_code")
    val responseCode: Int,
    @Json(name = "status")
    val status: String
)
