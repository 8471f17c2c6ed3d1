package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * コミック詳細
 *
 * @param coverImageUrl カバー取得用URL
 * @param pointBack ポイント還元数
 */
data class ComicDetail (
    /* コミックID */
    @Json(name = "comic_id")
    val comicId: kotlin.Int,
    /* タイトルID */
    @Json(name = "title_id")
    val titleId: kotlin.Int,
    /* コミック名 */
    @Json(name = "comic_name")
    val comicName: kotlin.String,
    /* 巻数 */
    @Json(name = "volume")
    val volume: kotlin.String,
    /* 閲覧順 */
    @Json(name = "published_order")
    val publishedOrder: kotlin.Int,
    /* カバー取得用URL */
    @Json(name = "cover_image_url")
    val coverImageUrl: kotlin.String,
    /* 配信ステータス コミック新着フラグ */
    @Json(name = "badge")
    val badge: kotlin.Int,
    /* ポイント数 */
    @Json(name = "point")
    val point: kotlin.Int,
    /* 試し読み可能フラグ */
    @Json(name = "is_trial_reading")
    val isTrialReading: kotlin.Int,
    /* 既読フラグ */
    @Json(name = "is_viewed")
    val isViewed: kotlin.Int,
    /* 閲覧方向 */
    @Json(name = "viewing_direction")
    val viewingDirection: kotlin.Int,
    /* 巻詳細テキスト */
    @Json(name = "volume_detail_text")
    val volumeDetailText: kotlin.String? = null,
    /* 特典アウトライン文字列 */
    @Json(name = "bonus_outline_text")
    val bonusOutlineText: kotlin.String? = null,
    /* 特典詳細文字列 */
    @Json(name = "bonus_detail_text")
    val bonusDetailText: kotlin.String? = null,
    /* 収録内容テキスト */
    @Json(name = "contents_text")
    val contentsText: kotlin.String? = null,
    /* コミック個別の割引ポイント数 */
    @Json(name = "discount_point")
    val discountPoint: kotlin.Int? = null,
    /* ポイント還元数 */
    @Json(name = "point_back")
    val pointBack: kotlin.Int? = null,
    /* キャンペーンキャッチコピー */
    @Json(name = "campaign_text")
    val campaignText: kotlin.String? = null,
    /* 予約キャンペーンキャッチコピー */
    @Json(name = "reservation_campaign_text")
    val reservationCampaignText: kotlin.String? = null,
    /* 予約キャンペーン特別ポイント数 */
    @Json(name = "reservation_point")
    val reservationPoint: kotlin.Int? = null,
    /* 予約キャンペーンポイント還元率 */
    @Json(name = "reservation_point_back")
    val reservationPointBack: kotlin.Int? = null,
    /* ステータス */
    @Json(name = "reservation_status")
    val reservationStatus: kotlin.Int? = null,
    /* 公開開始時刻 */
    @Json(name = "start_time")
    val startTime: kotlin.String? = null
) {

}
