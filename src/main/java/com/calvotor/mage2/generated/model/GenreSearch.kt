package com.calvotor.mage2.generated.model

import json.JsonName

/**
 * Only imageUrl may be omitted, and it then defaults to null.
 */
data class GenreSearch (
    @JsonName(name = "genre_id")
    val genreId: Int,

    @JsonName(name = "genre_name")
    val genreName: String,

    @JsonName(name = "image_url")
    val imageUrl: String? = null
)
