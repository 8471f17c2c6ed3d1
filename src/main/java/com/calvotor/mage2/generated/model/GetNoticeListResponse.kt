package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * GetNoticeListResponse
 *
 *
 * @param noticeList 一覧
 * @param errorMessage エラーメッセージ
 * @param responseCode レスポンスコード
 * @param status ステータス
 */
data class GetNoticeListResponse (

    @Json(name = "notice_list")
    val noticeList: Array<Notice>,

    @Json(name = "error_message")
    val errorMessage: String,

    @Json(name = "response_code")
    val responseCode: Int,

    @Json(name = "status")
    val status: String
)
