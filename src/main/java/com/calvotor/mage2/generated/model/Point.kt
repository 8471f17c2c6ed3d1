/*
 * Point balance split into free and paid Int counts; sale text and sale finish datetime are
 * nullable, defaulting to null.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class Point(
    @Json(name = "free_point")
    val freePoint: Int,
    @Json(name = "paid_point")
    val paidPoint: Int,
    @Json(name = "point_sale_text")
    val pointSaleText: String? = null,
    @Json(name = "point_sale_finish_datetime")
    val pointSaleFinishDatetime: String? = null
)
