package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * All three fields are non-null, so each must be given on construction.
 */
data class ViewerRecommendation(
    @k_2(name = "title_id") val titleId: Int,
    @k_2(name = "thumbnail_image_url") val thumbnailImageUrl: String,
    @k_2(name = "magazine_category") val magazineCategory: Int
)
