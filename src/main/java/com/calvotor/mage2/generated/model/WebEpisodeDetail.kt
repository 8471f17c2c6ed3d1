/*
 * Maps one episode's JSON object onto Kotlin fields through Moshi, with each @Json name giving its
 * snake_case key.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * Flag-like fields such as isPageVisible stay Int, so callers compare numbers, and with no
 * defaults every key must be present to parse.
 */
data class WebEpisodeDetail(
    @Json(name = "title_id")
    val titleId: Int,
    @Json(name = "episode_id")
    val episodeId: Int,
    @Json(name = "episode_name")
    val episodeName: String,
    @Json(name = "start_time")
    val startTime: String,
    @Json(name = "thumbnail_image_url")
    val thumbnailImageUrl: String,
    @Json(name = "point")
    val point: Int,
    @Json(name = "is_page_visible")
    val isPageVisible: Int,
    @Json(name = "ticket_rental_enabled")
    val ticketRentalEnabled: Int,
    @Json(name = "enable_episode_comment")
    val enableEpisodeComment: Int,
    @Json(name = "page_count")
    val pageCount: Int
)
