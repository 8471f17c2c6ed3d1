/*
 * Carries the comic ID and the two point values sent when reserving a comic.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class ComicReservationRequest(
    @Json(name = "comic_id")
    val comicId: Int,
    @Json(name = "check_point")
    val checkPoint: Int,
    @Json(name = "point_back")
    val pointBack: Int
)
