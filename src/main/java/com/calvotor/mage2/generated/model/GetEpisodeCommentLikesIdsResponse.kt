/*
 * Maps a JSON reply listing liked-comment info records onto properties; the list defaults to null
 * when its key is absent.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class GetEpisodeCommentLikesIdsResponse(
    @Json(name = "error_message")
    val errorMessage: String,
    @Json(name = "response_code")
    val responseCode: Int,
    @Json(name = "status")
    val status: String,
    @Json(name = "like_comment_info_list")
    val likeCommentInfoList: Array<EpisodeCommentLikeInfo>? = null
)
