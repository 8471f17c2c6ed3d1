package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * GetMagazineCategorySearchListResponse
 *
 *
 * @param magazineCategorySearchList 雑誌カテゴリ検索リスト
 * @param errorMessage エラーメッセージ
 * @param responseCode レスポンスコード
 * @param status ステータス
 */
data class GetMagazineCategorySearchListResponse (

    @Json(name = "magazine_category_search_list")
    val magazineCategorySearchList: Array<MagazineCategorySearch>,

    @Json(name = "error_message")
    val errorMessage: String,

    @Json(name = "response_code")
    val responseCode: Int,

    @Json(name = "status")
    val status: String
)
