package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * isPageVisible, ticketRentalEnabled and enableEpisodeComment are Int, not Boolean. No field is
 * nullable or has a default, so each must be supplied.
 */
data class WebEpisodeDetail(
    @k_2(name = "title_id")
    val titleId: Int,
    @k_2(name = "episode_id")
    val episodeId: Int,
    @k_2(name = "episode_name")
    val episodeName: String,
    @k_2(name = "start_time")
    val startTime: String,
    @k_2(name = "thumbnail_image_url")
    val thumbnailImageUrl: String,
    @k_2(name = "point")
    val point: Int,
    @k_2(name = "is_page_visible")
    val isPageVisible: Int,
    @k_2(name = "ticket_rental_enabled")
    val ticketRentalEnabled: Int,
    @k_2(name = "enable_episode_comment")
    val enableEpisodeComment: Int,
    @k_2(name = "page_count")
    val pageCount: Int
)
