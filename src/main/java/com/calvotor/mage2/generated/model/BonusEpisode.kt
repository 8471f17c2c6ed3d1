package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * isAvailable is an Int rather than a Boolean; ageRating is the only optional property and
 * defaults to null.
 */
data class BonusEpisode(
    // エピソードID
    @k_2(name ="id")
    val id: Int,
    // エピソードの順番
    @k_2(name = "index")
    val index: Int,
    // 利用可能かどうか
    @k_2(name = "is_available")
    val isAvailable: Int,
    // ポイント
    @k_2(name = "point")
    val point: Int,

    // タイトルID
    @k_2(name = "title_id")
    val titleId: Int,
    // タイトル名
    @k_2(name = "title_name")
    val titleName: String,
    // エピソード名
    @k_2(name = "episode_name")
    val episodeName: String,
    // エピソードのサムネイル画像のURL
    @k_2(name = "episode_thumbnail_image_url")
    val episodeThumbnailImageUrl: String,
    // 年齢レイティング
    @k_2(name = "age_rating")
    val ageRating: Int? = null,
)
