package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * ageRating is the only optional field here; it is null when not supplied.
 */
data class LinkedEpisode(
    @k_2(name = "title_id") val titleId: Int,
    @k_2(name = "episode_id") val episodeId: Int,
    @k_2(name = "age_rating") val ageRating: Int? = null
)
