/*
 * Moshi-mapped add-favorite result: added title, favorite counts and status fields.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class AddFavoriteResponse (
    @Json(name = "add_favorite_title") val addFavoriteTitle: FavoriteTitle,
    @Json(name = "favorite_num") val favoriteNum: Int,
    @Json(name = "max_favorite_num") val maxFavoriteNum: Int,
    @Json(name = "error_message") val errorMessage: String,
    @Json(name = "response_code") val responseCode: Int,
    @Json(name = "status") val status: String,
)
