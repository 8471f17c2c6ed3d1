package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Every field is required; start and finish times stay unparsed strings.
 */
data class SubscriptionAssetSale(
  @k_2(name = "product_id") val productId: String,
  @k_2(name = "bonus_point") val bonusPoint: Int,
  @k_2(name = "start_time") val startTime: String,
  @k_2(name = "finish_time") val finishTime: String
)
