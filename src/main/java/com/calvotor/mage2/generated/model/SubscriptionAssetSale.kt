/*
 * Holds one product's bonus-point sale, keeping its start and finish times as unparsed strings.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class SubscriptionAssetSale(
  @Json(name = "product_id") val productId: String,
  @Json(name = "bonus_point") val bonusPoint: Int,
  @Json(name = "start_time") val startTime: String,
  @Json(name = "finish_time") val finishTime: String
)
