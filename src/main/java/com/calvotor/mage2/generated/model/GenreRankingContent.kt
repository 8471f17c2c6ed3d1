/*
 * Moshi reads a ranking's id, name, genre and Title array from snake_case keys.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * The generated equals and hashCode compare titleList by array reference, not element by element.
 */
data class GenreRankingContent (
    @Json(name = "ranking_id")
    val rankingId: Int,

    @Json(name = "ranking_name")
    val rankingName: String,

    @Json(name = "genre_id")
    val genreId: Int,

    @Json(name = "title_list")
    val titleList: Array<Title>,

    @Json(name = "genre_icon_code")
    val genreIconCode: Int? = null
)
