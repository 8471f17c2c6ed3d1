package com.calvotor.mage2.generated.model

import t6.k_2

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

    @k_2(name = "loginbonus_list")
    val loginbonusList: Array<Loginbonus>,

    @k_2(name = "error_message")
    val errorMessage: String,

    @k_2(name = "response_code")
    val responseCode: Int,

    @k_2(name = "status")
    val status: String
)
