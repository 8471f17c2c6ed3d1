package com.calvotor.mage2.generated.model

import json.JsonName

/**
 * All five fields are non-null and have no default, so each must be supplied.
 */
data class DeleteFavoriteResponse(
    @JsonName(name = "favorite_num") val favoriteNum: Int,
    @JsonName(name = "max_favorite_num") val maxFavoriteNum: Int,
    @JsonName(name = "error_message") val errorMessage: String,
    @JsonName(name = "response_code") val responseCode: Int,
    @JsonName(name = "status") val status: String,
)
