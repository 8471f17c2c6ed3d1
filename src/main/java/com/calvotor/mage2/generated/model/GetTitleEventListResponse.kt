package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Both lists default to null and may be absent, while the three status fields are always required.
 */
data class GetTitleEventListResponse(
        /** エラーの詳細 */
        @k_2(name = "error_message") val errorMessage: String,
        /** レスポンスコード */
        @k_2(name = "response_code") val responseCode: Int,
        /** ステータス */
        @k_2(name = "status") val status: String,
        /** イベントIDのリスト */
        @k_2(name = "event_id_list") val eventIdList: Array<Int>? = null,
        /** [EventInfo] のリスト */
        @k_2(name = "event_list") val eventList: Array<EventInfo>? = null
)
