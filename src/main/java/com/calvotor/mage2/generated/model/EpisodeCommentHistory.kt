package com.calvotor.mage2.generated.model

import t6.JsonName

/**
 * 自分がコメントしたエピソードの情報
 */
data class EpisodeCommentHistory(
	/* コメントID */
	@JsonName(name="comment_id")
	val commentId: Int,
	/* コメント */
	@JsonName(name="comment")
	val comment: String,
	/* 作成日時 */
	@JsonName(name="created")
	val created: String,
	/* いいね */
	@JsonName(name="likes")
	val likes: Int,
	/* 作品ID */
	@JsonName(name="title_id")
	val titleId: Int,
	/* 作品名 */
	@JsonName(name="title_name")
	val titleName: String,
	/* エピソードID */
	@JsonName(name="episode_id")
	val episodeId: Int,
	/* エピソード名 */
	@JsonName(name="episode_name")
	val episodeName: String
)
