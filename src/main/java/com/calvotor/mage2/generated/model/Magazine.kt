/*
 * Moshi decodes one magazine issue from JSON, mapping each key named in @Json to its field; only
 * the last two fields may be absent, and they then default to null.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * Flags such as isSubscription arrive as Int, and releaseDate stays an unparsed String. The ID
 * lists are kotlin.Array, so the generated equals and hashCode compare them by reference, and two
 * copies with equal IDs still differ.
 */
data class Magazine(
    @Json(name = "badge")
    val badge: Int,  // バッジ
    @Json(name = "cover_image_url")
    val coverImageUrl: String,  // 表表紙のURL
    @Json(name = "description")
    val description: String,  // 説明
    @Json(name = "episode_id_list")
    val episodeIdList: kotlin.Array<Int>,  // 配信エピソードID配列
    @Json(name = "hiatus_title_id_list")
    val hiatusTitleIdList: kotlin.Array<Int>,  // 休載中タイトルID配列
    @Json(name = "issue_text")
    val issueText: String,  // 期数
    @Json(name = "is_subscription")
    val isSubscription: Int,  // サブスクリプションが可能か
    @Json(name = "magazine_category_id")
    val magazineCategoryId: Int,  // マガジンカテゴリーID
    @Json(name = "magazine_category_name")
    val magazineCategoryName: String,  // マガジンカテゴリーの名前
    @Json(name = "magazine_id")
    val magazineId: Int,  // ID
    @Json(name = "paid_point")
    val paidPoint: Int,  // ポイント数
    @Json(name = "release_date")
    val releaseDate: String,  // リリース日
    @Json(name = "publish_end_episode_id_list")
    val publishEndEpisodeIdList: kotlin.Array<Int>? = null,  // 配信終了したエピソードIDリスト
    @Json(name = "survey_url")
    val surveyUrl: String? = null,  // アンケートURL
)
