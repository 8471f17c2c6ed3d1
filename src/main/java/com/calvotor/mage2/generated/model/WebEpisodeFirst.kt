/*
 * Pairs a title id with an episode id, and ageRating becomes null when its key is missing.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class WebEpisodeFirst(
    @Json(name = "title_id")
    val titleId: Int,
    @Json(name = "episode_id")
    val episodeId: Int,
    @Json(name = "age_rating")
    val ageRating: Int? = null
)
