/*
 * Holds a decoded genre-list response: a Genre array plus the error message, response code and
 * status fields.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class GetGenreListResponse(
    @Json(name = "genre_list") val genreList: Array<Genre>,
    @Json(name = "error_message") val errorMessage: String,
    @Json(name = "response_code") val responseCode: Int,
    @Json(name = "status") val status: String,
)
