/*
 * Moshi decodes a favorites response into this class, binding each property to the snake_case JSON
 * key named in its @Json annotation.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * Only maxPinNum may be missing from the JSON, in which case it defaults to null; data-class
 * equality compares both arrays by reference, not content.
 */
data class GetFavoriteListResponse(
    @Json(name = "favorite_num") val favoriteNum: Int,
    @Json(name = "favorite_title_list") val favoriteTitleList: Array<FavoriteTitle>,
    @Json(name = "max_favorite_num") val maxFavoriteNum: Int,
    @Json(name = "title_list") val titleList: Array<Title>,
    @Json(name = "error_message") val errorMessage: String,
    @Json(name = "response_code") val responseCode: Int,
    @Json(name = "status") val status: String,
    @Json(name = "max_pin_num") val maxPinNum: Int? = null,
)
