/*
 * Wraps a single integer read from the JSON key id.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class RankingTitle(
    @Json(name = "id") val id: Int
)
