package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * 応援ポイントレスポンス
 *
 * @param gainSupportScore 獲得した応援スコア
 * @param supportImageUrl 応援演出画像URL
 * @param portraitSupportImageUrl 縦版応援演出画像URL
 */
data class ExecPaidSupportResponse(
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
    @k_2(name = "support_image_url")
    val supportImageUrl: String? = null,
    @k_2(name = "portrait_support_image_url")
    val portraitSupportImageUrl: String? = null,
)
