/*
 * Models a web top reply; @Json names tie snake_case JSON keys to properties.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class GetWebTopResponse(
    @Json(name = "error_message") val errorMessage: kotlin.String,
    @Json(name = "response_code") val responseCode: kotlin.Int,
    @Json(name = "status") val status: kotlin.String,
    @Json(name = "banner_list") val bannerList: kotlin.Array<Banner>? = null,
    @Json(name = "today_title_list") val todayTitleList: kotlin.Array<Title>? = null,
    @Json(name = "bonus_episode_list") val bonusEpisodeList: kotlin.Array<BonusEpisode>? = null,
    @Json(name = "today_choice") val todayChoice: TodayChoice? = null,
)
