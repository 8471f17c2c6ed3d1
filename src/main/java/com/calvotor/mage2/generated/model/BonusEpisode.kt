/*
 * Moshi model of a bonus episode that pairs the episode's own index, point value and thumbnail
 * with its parent title's ID and name.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * isAvailable is read as an Int rather than a Boolean, and ageRating is the only nullable field,
 * defaulting to null.
 */
data class BonusEpisode(
    // エピソードID
    @Json(name ="id")
    val id: Int,
    // エピソードの順番
    @Json(name = "index")
    val index: Int,
    // 利用可能かどうか
    @Json(name = "is_available")
    val isAvailable: Int,
    // ポイント
    @Json(name = "point")
    val point: Int,

    // タイトルID
    @Json(name = "title_id")
    val titleId: Int,
    // タイトル名
    @Json(name = "title_name")
    val titleName: String,
    // エピソード名
    @Json(name = "episode_name")
    val episodeName: String,
    // エピソードのサムネイル画像のURL
    @Json(name = "episode_thumbnail_image_url")
    val episodeThumbnailImageUrl: String,
    // 年齢レイティング
    @Json(name = "age_rating")
    val ageRating: Int? = null,
)
