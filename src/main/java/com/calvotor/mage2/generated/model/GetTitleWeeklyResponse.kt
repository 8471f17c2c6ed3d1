/*
 * Maps a JSON response of Title and Weekday arrays plus status fields onto properties through
 * Moshi key names.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * todayWeekdayIndex is null when the key is absent.
 */
data class GetTitleWeeklyResponse(
    @Json(name = "title_list")
    val titleList: Array<Title>,

    @Json(name = "weekly_list")
    val weeklyList: Array<Weekday>,

    @Json(name = "error_message")
    val errorMessage: String,

    @Json(name = "response_code")
    val responseCode: Int,

    @Json(name = "status")
    val status: String,

    @Json(name = "today_weekday_index")
    val todayWeekdayIndex: Int? = null
)
