/*
 * Holds one title record read from JSON, with Moshi's @Json annotations binding each snake_case
 * key to a camelCase property.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * The eleven properties without defaults are non-null, so the JSON must supply them, while the
 * last six are nullable and default to null. As a data class with Array properties, its generated
 * equals and hashCode compare episodeIdList and genreIdList by array identity, not by their
 * contents.
 */
data class WebTitle(
    @Json(name = "author_text") val authorText: String,
    @Json(name = "banner_image_url") val bannerImageUrl: String,
    @Json(name = "episode_id_list") val episodeIdList: Array<Int>,
    @Json(name = "free_episode_count") val freeEpisodeCount: Int,
    @Json(name = "free_episode_update_cycle_text") val freeEpisodeUpdateCycleText: String,
    @Json(name = "introduction_text") val introductionText: String,
    @Json(name = "magazine_category") val magazineCategory: Int,
    @Json(name = "new_episode_update_cycle_text") val newEpisodeUpdateCycleText: String,
    @Json(name = "thumbnail_rect_image_url") val thumbnailRectImageUrl: String,
    @Json(name = "title_id") val titleId: Int,
    @Json(name = "title_name") val titleName: String,
    @Json(name = "age_rating") val ageRating: Int? = null,
    @Json(name = "genre_id_list") val genreIdList: Array<Int>? = null,
    @Json(name = "next_updated_text") val nextUpdatedText: String? = null,
    @Json(name = "total_episode_count") val totalEpisodeCount: Int? = null,
    @Json(name = "title_in_japanese") val titleInJapanese: String? = null,
    @Json(name = "nickname") val nickname: String? = null
)
