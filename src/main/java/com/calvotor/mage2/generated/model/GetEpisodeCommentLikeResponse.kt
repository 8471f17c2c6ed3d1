package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Every field is required and non-null; likeStatus is a raw Int with no range checked here.
 */
data class GetEpisodeCommentLikeResponse(
    @k_2(name = "comment_id")
    val commentId: Int,
    @k_2(name = "like_status")
    val likeStatus: Int,
    @k_2(name = "error_message")
    val errorMessage: String,
    @k_2(name = "response_code")
    val responseCode: Int,
    @k_2(name = "status")
    val status: String
)
