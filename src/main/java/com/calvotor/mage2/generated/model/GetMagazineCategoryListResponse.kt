package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * GetMagazineCategoryListResponse
 *
 *
 * @param magazineCategoryList 雑誌カテゴリリスト
 * @param errorMessage エラーメッセージ
 * @param responseCode レスポンスコード
 * @param status ステータス
 */
data class GetMagazineCategoryListResponse (

    @Json(name = "magazine_category_list")
    val magazineCategoryList: Array<MagazineCategory>,

    @Json(name = "error_message")
    val errorMessage: String,

    @Json(name = "response_code")
    val responseCode: Int,

    @Json(name = "status")
    val status: String
)
