package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * 自分がコメントしたエピソードの情報
 */
data class EpisodeCommentHistory(
	/* コメントID */
	@Json(name="comment_id")
	val commentId: Int,
	/* コメント */
	@Json(name="comment")
	val comment: String,
	/* 作成日時 */
	@Json(name="created")
	val created: String,
	/* いいね */
	@Json(name="likes")
	val likes: Int,
	/* 作品ID */
	@Json(name="title_id")
	val titleId: Int,
	/* 作品名 */
	@Json(name="title_name")
	val titleName: String,
	/* エピソードID */
	@Json(name="episode_id")
	val episodeId: Int,
	/* エピソード名 */
	@Json(name="episode_name")
	val episodeName: String
)
