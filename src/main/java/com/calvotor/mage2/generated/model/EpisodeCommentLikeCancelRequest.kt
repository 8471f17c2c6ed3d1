package com.calvotor.mage2.generated.model

import t6.JsonName

/**
 * Same shape as the add request; only comment_id is sent to withdraw the like.
 */
data class EpisodeCommentLikeCancelRequest(
	@JsonName(name="comment_id")
	val commentId: Int
)
