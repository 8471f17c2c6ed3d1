package com.calvotor.mage2.generated.model

import json.JsonName

/**
 * Data class equals and hashCode compare titleList by array identity, not element contents.
 */
data class GenreRankingContent (
    @JsonName(name = "ranking_id")
    val rankingId: Int,

    @JsonName(name = "ranking_name")
    val rankingName: String,

    @JsonName(name = "genre_id")
    val genreId: Int,

    @JsonName(name = "title_list")
    val titleList: Array<Title>,

    @JsonName(name = "genre_icon_code")
    val genreIconCode: Int? = null
)
