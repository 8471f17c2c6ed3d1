/*
 * Moshi-mapped subscription history entry; start and finish times stay unparsed strings, jpy a
 * Float.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class SubscriptionHistory(
    @Json(name = "name") val name: String,
    @Json(name = "start_time") val startTime: String,
    @Json(name = "finish_time") val finishTime: String,
    @Json(name = "jpy") val jpy: Float
)
