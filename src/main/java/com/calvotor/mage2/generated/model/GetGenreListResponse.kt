package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Data-class equality compares genreList by array reference, not by element contents.
 */
data class GetGenreListResponse(
    @k_2(name = "genre_list") val genreList: Array<Genre>,
    @k_2(name = "error_message") val errorMessage: String,
    @k_2(name = "response_code") val responseCode: Int,
    @k_2(name = "status") val status: String,
)
