/*
 * Models per-user profile counters read from JSON; only birthyear may be null.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class KarteData(
    @Json(name = "days_in_a_row") val daysInARow: kotlin.Int,
    @Json(name = "favorite_count") val favoriteCount: kotlin.Int,
    @Json(name = "created_date") val createdDate: kotlin.String,
    @Json(name = "login_terminal") val loginTerminal: kotlin.Int,
    @Json(name = "birthyear") val birthyear: kotlin.Int? = null,
)
