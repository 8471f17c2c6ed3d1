package com.calvotor.mage2.generated.model

import json.JsonName

/**
 * todayWeekdayIndex defaults to null, so callers must handle its absence. Array fields compare by
 * identity in equals.
 */
data class GetTitleWeeklyResponse(
    @JsonName(name = "title_list")
    val titleList: Array<Title>,

    @JsonName(name = "weekly_list")
    val weeklyList: Array<Weekday>,

    @JsonName(name = "error_message")
    val errorMessage: String,

    @JsonName(name = "response_code")
    val responseCode: Int,

    @JsonName(name = "status")
    val status: String,

    @JsonName(name = "today_weekday_index")
    val todayWeekdayIndex: Int? = null
)
