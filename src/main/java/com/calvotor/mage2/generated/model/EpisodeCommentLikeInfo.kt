package com.calvotor.mage2.generated.model

import t6.JsonName

/**
 * Pairs a comment ID with its likes count; neither key is optional.
 */
data class EpisodeCommentLikeInfo(
	@JsonName(name="comment_id")
	val commentId: Int,
	@JsonName(name="likes")
	val likes: Int
)
