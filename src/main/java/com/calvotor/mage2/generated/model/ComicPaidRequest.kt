/*
 * Single-comic request body: one comic id plus a check_point value.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class ComicPaidRequest(
    @Json(name = "comic_id")
    val comicId: Int,
    @Json(name = "check_point")
    val checkPoint: Int
)
