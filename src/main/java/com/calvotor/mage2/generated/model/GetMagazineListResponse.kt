package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * GetMagazineListResponse
 *
 *
 * @param magazineIdList 雑誌ID
 * @param magazineList 雑誌リスト
 * @param errorMessage エラーメッセージ
 * @param responseCode レスポンスコード
 * @param status ステータス
 */
data class GetMagazineListResponse (

    @k_2(name = "magazine_id_list")
    val magazineIdList: Array<Int>,

    @k_2(name = "magazine_list")
    val magazineList: Array<Magazine>,

    @k_2(name = "error_message")
    val errorMessage: String,

    @k_2(name = "response_code")
    val responseCode: Int,

    @k_2(name = "status")
    val status: String
)
