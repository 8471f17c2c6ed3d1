package com.calvotor.mage2.generated.model

import t6.k_2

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

    @k_2(name = "content_name")
    val contentName: String,

    @k_2(name = "thumbnail_rect_image_url")
    val thumbnailRectImageUrl: String,

    @k_2(name = "type")
    val type: Int,

    @k_2(name = "title_id")
    val titleId: Int? = null,

    @k_2(name = "magazine_category")
    val magazineCategory: Int? = null

)
