/*
 * Holds one decoded title-event reply: the shared error_message, response_code and status fields
 * plus two optional arrays, event IDs and EventInfo entries, each defaulting to null.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class GetTitleEventListResponse(
        /** エラーの詳細 */
        @Json(name = "error_message") val errorMessage: String,
        /** レスポンスコード */
        @Json(name = "response_code") val responseCode: Int,
        /** ステータス */
        @Json(name = "status") val status: String,
        /** イベントIDのリスト */
        @Json(name = "event_id_list") val eventIdList: Array<Int>? = null,
        /** [EventInfo] のリスト */
        @Json(name = "event_list") val eventList: Array<EventInfo>? = null
)
