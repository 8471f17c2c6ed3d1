/*
 * Models a purchased title as JSON-mapped fields: name, author text, thumbnail URL and three
 * episode IDs.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * nextReadEpisodeId and ageRating are nullable and default to null; all other fields are required.
 */
data class PurchaseTitle(
    @Json(name = "title_id") val titleId: Int,
    @Json(name = "title_name") val titleName: String,
    @Json(name = "author_text") val authorText: String,
    @Json(name = "thumbnail_image_url") val thumbnailImageUrl: String,
    @Json(name = "first_episode_id") val firstEpisodeId: Int,
    @Json(name = "recently_purchased_episode_id") val recentlyPurchasedEpisodeId: Int,
    @Json(name = "next_read_episode_id") val nextReadEpisodeId: Int? = null,
    @Json(name = "age_rating") val ageRating: Int? = null
)
