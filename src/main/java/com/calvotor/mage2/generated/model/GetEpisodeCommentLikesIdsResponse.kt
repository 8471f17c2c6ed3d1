package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * likeCommentInfoList defaults to null, so absent and empty differ; data-class equals compares
 * this array by reference.
 */
data class GetEpisodeCommentLikesIdsResponse(
    @k_2(name = "error_message")
    val errorMessage: String,
    @k_2(name = "response_code")
    val responseCode: Int,
    @k_2(name = "status")
    val status: String,
    @k_2(name = "like_comment_info_list")
    val likeCommentInfoList: Array<EpisodeCommentLikeInfo>? = null
)
