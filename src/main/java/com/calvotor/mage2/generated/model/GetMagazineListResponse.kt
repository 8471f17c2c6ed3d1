package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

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

    @Json(name = "magazine_id_list")
    val magazineIdList: Array<Int>,

    @Json(name = "magazine_list")
    val magazineList: Array<Magazine>,

    @Json(name = "error_message")
    val errorMessage: String,

    @Json(name = "response_code")
    val responseCode: Int,

    @Json(name = "status")
    val status: String
)
