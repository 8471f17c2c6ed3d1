/*
 * One page of a comic: its image URL and index.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class ComicPage(
    @Json(name = "image_url")
    val imageUrl: String,
    @Json(name = "index")
    val index: Int
)
