package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Array properties make the generated equals and hashCode compare pages, advertisements and
 * descriptor ids by reference, so two responses with equal contents are unequal. The trailing
 * nullable fields default to null and may be omitted; all others must be supplied.
 */
data class GetWebEpisodeViewerResponse(
    @k_2(name = "title_id")
    val titleId: Int,
    @k_2(name = "episode_id")
    val episodeId: Int,
    @k_2(name = "page_list")
    val pageList: Array<String>,
    @k_2(name = "bonus_point")
    val bonusPoint: Int,
    @k_2(name = "page_start_position")
    val pageStartPosition: Int,
    @k_2(name = "direction")
    val direction: Int,
    @k_2(name = "page_slider")
    val pageSlider: Int,
    @k_2(name = "previous_advertisement_list")
    val previousAdvertisementList: Array<Advertisement>,
    @k_2(name = "post_advertisement_list")
    val postAdvertisementList: Array<Advertisement>,
    @k_2(name = "external_advertisement_count")
    val externalAdvertisementCount: Int,
    @k_2(name = "error_message")
    val errorMessage: String,
    @k_2(name = "response_code")
    val responseCode: Int,
    @k_2(name = "status")
    val status: String,
    @k_2(name = "scramble_seed")
    val scrambleSeed: Int? = null,
    @k_2(name = "descriptor_id_list")
    val descriptorIdList: Array<Int>? = null,
    @k_2(name = "age_rating")
    val ageRating: Int? = null,
    @k_2(name = "previous_episode")
    val previousEpisode: LinkedEpisode? = null,
    @k_2(name = "next_episode")
    val nextEpisode: LinkedEpisode? = null,
    @k_2(name = "enable_episode_comment")
    val enableEpisodeComment: Int? = null,
)
