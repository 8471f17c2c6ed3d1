/*
 * Holds only the comment ID, under JSON key comment_id, with no default.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class EpisodeCommentMuteRequest(
	@Json(name="comment_id")
	val commentId: Int
)
