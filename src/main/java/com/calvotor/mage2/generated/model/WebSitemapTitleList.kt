/*
 * Holds one title entry whose Moshi @Json names map snake_case keys such as title_id and
 * genre_id_list onto camelCase properties.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * genreIdList is an Array, so the generated equals and hashCode compare it by reference;
 * episodeName and ageRating default to null.
 */
data class WebSitemapTitleList(
    @Json(name = "banner_image_url") val bannerImageUrl: String,
    @Json(name = "magazine_category") val magazineCategory: Int,
    @Json(name = "title_id") val titleId: Int,
    @Json(name = "title_name") val titleName: String,
    @Json(name = "episode_id") val episodeId: Int,
    @Json(name = "genre_id_list") val genreIdList: Array<Int?>,
    @Json(name = "episode_name") val episodeName: String? = null,
    @Json(name = "age_rating") val ageRating: Int? = null,
)
