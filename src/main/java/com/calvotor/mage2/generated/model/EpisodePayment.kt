/*
 * Maps a JSON object of two Int keys, point and type, via Moshi.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class EpisodePayment (
    @Json(name = "point")
    val point: Int,
    @Json(name = "type")
    val type: Int
)
