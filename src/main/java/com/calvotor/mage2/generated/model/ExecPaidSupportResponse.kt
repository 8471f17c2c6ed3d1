package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * 応援ポイントレスポンス
 *
 * @param gainSupportScore 獲得した応援スコア
 * @param supportImageUrl 応援演出画像URL
 * @param portraitSupportImageUrl 縦版応援演出画像URL
 */
data class ExecPaidSupportResponse(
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
    @Json(name = "support_image_url")
    val supportImageUrl: String? = null,
    @Json(name = "portrait_support_image_url")
    val portraitSupportImageUrl: String? = null,
)
