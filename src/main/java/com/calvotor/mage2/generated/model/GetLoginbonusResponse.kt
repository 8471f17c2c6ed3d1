package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * GetLoginbonusResponse
 *
 *
 * @param loginbonusList ログインボーナスリスト
 * @param errorMessage エラーメッセージ
 * @param responseCode レスポンスコード
 * @param status ステータス
 */
data class GetLoginbonusResponse (

    @Json(name = "loginbonus_list")
    val loginbonusList: Array<Loginbonus>,

    @Json(name = "error_message")
    val errorMessage: String,

    @Json(name = "response_code")
    val responseCode: Int,

    @Json(name = "status")
    val status: String
)
