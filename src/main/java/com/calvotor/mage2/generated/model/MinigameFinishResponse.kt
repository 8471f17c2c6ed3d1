package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * isContinue is an Int, not a Boolean; only rewardExpired may be null or omitted.
 */
data class MinigameFinishResponse(
    @k_2(name = "reward_type")
    val rewardType: Int,
    @k_2(name = "point")
    val point: Int,
    @k_2(name = "is_continue")
    val isContinue: Int,
    @k_2(name = "error_message")
    val errorMessage: String,
    @k_2(name = "response_code")
    val responseCode: Int,
    @k_2(name = "status")
    val status: String,
    @k_2(name = "reward_expired")
    val rewardExpired: String? = null
)
