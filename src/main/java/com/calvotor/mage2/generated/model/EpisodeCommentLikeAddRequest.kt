/*
 * Wraps one comment ID, which Moshi reads and writes as comment_id.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class EpisodeCommentLikeAddRequest(
	@Json(name="comment_id")
	val commentId: Int
)
