/*
 * Maps one bonus episode entry from JSON via Moshi, with each property bound to the snake_case key
 * in its @Json annotation.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * The last three properties default to null when their keys are missing, and isAvailable keeps the
 * raw integer that was sent.
 */
data class MangaReaderBonusEpisode(
    @Json(name = "index")
    val index: Int,
    @Json(name = "is_available")
    val isAvailable: Int,
    @Json(name = "title_id")
    val titleId: Int,
    @Json(name = "title_name")
    val titleName: String,
    @Json(name = "episode_name")
    val episodeName: String,
    @Json(name = "free_episode_update_cycle_text")
    val freeEpisodeUpdateCycleText: String,
    @Json(name = "magazine_category")
    val magazineCategory: Int,
    @Json(name = "episode_id")
    val episodeId: Int? = null,
    @Json(name = "title_thumbnail_image_url")
    val titleThumbnailImageUrl: String? = null,
    @Json(name = "age_rating")
    val ageRating: Int? = null
)
