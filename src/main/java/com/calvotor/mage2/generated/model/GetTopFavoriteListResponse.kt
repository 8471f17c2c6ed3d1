/*
 * Maps status fields and an optional TopFavoriteTitle array, null when absent, from JSON through
 * Moshi key names.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class GetTopFavoriteListResponse(
    @Json(name = "error_message")
    val errorMessage: String,

    @Json(name = "response_code")
    val responseCode: Int,

    @Json(name = "status")
    val status: String,

    @Json(name = "favorite_title_list")
    val favoriteTitleList: Array<TopFavoriteTitle>? = null
)
