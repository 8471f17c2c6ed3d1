package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * The daily count and limit may be null, so callers must handle either missing.
 */
data class MinigameStatusResponse(
    @k_2(name = "is_playable")
    val isPlayable: Int,
    @k_2(name = "error_message")
    val errorMessage: String,
    @k_2(name = "response_code")
    val responseCode: Int,
    @k_2(name = "status")
    val status: String,
    @k_2(name = "today_minigame_count")
    val todayMinigameCount: Int? = null,
    @k_2(name = "minigame_count_limit")
    val minigameCountLimit: Int? = null
)
