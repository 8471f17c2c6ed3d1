package com.calvotor.mage2.generated.model

import t6.k_2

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

    @k_2(name = "notice_list")
    val noticeList: Array<Notice>,

    @k_2(name = "error_message")
    val errorMessage: String,

    @k_2(name = "response_code")
    val responseCode: Int,

    @k_2(name = "status")
    val status: String
)
