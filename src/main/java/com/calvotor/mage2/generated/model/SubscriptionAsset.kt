/*
 * Describes one subscription asset decoded by Moshi: name, type, product id, term, jpy and status
 * are required.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class SubscriptionAsset(
  @Json(name = "name") val name: String,
  @Json(name = "type") val type: Int,
  @Json(name = "product_id") val productId: String,
  @Json(name = "term") val term: Int,
  @Json(name = "jpy") val jpy: Float,
  @Json(name = "status") val status: Int,
  @Json(name = "parent_jpy") val parentJpy: Float? = null,
  @Json(name = "subscription_start_time") val subscriptionStartTime: String? = null,
  @Json(name = "subscription_finish_time") val subscriptionFinishTime: String? = null
)
