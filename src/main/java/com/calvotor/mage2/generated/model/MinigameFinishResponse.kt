/*
 * Reply to a finished minigame: reward type, point and is_continue as Ints, plus status, response
 * code and error message.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * Only rewardExpired is nullable, and it is held as a raw String.
 */
data class MinigameFinishResponse(
    @Json(name = "reward_type")
    val rewardType: Int,
    @Json(name = "point")
    val point: Int,
    @Json(name = "is_continue")
    val isContinue: Int,
    @Json(name = "error_message")
    val errorMessage: String,
    @Json(name = "response_code")
    val responseCode: Int,
    @Json(name = "status")
    val status: String,
    @Json(name = "reward_expired")
    val rewardExpired: String? = null
)
