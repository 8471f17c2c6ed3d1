package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * parentJpy and both subscription times default to null; the times are held as unparsed strings.
 */
data class SubscriptionAsset(
  @k_2(name = "name") val name: String,
  @k_2(name = "type") val type: Int,
  @k_2(name = "product_id") val productId: String,
  @k_2(name = "term") val term: Int,
  @k_2(name = "jpy") val jpy: Float,
  @k_2(name = "status") val status: Int,
  @k_2(name = "parent_jpy") val parentJpy: Float? = null,
  @k_2(name = "subscription_start_time") val subscriptionStartTime: String? = null,
  @k_2(name = "subscription_finish_time") val subscriptionFinishTime: String? = null
)
