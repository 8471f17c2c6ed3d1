package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * 無料応援レスポンス
 *
 * @param gainSupportScore 獲得した応援スコア
 */
data class ExecFreeSupportResponse(
    @Json(name = "gain_support_score")
    val gainSupportScore: Int,
    @Json(name = "support_message")
    val supportMessage: SupportMessage,
    @Json(name = "error_message")
    val errorMessage: String,
    @Json(name = "response_code")
    val responseCode: Int,
    @Json(name = "status")
    val status: String,
)
