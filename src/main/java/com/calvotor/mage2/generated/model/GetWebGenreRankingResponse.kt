package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * genreRankingList defaults to null; equals compares it by array reference.
 */
data class GetWebGenreRankingResponse(
    @k_2(name = "error_message")
    val errorMessage: String,
    @k_2(name = "response_code")
    val responseCode: Int,
    @k_2(name = "status")
    val status: String,
    @k_2(name = "genre_ranking_list")
    val genreRankingList: Array<GenreRankingContent>? = null,
)
