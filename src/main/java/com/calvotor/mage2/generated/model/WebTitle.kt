package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Because episodeIdList and genreIdList are arrays, the generated equals and hashCode compare them
 * by reference, so two instances whose lists hold identical numbers are not equal. Properties from
 * ageRating onward default to null and can be omitted.
 */
data class WebTitle(
    @k_2(name = "author_text") val authorText: String,
    @k_2(name = "banner_image_url") val bannerImageUrl: String,
    @k_2(name = "episode_id_list") val episodeIdList: Array<Int>,
    @k_2(name = "free_episode_count") val freeEpisodeCount: Int,
    @k_2(name = "free_episode_update_cycle_text") val freeEpisodeUpdateCycleText: String,
    @k_2(name = "introduction_text") val introductionText: String,
    @k_2(name = "magazine_category") val magazineCategory: Int,
    @k_2(name = "new_episode_update_cycle_text") val newEpisodeUpdateCycleText: String,
    @k_2(name = "thumbnail_rect_image_url") val thumbnailRectImageUrl: String,
    @k_2(name = "title_id") val titleId: Int,
    @k_2(name = "title_name") val titleName: String,
    @k_2(name = "age_rating") val ageRating: Int? = null,
    @k_2(name = "genre_id_list") val genreIdList: Array<Int>? = null,
    @k_2(name = "next_updated_text") val nextUpdatedText: String? = null,
    @k_2(name = "total_episode_count") val totalEpisodeCount: Int? = null,
    @k_2(name = "title_in_japanese") val titleInJapanese: String? = null,
    @k_2(name = "nickname") val nickname: String? = null
)
