package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Both counts arrive with the added title; none of these fields is nullable or defaulted.
 */
data class AddFavoriteResponse (
    @k_2(name = "add_favorite_title") val addFavoriteTitle: FavoriteTitle,
    @k_2(name = "favorite_num") val favoriteNum: Int,
    @k_2(name = "max_favorite_num") val maxFavoriteNum: Int,
    @k_2(name = "error_message") val errorMessage: String,
    @k_2(name = "response_code") val responseCode: Int,
    @k_2(name = "status") val status: String,
)
