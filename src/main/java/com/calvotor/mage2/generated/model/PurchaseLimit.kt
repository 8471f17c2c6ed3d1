package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * No field has a default; jpy is a Float while age and limitType are Int.
 */
data class PurchaseLimit(
    @k_2(name = "age") val age: Int,
    @k_2(name = "limit_type") val limitType: Int,
    @k_2(name = "jpy") val jpy: Float
)
