package com.calvotor.mage2.generated.model

import t6.JsonName

/**
 * Carries only the ID of the comment to mute, sent as comment_id.
 */
data class EpisodeCommentMuteRequest(
	@JsonName(name="comment_id")
	val commentId: Int
)
