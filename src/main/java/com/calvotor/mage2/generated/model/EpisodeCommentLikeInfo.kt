/*
 * Pairs a comment ID with its like count, both non-null Ints without defaults.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class EpisodeCommentLikeInfo(
	@Json(name="comment_id")
	val commentId: Int,
	@Json(name="likes")
	val likes: Int
)
