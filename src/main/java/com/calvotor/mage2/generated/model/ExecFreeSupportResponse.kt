package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * 無料応援レスポンス
 *
 * @param gainSupportScore 獲得した応援スコア
 */
data class ExecFreeSupportResponse(
    @k_2(name = "gain_support_score")
    val gainSupportScore: Int,
    @k_2(name = "support_message")
    val supportMessage: SupportMessage,
    @k_2(name = "error_message")
    val errorMessage: String,
    @k_2(name = "response_code")
    val responseCode: Int,
    @k_2(name = "status")
    val status: String,
)
