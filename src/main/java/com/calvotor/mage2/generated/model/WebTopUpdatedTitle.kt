/*
 * Holds a smaller title record decoded from JSON, with Moshi's @Json names mapping snake_case keys
 * to properties.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * The first six properties are non-null and required, while latestFreeEpisodeId and ageRating are
 * nullable and default to null when absent.
 */
data class WebTopUpdatedTitle(
    @Json(name = "title_id") val titleId: Int,
    @Json(name = "title_name") val titleName: String,
    @Json(name = "first_episode_id") val firstEpisodeId: Int,
    @Json(name = "magazine_category") val magazineCategory: Int,
    @Json(name = "free_episode_update_cycle_text") val freeEpisodeUpdateCycleText: String,
    @Json(name = "thumbnail_rect_image_url") val thumbnailRectImageUrl: String,
    @Json(name = "latest_free_episode_id") val latestFreeEpisodeId: Int? = null,
    @Json(name = "age_rating") val ageRating: Int? = null
)
