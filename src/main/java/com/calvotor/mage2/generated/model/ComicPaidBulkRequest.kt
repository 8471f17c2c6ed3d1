/*
 * Request body sending a list of comic ids with paid and point-back values.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class ComicPaidBulkRequest(
    @Json(name = "comic_id_list")
    val comicIdList: Array<Int>,
    @Json(name = "paid_point")
    val paidPoint: Int,
    @Json(name = "point_back")
    val pointBack: Int
)
