package com.calvotor.mage2.generated.model

import t6.JsonName

/**
 * JSON keys map to camelCase via JsonName. isLike and isSelf arrive as Int, not Boolean; the last
 * three keys may be absent and stay null.
 */
data class EpisodeComment(
	@JsonName(name="comment_id")
	val commentId: Int,
	@JsonName(name="comment")
	val comment: String,
	@JsonName(name="account_community_id")
	val accountCommunityId: String,
	@JsonName(name="created")
	val created: String,
	@JsonName(name="likes")
	val likes: Int,
	@JsonName(name="is_like")
	val isLike: Int,
	@JsonName(name="is_self")
	val isSelf: Int,
	@JsonName(name="nickname")
	val nickname: String? = null,
	@JsonName(name="profile_icon_image_url")
	val profileIconImageUrl: String? = null,
	@JsonName(name="national_flag")
	val nationalFlag: String? = null
)
