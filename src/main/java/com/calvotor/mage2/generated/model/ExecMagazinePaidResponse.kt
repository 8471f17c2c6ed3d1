package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * 雑誌課金レスポンス
 *
 * @param accountPoint 会員所有ポイント
 * @param paidPoint 消費ポイント
 */
data class ExecMagazinePaidResponse(
    @k_2(name = "account_point")
    val accountPoint: Int,
    @k_2(name = "paid_point")
    val paidPoint: Int,
    @k_2(name = "error_message")
    val errorMessage: String,
    @k_2(name = "response_code")
    val responseCode: Int,
    @k_2(name = "status")
    val status: String,
)
