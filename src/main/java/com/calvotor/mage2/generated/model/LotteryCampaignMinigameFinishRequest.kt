package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Both ids are required non-null Ints; nothing here checks their range.
 */
data class LotteryCampaignMinigameFinishRequest(
    @k_2(name = "campaign_id") val campaignId: Int,
    @k_2(name = "reward_id") val rewardId: Int
)
