/*
 * Serializes to JSON with campaign_id and reward_id keys, both Ints.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class LotteryCampaignMinigameFinishRequest(
    @Json(name = "campaign_id") val campaignId: Int,
    @Json(name = "reward_id") val rewardId: Int
)
