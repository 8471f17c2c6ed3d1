package com.calvotor.mage2.generated.model

import t6.k_2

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

    @k_2(name = "magazine_category_search_list")
    val magazineCategorySearchList: Array<MagazineCategorySearch>,

    @k_2(name = "error_message")
    val errorMessage: String,

    @k_2(name = "response_code")
    val responseCode: Int,

    @k_2(name = "status")
    val status: String
)
