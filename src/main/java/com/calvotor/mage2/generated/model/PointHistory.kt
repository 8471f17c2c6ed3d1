/*
 * History entry holding a name, a purchase time as a string and a Float jpy amount.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class PointHistory(
    @Json(name = "name")
    val name: String,
    @Json(name = "purchase_time")
    val purchaseTime: String,
    @Json(name = "jpy")
    val jpy: Float
)
