/*
 * Pairs a title and comic id with the reservation start date, kept as an unparsed string.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class LatestReservationComic(
    @Json(name = "title_id") val titleId: kotlin.Int,
    @Json(name = "comic_id") val comicId: kotlin.Int,
    @Json(name = "reservation_start_date") val reservationStartDate: kotlin.String,
)
