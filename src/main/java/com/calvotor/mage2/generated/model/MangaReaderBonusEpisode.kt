package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * isAvailable and magazineCategory are plain Ints, not Booleans. The last three fields default to
 * null, so a caller may leave them out.
 */
data class MangaReaderBonusEpisode(
    @k_2(name = "index")
    val index: Int,
    @k_2(name = "is_available")
    val isAvailable: Int,
    @k_2(name = "title_id")
    val titleId: Int,
    @k_2(name = "title_name")
    val titleName: String,
    @k_2(name = "episode_name")
    val episodeName: String,
    @k_2(name = "free_episode_update_cycle_text")
    val freeEpisodeUpdateCycleText: String,
    @k_2(name = "magazine_category")
    val magazineCategory: Int,
    @k_2(name = "episode_id")
    val episodeId: Int? = null,
    @k_2(name = "title_thumbnail_image_url")
    val titleThumbnailImageUrl: String? = null,
    @k_2(name = "age_rating")
    val ageRating: Int? = null
)
