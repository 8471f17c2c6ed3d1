/*
 * Request body that reports a finished minigame's user, minigame and point.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * Only rewardType defaults to null and may be omitted.
 */
data class MinigameFinishRequest(
    @Json(name = "user_id")
    val userId: Int,
    @Json(name = "minigame_id")
    val minigameId: Int,
    @Json(name = "point")
    val point: Int,
    @Json(name = "reward_type")
    val rewardType: Int? = null
)
