/*
 * Reply to starting a minigame, giving its URL and id, reward type and point, plus status,
 * response code and error message.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * Every field is non-null and has no default.
 */
data class MinigameStartResponse(
    @Json(name = "minigame_url")
    val minigameUrl: String,
    @Json(name = "minigame_id")
    val minigameId: Int,
    @Json(name = "reward_type")
    val rewardType: Int,
    @Json(name = "point")
    val point: Int,
    @Json(name = "error_message")
    val errorMessage: String,
    @Json(name = "response_code")
    val responseCode: Int,
    @Json(name = "status")
    val status: String
)
