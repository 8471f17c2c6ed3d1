/*
 * All five keys are required: favorite_num and max_favorite_num, plus the error_message,
 * response_code and status fields the other responses carry.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class DeleteFavoriteResponse(
    @Json(name = "favorite_num") val favoriteNum: Int,
    @Json(name = "max_favorite_num") val maxFavoriteNum: Int,
    @Json(name = "error_message") val errorMessage: String,
    @Json(name = "response_code") val responseCode: Int,
    @Json(name = "status") val status: String,
)
