/*
 * Minigame image addresses, mapped from snake_case JSON keys by Moshi.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class Minigame(
    @Json(name = "dialog_image_url")
    val dialogImageUrl: String,
    @Json(name = "image_url")
    val imageUrl: String
)
