/*
 * Moshi fills a genre id and name from genre_id and genre_name.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class Genre (
    @Json(name = "genre_id")
    val genreId: Int,

    @Json(name = "genre_name")
    val genreName: String
)
