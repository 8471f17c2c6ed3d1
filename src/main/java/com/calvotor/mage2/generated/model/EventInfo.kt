package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * イベント情報
 */

public data class EventInfo (
    /* イベントID */
    @k_2(name = "event_id")
    val eventId: kotlin.Int,

    /* イベント名 */
    @k_2(name = "name")
    val name: kotlin.String,

    /* 必要ポイント */
    @k_2(name = "paid_point")
    val paidPoint: kotlin.Int,

    /* 購入状態 */
    @k_2(name = "purchase_status")
    val purchaseStatus: kotlin.Int,

    /* 作品詳細への表示有無 */
    @k_2(name = "is_display_title_detail")
    val isDisplayTitleDetail: kotlin.Int,

    /* イベント概要 */
    @k_2(name = "description")
    val description: kotlin.String? = null,

    /* サムネイル画像URL */
    @k_2(name = "thumbnail_image_url")
    val thumbnailImageUrl: kotlin.String? = null,

    /* バナー画像URL */
    @k_2(name = "banner_image_url")
    val bannerImageUrl: kotlin.String? = null

)
