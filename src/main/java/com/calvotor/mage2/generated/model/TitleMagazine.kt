package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * 雑誌
 *
 * @param contentName コンテンツ名
 * @param thumbnailRectImageUrl サムネイル画像（四角）
 * @param type 種別
 * @param titleId 作品ID
 * @param magazineCategory 雑誌カテゴリ
 */
data class TitleMagazine (

    @Json(name = "content_name")
    val contentName: String,

    @Json(name = "thumbnail_rect_image_url")
    val thumbnailRectImageUrl: String,

    @Json(name = "type")
    val type: Int,

    @Json(name = "title_id")
    val titleId: Int? = null,

    @Json(name = "magazine_category")
    val magazineCategory: Int? = null

)
