/*
 * Moshi reads a genre's id and name plus an optional image_url, which defaults to null.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class GenreSearch (
    @Json(name = "genre_id")
    val genreId: Int,

    @Json(name = "genre_name")
    val genreName: String,

    @Json(name = "image_url")
    val imageUrl: String? = null
)
