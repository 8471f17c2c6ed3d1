package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Both URLs are non-null with no default, so each must be supplied.
 */
data class Minigame(
    @k_2(name = "dialog_image_url")
    val dialogImageUrl: String,
    @k_2(name = "image_url")
    val imageUrl: String
)
