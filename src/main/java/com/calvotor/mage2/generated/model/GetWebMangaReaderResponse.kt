package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Only the last two fields have defaults (null); equals compares the array by reference.
 */
data class GetWebMangaReaderResponse(
    @k_2(name = "error_message") val errorMessage: String,
    @k_2(name = "response_code") val responseCode: Int,
    @k_2(name = "status") val status: String,
    @k_2(name = "bonus_episode_list") val bonusEpisodeList: Array<MangaReaderBonusEpisode>? = null,
    @k_2(name = "today_choice") val todayChoice: TodayChoice? = null,
)
