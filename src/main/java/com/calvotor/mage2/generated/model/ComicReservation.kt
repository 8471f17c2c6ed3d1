/*
 * One reserved comic entry with its title and cover image; volume and startTime stay raw strings,
 * unparsed by this class.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class ComicReservation(
    @Json(name = "comic_id")
    val comicId: Int,
    @Json(name = "title_id")
    val titleId: Int,
    @Json(name = "title_name")
    val titleName: String,
    @Json(name = "volume")
    val volume: String,
    @Json(name = "cover_image_url")
    val coverImageUrl: String,
    @Json(name = "start_time")
    val startTime: String
)
