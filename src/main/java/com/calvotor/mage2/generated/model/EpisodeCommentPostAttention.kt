package com.calvotor.mage2.generated.model

import t6.JsonName

/**
 * All three text fields are required; main_body and sub_body map to camelCase properties.
 */
data class EpisodeCommentPostAttention(
	@JsonName(name="header")
	val header: String,
	@JsonName(name="main_body")
	val mainBody: String,
	@JsonName(name="sub_body")
	val subBody: String
)
