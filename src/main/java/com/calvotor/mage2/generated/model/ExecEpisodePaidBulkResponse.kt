package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * 話数一括課金レスポンス
 */

public data class ExecEpisodePaidBulkResponse (
    /* アカウント残ポイント */
    @k_2(name = "account_point")
    val accountPoint: kotlin.Int,

    /* 獲得したポイントバック */
    @k_2(name = "earned_point_back")
    val earnedPointBack: kotlin.Int,

    /* 必要ポイント */
    @k_2(name = "paid_point")
    val paidPoint: kotlin.Int,

    /* エラーメッセージ */
    @k_2(name = "error_message")
    val errorMessage: kotlin.String,

    /* レスポンスコード */
    @k_2(name = "response_code")
    val responseCode: kotlin.Int,

    /* ステータス */
    @k_2(name = "status")
    val status: kotlin.String

)
