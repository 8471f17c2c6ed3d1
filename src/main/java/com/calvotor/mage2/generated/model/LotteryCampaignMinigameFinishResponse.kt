package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Every field is non-null with no default, so each must be supplied.
 */
data class LotteryCampaignMinigameFinishResponse(
    @k_2(name = "reward") val reward: LotteryCampaignReward,
    @k_2(name = "error_message") val errorMessage: String,
    @k_2(name = "response_code") val responseCode: Int,
    @k_2(name = "status") val status: String
)
