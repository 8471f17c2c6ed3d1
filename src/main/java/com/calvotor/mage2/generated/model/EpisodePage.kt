/*
 * Maps a JSON object pairing an image_url string with an Int index.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class EpisodePage (
    @Json(name = "image_url")
    val imageUrl: String,
    @Json(name = "index")
    val index: Int
)
