/*
 * Maps a JSON reply holding a LotteryCampaignReward plus non-null error_message, response_code and
 * status.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class LotteryCampaignMinigameFinishResponse(
    @Json(name = "reward") val reward: LotteryCampaignReward,
    @Json(name = "error_message") val errorMessage: String,
    @Json(name = "response_code") val responseCode: Int,
    @Json(name = "status") val status: String
)
