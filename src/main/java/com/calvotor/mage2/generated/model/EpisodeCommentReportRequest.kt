package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Holds only the comment id, so equal ids give equal requests.
 */
data class EpisodeCommentReportRequest (
    @k_2(name = "comment_id")
    val commentId: Int
)
