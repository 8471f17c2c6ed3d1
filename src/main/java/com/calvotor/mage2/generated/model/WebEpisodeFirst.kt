package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Only ageRating may be left out; it defaults to null, while both ids are required.
 */
data class WebEpisodeFirst(
    @k_2(name = "title_id")
    val titleId: Int,
    @k_2(name = "episode_id")
    val episodeId: Int,
    @k_2(name = "age_rating")
    val ageRating: Int? = null
)
