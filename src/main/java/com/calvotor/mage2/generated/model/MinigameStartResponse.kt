package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Every field is required; errorMessage, responseCode and status match the finish and status
 * responses.
 */
data class MinigameStartResponse(
    @k_2(name = "minigame_url")
    val minigameUrl: String,
    @k_2(name = "minigame_id")
    val minigameId: Int,
    @k_2(name = "reward_type")
    val rewardType: Int,
    @k_2(name = "point")
    val point: Int,
    @k_2(name = "error_message")
    val errorMessage: String,
    @k_2(name = "response_code")
    val responseCode: Int,
    @k_2(name = "status")
    val status: String
)
