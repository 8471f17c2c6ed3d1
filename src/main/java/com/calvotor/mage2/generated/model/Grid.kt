/*
 * Models one grid entry with its image, target title and URL scheme.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class Grid(
    @Json(name = "id") val id: kotlin.Int,
    @Json(name = "image_url") val imageUrl: kotlin.String,
    @Json(name = "target_title_id") val targetTitleId: kotlin.Int,
    @Json(name = "url_scheme") val urlScheme: kotlin.String,
    @Json(name = "text1") val text1: kotlin.String? = null,
    @Json(name = "text2") val text2: kotlin.String? = null,
)
