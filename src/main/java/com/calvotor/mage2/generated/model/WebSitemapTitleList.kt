package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * genreIdList is an Array, so data-class equals and hashCode compare it by reference, not
 * contents; its elements may be null.
 */
data class WebSitemapTitleList(
    @k_2(name = "banner_image_url") val bannerImageUrl: String,
    @k_2(name = "magazine_category") val magazineCategory: Int,
    @k_2(name = "title_id") val titleId: Int,
    @k_2(name = "title_name") val titleName: String,
    @k_2(name = "episode_id") val episodeId: Int,
    @k_2(name = "genre_id_list") val genreIdList: Array<Int?>,
    @k_2(name = "episode_name") val episodeName: String? = null,
    @k_2(name = "age_rating") val ageRating: Int? = null,
)
