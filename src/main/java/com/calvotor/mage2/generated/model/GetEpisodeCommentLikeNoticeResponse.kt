package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * latestLikeTime stays an unparsed String and is null when absent, so callers must check before
 * use.
 */
data class GetEpisodeCommentLikeNoticeResponse(
    @k_2(name = "error_message")
    val errorMessage: String,
    @k_2(name = "response_code")
    val responseCode: Int,
    @k_2(name = "status")
    val status: String,
    @k_2(name = "latest_like_time")
    val latestLikeTime: String? = null
)
