package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * エピソード動画終了APIレスポンス
 *
 * @param errorMessage エラーメッセージ
 * @param responseCode ステータスコード
 * @param status ステータス
 */
data class VideoEpisodeFinishResponse(
    @Json(name = "error_message") val errorMessage: String,
    @Json(name = "response_code") val responseCode: Int,
    @Json(name = "status") val status: String

)
