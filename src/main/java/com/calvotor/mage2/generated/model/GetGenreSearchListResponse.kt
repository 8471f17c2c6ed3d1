package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Every field is required, and equals compares genreList by array reference.
 */
data class GetGenreSearchListResponse(
    @k_2(name = "genre_list") val genreList: Array<GenreSearch>,
    @k_2(name = "error_message") val errorMessage: String,
    @k_2(name = "response_code") val responseCode: Int,
    @k_2(name = "status") val status: String,
)
