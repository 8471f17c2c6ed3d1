/*
 * Minigame playability reply: is_playable as an Int, with status, response code and error message.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * Today's count and the count limit are nullable and default to null.
 */
data class MinigameStatusResponse(
    @Json(name = "is_playable")
    val isPlayable: Int,
    @Json(name = "error_message")
    val errorMessage: String,
    @Json(name = "response_code")
    val responseCode: Int,
    @Json(name = "status")
    val status: String,
    @Json(name = "today_minigame_count")
    val todayMinigameCount: Int? = null,
    @Json(name = "minigame_count_limit")
    val minigameCountLimit: Int? = null
)
