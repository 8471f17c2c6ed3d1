/*
 * Pairs an age and limit type with a Float jpy value.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class PurchaseLimit(
    @Json(name = "age") val age: Int,
    @Json(name = "limit_type") val limitType: Int,
    @Json(name = "jpy") val jpy: Float
)
