package com.calvotor.mage2.generated.model

import t6.k_2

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

    @k_2(name = "magazine_category_list")
    val magazineCategoryList: Array<MagazineCategory>,

    @k_2(name = "error_message")
    val errorMessage: String,

    @k_2(name = "response_code")
    val responseCode: Int,

    @k_2(name = "status")
    val status: String
)
