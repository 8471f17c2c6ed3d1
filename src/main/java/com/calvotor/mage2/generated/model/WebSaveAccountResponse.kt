package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * @property errorMessage エラーメッセージ
 * @property responseCode レスポンスコード
 * @property status ステータス
 *
 */
data class WebSaveAccountResponse(
    @Json(name = "error_message")
    val errorMessage: String,
    @Json(name = "response_code")
    val responseCode: Int,
    @Json(name = "status")
    val status: String
)
