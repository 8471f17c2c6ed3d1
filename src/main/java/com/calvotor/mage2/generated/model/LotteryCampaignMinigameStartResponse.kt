package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * isSuccess is an Int rather than a Boolean, and reward stays non-null whatever its value.
 */
data class LotteryCampaignMinigameStartResponse(
    @k_2(name = "minigame_url") val minigameUrl: String,
    @k_2(name = "reward") val reward: LotteryCampaignReward,
    @k_2(name = "is_success") val isSuccess: Int,
    @k_2(name = "error_message") val errorMessage: String,
    @k_2(name = "response_code") val responseCode: Int,
    @k_2(name = "status") val status: String
)
