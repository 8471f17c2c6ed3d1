/*
 * Pairs an episode ID with comment text, under keys episode_id and comment.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class EpisodeCommentPostRequest(
	@Json(name="episode_id")
	val episodeId: Int,
	@Json(name="comment")
	val comment: String
)
