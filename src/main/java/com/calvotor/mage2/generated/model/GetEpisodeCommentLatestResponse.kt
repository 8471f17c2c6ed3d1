package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * commentList and nextCommentId default to null, so a missing list differs from an empty one;
 * equals compares arrays by reference.
 */
data class GetEpisodeCommentLatestResponse(
    @k_2(name = "error_message")
    val errorMessage: String,
    @k_2(name = "response_code")
    val responseCode: Int,
    @k_2(name = "status")
    val status: String,
    @k_2(name = "comment_list")
    val commentList: Array<EpisodeComment>? = null,
    @k_2(name = "next_comment_id")
    val nextCommentId: Int? = null
)
