package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * All four fields are required and non-null, including errorMessage and commentId.
 */
data class GetEpisodeCommentPostResponse (
    @k_2(name = "comment_id") val commentId: Int,
    @k_2(name = "error_message") val errorMessage: String,
    @k_2(name = "response_code") val responseCode: Int,
    @k_2(name = "status") val status: String
)
