package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * JSON keys map to camelCase via @Json. isLike and isSelf arrive as Int, not Boolean; the last
 * three keys may be absent and stay null.
 */
data class EpisodeComment(
	@Json(name="comment_id")
	val commentId: Int,
	@Json(name="comment")
	val comment: String,
	@Json(name="account_community_id")
	val accountCommunityId: String,
	@Json(name="created")
	val created: String,
	@Json(name="likes")
	val likes: Int,
	@Json(name="is_like")
	val isLike: Int,
	@Json(name="is_self")
	val isSelf: Int,
	@Json(name="nickname")
	val nickname: String? = null,
	@Json(name="profile_icon_image_url")
	val profileIconImageUrl: String? = null,
	@Json(name="national_flag")
	val nationalFlag: String? = null
)
