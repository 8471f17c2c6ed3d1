package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Only latestFreeEpisodeId and ageRating may be null or left out when constructing; every other
 * property is required.
 */
data class WebTopUpdatedTitle(
    @k_2(name = "title_id") val titleId: Int,
    @k_2(name = "title_name") val titleName: String,
    @k_2(name = "first_episode_id") val firstEpisodeId: Int,
    @k_2(name = "magazine_category") val magazineCategory: Int,
    @k_2(name = "free_episode_update_cycle_text") val freeEpisodeUpdateCycleText: String,
    @k_2(name = "thumbnail_rect_image_url") val thumbnailRectImageUrl: String,
    @k_2(name = "latest_free_episode_id") val latestFreeEpisodeId: Int? = null,
    @k_2(name = "age_rating") val ageRating: Int? = null
)
