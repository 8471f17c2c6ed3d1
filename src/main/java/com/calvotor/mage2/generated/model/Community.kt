/*
 * Holds one community record read from JSON with Moshi; each @Json annotation maps a snake_case
 * key onto a camelCase property.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class Community(
    @Json(name = "id") val id: Int,
    @Json(name = "title_id") val titleId: Int,
    @Json(name = "name") val name: String,
    @Json(name = "community_comment_count") val communityCommentCount: Int,
    @Json(name = "image_url") val imageUrl: String,
    @Json(name="updated") val updated: String,
)
