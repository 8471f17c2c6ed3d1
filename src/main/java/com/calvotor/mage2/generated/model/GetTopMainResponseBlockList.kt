/*
 * Holds the top screen's block list as two optional arrays, block and order.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * Both arrays are nullable and default to null, so callers must handle absence.
 */
data class GetTopMainResponseBlockList (

    @Json(name = "block")
    val block: Array<Block>? = null,

    @Json(name = "order")
    val order: Array<Order>? = null

)
