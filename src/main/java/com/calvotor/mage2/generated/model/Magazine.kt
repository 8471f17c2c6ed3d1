package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Data-class equals compares the Array fields by reference, so two magazines with identical ID
 * lists are unequal. Only the last two fields may be left out, defaulting to null.
 */
data class Magazine(
    @k_2(name = "badge")
    val badge: Int,  // バッジ
    @k_2(name = "cover_image_url")
    val coverImageUrl: String,  // 表表紙のURL
    @k_2(name = "description")
    val description: String,  // 説明
    @k_2(name = "episode_id_list")
    val episodeIdList: kotlin.Array<Int>,  // 配信エピソードID配列
    @k_2(name = "hiatus_title_id_list")
    val hiatusTitleIdList: kotlin.Array<Int>,  // 休載中タイトルID配列
    @k_2(name = "issue_text")
    val issueText: String,  // 期数
    @k_2(name = "is_subscription")
    val isSubscription: Int,  // サブスクリプションが可能か
    @k_2(name = "magazine_category_id")
    val magazineCategoryId: Int,  // マガジンカテゴリーID
    @k_2(name = "magazine_category_name")
    val magazineCategoryName: String,  // マガジンカテゴリーの名前
    @k_2(name = "magazine_id")
    val magazineId: Int,  // ID
    @k_2(name = "paid_point")
    val paidPoint: Int,  // ポイント数
    @k_2(name = "release_date")
    val releaseDate: String,  // リリース日
    @k_2(name = "publish_end_episode_id_list")
    val publishEndEpisodeIdList: kotlin.Array<Int>? = null,  // 配信終了したエピソードIDリスト
    @k_2(name = "survey_url")
    val surveyUrl: String? = null,  // アンケートURL
)
