/*
 * Moshi maps the snake_case keys for title ID, thumbnail URL and category onto camelCase
 * properties.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class ViewerRecommendation(
    @Json(name = "title_id") val titleId: Int,
    @Json(name = "thumbnail_image_url") val thumbnailImageUrl: String,
    @Json(name = "magazine_category") val magazineCategory: Int
)
