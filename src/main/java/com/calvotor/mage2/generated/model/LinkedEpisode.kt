/*
 * Maps JSON pairing title and episode IDs; age rating defaults to null.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class LinkedEpisode(
    @Json(name = "title_id") val titleId: Int,
    @Json(name = "episode_id") val episodeId: Int,
    @Json(name = "age_rating") val ageRating: Int? = null
)
