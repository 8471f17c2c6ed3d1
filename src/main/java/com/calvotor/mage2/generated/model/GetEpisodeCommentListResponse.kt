package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Unlike GetEpisodeCommentLatestResponse, commentList here is required and non-null; equals still
 * compares it by reference.
 */
data class GetEpisodeCommentListResponse(
    @k_2(name = "comment_list")
    val commentList: Array<EpisodeComment>,
    @k_2(name = "error_message")
    val errorMessage: String,
    @k_2(name = "response_code")
    val responseCode: Int,
    @k_2(name = "status")
    val status: String
)
