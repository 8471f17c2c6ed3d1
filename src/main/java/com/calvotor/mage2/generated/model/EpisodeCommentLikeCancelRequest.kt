/*
 * Same single-field shape as the like-add body: only comment_id, a non-null Int.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class EpisodeCommentLikeCancelRequest(
	@Json(name="comment_id")
	val commentId: Int
)
