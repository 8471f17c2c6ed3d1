package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Only rewardType may be left out; it then defaults to null.
 */
data class MinigameFinishRequest(
    @k_2(name = "user_id")
    val userId: Int,
    @k_2(name = "minigame_id")
    val minigameId: Int,
    @k_2(name = "point")
    val point: Int,
    @k_2(name = "reward_type")
    val rewardType: Int? = null
)
