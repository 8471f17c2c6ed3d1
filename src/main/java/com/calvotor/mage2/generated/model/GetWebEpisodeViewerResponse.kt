/*
 * Holds the decoded body of the web episode viewer call: each @Json annotation ties a snake_case
 * JSON key to a camelCase property, and the last six properties are nullable with null defaults,
 * so a payload may leave them out.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * Because pageList, both advertisement lists and descriptorIdList are arrays, the equals and
 * hashCode generated for this data class compare them by reference, not by their elements.
 */
data class GetWebEpisodeViewerResponse(
    @Json(name = "title_id")
    val titleId: Int,
    @Json(name = "episode_id")
    val episodeId: Int,
    @Json(name = "page_list")
    val pageList: Array<String>,
    @Json(name = "bonus_point")
    val bonusPoint: Int,
    @Json(name = "page_start_position")
    val pageStartPosition: Int,
    @Json(name = "direction")
    val direction: Int,
    @Json(name = "page_slider")
    val pageSlider: Int,
    @Json(name = "previous_advertisement_list")
    val previousAdvertisementList: Array<Advertisement>,
    @Json(name = "post_advertisement_list")
    val postAdvertisementList: Array<Advertisement>,
    @Json(name = "external_advertisement_count")
    val externalAdvertisementCount: Int,
    @Json(name = "error_message")
    val errorMessage: String,
    @Json(name = "response_code")
    val responseCode: Int,
    @Json(name = "status")
    val status: String,
    @Json(name = "scramble_seed")
    val scrambleSeed: Int? = null,
    @Json(name = "descriptor_id_list")
    val descriptorIdList: Array<Int>? = null,
    @Json(name = "age_rating")
    val ageRating: Int? = null,
    @Json(name = "previous_episode")
    val previousEpisode: LinkedEpisode? = null,
    @Json(name = "next_episode")
    val nextEpisode: LinkedEpisode? = null,
    @Json(name = "enable_episode_comment")
    val enableEpisodeComment: Int? = null,
)
