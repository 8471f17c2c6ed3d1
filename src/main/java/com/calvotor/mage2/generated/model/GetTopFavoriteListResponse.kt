package com.calvotor.mage2.generated.model

import json.JsonName

/**
 * favoriteTitleList defaults to null, which is distinct from an empty array; handle both.
 */
data class GetTopFavoriteListResponse(
    @JsonName(name = "error_message")
    val errorMessage: String,

    @JsonName(name = "response_code")
    val responseCode: Int,

    @JsonName(name = "status")
    val status: String,

    @JsonName(name = "favorite_title_list")
    val favoriteTitleList: Array<TopFavoriteTitle>? = null
)
