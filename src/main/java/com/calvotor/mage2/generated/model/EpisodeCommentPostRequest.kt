package com.calvotor.mage2.generated.model

import t6.JsonName

/**
 * Post body: target episode ID plus comment text; neither has a default.
 */
data class EpisodeCommentPostRequest(
	@JsonName(name="episode_id")
	val episodeId: Int,
	@JsonName(name="comment")
	val comment: String
)
