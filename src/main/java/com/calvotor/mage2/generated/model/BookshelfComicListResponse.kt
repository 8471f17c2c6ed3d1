/*
 * Carries a bookshelf comic list response decoded from snake_case JSON.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * The generated equals and hashCode treat comicList by array reference, not by its contents.
 */
data class BookshelfComicListResponse(
    @Json(name = "comic_list") val comicList: Array<ComicDetail>,
    @Json(name = "error_message") val errorMessage: String,
    @Json(name = "response_code") val responseCode: Int,
    @Json(name = "status") val status: String,
)
