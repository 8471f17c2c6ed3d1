/*
 * Holds the decoded genre ranking body, where @Json maps each snake_case key to a property.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * genreRankingList defaults to null, so a payload may leave it out.
 */
data class GetWebGenreRankingResponse(
    @Json(name = "error_message")
    val errorMessage: String,
    @Json(name = "response_code")
    val responseCode: Int,
    @Json(name = "status")
    val status: String,
    @Json(name = "genre_ranking_list")
    val genreRankingList: Array<GenreRankingContent>? = null,
)
