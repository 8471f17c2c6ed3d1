/*
 * Pairs a title and comic id with its release date, kept as an unparsed string.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class LatestReleaseComic(
    @Json(name = "title_id") val titleId: kotlin.Int,
    @Json(name = "comic_id") val comicId: kotlin.Int,
    @Json(name = "release_date") val releaseDate: kotlin.String,
)
