package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * The first six fields are required; nextReadEpisodeId and ageRating may be null, so callers must
 * handle their absence.
 */
data class PurchaseTitle(
    @k_2(name = "title_id") val titleId: Int,
    @k_2(name = "title_name") val titleName: String,
    @k_2(name = "author_text") val authorText: String,
    @k_2(name = "thumbnail_image_url") val thumbnailImageUrl: String,
    @k_2(name = "first_episode_id") val firstEpisodeId: Int,
    @k_2(name = "recently_purchased_episode_id") val recentlyPurchasedEpisodeId: Int,
    @k_2(name = "next_read_episode_id") val nextReadEpisodeId: Int? = null,
    @k_2(name = "age_rating") val ageRating: Int? = null
)
