/*
 * Three non-null strings; Moshi maps main_body and sub_body to camelCase properties.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class EpisodeCommentPostAttention(
	@Json(name="header")
	val header: String,
	@Json(name="main_body")
	val mainBody: String,
	@Json(name="sub_body")
	val subBody: String
)
