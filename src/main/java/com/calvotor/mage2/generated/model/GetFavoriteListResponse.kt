package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * maxPinNum alone defaults to null, so it may be omitted; every other field must be supplied.
 */
data class GetFavoriteListResponse(
    @k_2(name = "favorite_num") val favoriteNum: Int,
    @k_2(name = "favorite_title_list") val favoriteTitleList: Array<FavoriteTitle>,
    @k_2(name = "max_favorite_num") val maxFavoriteNum: Int,
    @k_2(name = "title_list") val titleList: Array<Title>,
    @k_2(name = "error_message") val errorMessage: String,
    @k_2(name = "response_code") val responseCode: Int,
    @k_2(name = "status") val status: String,
    @k_2(name = "max_pin_num") val maxPinNum: Int? = null,
)
