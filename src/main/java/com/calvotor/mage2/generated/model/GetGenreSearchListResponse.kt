/*
 * Has the same shape as the genre-list response but holds GenreSearch elements; no property has a
 * default, so every key is required.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class GetGenreSearchListResponse(
    @Json(name = "genre_list") val genreList: Array<GenreSearch>,
    @Json(name = "error_message") val errorMessage: String,
    @Json(name = "response_code") val responseCode: Int,
    @Json(name = "status") val status: String,
)
