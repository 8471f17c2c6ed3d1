package com.calvotor.mage2.generated.model

import json.JsonName

/**
 * Neither field has a default, so both must be supplied.
 */
data class Genre (
    @JsonName(name = "genre_id")
    val genreId: Int,

    @JsonName(name = "genre_name")
    val genreName: String
)
