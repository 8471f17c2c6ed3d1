package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * エピソード動画終了APIレスポンス
 *
 * @param errorMessage エラーメッセージ
 * @param responseCode ステータスコード
 * @param status ステータス
 */
data class VideoEpisodeFinishResponse(
    @k_2(name = "error_message") val errorMessage: String,
    @k_2(name = "response_code") val responseCode: Int,
    @k_2(name = "status") val status: String

)
