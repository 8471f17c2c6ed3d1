package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * 話数課金レスポンス
 */

public data class ExecEpisodePaidResponse (
    /* アカウント残ポイント */
    @Json(name = "account_point")
    val accountPoint: kotlin.Int,

    /* 必要ポイント */
    @Json(name = "paid_point")
    val paidPoint: kotlin.Int,

    /* エラーメッセージ */
    @Json(name = "error_message")
    val errorMessage: kotlin.String,

    /* レスポンスコード */
    @Json(name = "response_code")
    val responseCode: kotlin.Int,

    /* ステータス */
    @Json(name = "status")
    val status: kotlin.String

)
