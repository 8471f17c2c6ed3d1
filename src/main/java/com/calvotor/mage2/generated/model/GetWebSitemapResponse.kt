/*
 * Maps a sitemap JSON body into three title groupings (newest, free and by genre) plus the status,
 * response code and error message fields.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class GetWebSitemapResponse(
    @Json(name = "newest_title_list")
    val newestTitleList: Array<WebSitemapTitleList>,
    @Json(name = "free_title_list")
    val freeTitleList: Array<WebSitemapTitleList>,
    @Json(name = "genre_title_list")
    val genreTitleList: Array<WebSitemapGenreTitleList>,
    @Json(name = "error_message")
    val errorMessage: String,
    @Json(name = "response_code")
    val responseCode: Int,
    @Json(name = "status")
    val status: String
)
