package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * イベント情報
 */

public data class EventInfo (
    /* イベントID */
    @Json(name = "event_id")
    val eventId: kotlin.Int,

    /* イベント名 */
    @Json(name = "name")
    val name: kotlin.String,

    /* 必要ポイント */
    @Json(name = "paid_point")
    val paidPoint: kotlin.Int,

    /* 購入状態 */
    @Json(name = "purchase_status")
    val purchaseStatus: kotlin.Int,

    /* 作品詳細への表示有無 */
    @Json(name = "is_display_title_detail")
    val isDisplayTitleDetail: kotlin.Int,

    /* イベント概要 */
    @Json(name = "description")
    val description: kotlin.String? = null,

    /* サムネイル画像URL */
    @Json(name = "thumbnail_image_url")
    val thumbnailImageUrl: kotlin.String? = null,

    /* バナー画像URL */
    @Json(name = "banner_image_url")
    val bannerImageUrl: kotlin.String? = null

)
