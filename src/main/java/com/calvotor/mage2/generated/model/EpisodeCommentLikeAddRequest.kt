package com.calvotor.mage2.generated.model

import t6.JsonName

/**
 * Body carries only the ID of the comment to like, sent as comment_id.
 */
data class EpisodeCommentLikeAddRequest(
	@JsonName(name="comment_id")
	val commentId: Int
)
