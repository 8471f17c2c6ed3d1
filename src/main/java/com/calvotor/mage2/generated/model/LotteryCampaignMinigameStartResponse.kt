/*
 * Maps a JSON reply holding minigame_url, a LotteryCampaignReward and an Int is_success, plus
 * error_message, response_code and status as in the finish response.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class LotteryCampaignMinigameStartResponse(
    @Json(name = "minigame_url") val minigameUrl: String,
    @Json(name = "reward") val reward: LotteryCampaignReward,
    @Json(name = "is_success") val isSuccess: Int,
    @Json(name = "error_message") val errorMessage: String,
    @Json(name = "response_code") val responseCode: Int,
    @Json(name = "status") val status: String
)
