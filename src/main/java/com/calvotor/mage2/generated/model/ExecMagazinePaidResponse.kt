package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * 雑誌課金レスポンス
 *
 * @param accountPoint 会員所有ポイント
 * @param paidPoint 消費ポイント
 */
data class ExecMagazinePaidResponse(
    @Json(name = "account_point")
    val accountPoint: Int,
    @Json(name = "paid_point")
    val paidPoint: Int,
    @Json(name = "error_message")
    val errorMessage: String,
    @Json(name = "response_code")
    val responseCode: Int,
    @Json(name = "status")
    val status: String,
)
