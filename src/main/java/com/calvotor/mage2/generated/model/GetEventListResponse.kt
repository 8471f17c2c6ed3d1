/*
 * Holds a decoded event list reply, keyed by @Json names.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * Error message, response code and status have no defaults; the event total, id array and event
 * array default to null when absent.
 */
data class GetEventListResponse (

    @Json(name = "error_message")
    val errorMessage: String,
    @Json(name = "response_code")
    val responseCode: Int,
    @Json(name = "status")
    val status: String,
    @Json(name = "event_total_num")
    val eventTotalNum: Int? = null,
    @Json(name = "event_id_list")
    val eventIdList: Array<Int>? = null,
    @Json(name = "event_list")
    val eventList: Array<EventInfo>? = null
)
