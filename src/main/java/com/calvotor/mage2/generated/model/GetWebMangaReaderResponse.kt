/*
 * Models a decoded manga reader response; error message, response code and status are required,
 * while the bonus episode array and today choice default to null.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class GetWebMangaReaderResponse(
    @Json(name = "error_message") val errorMessage: String,
    @Json(name = "response_code") val responseCode: Int,
    @Json(name = "status") val status: String,
    @Json(name = "bonus_episode_list") val bonusEpisodeList: Array<MangaReaderBonusEpisode>? = null,
    @Json(name = "today_choice") val todayChoice: TodayChoice? = null,
)
