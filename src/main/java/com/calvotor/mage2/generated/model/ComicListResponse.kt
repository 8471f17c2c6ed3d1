/*
 * Moshi-mapped reply with status fields and an optional comic array that is null by default.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class ComicListResponse(
    @Json(name = "error_message")
    val errorMessage: String,
    @Json(name = "response_code")
    val responseCode: Int,
    @Json(name = "status")
    val status: String,
    @Json(name = "comic_list")
    val comicList: Array<Comic>? = null
)
