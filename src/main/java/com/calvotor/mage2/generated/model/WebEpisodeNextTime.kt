package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * firstEpisode and latestEpisode default to null. Every other field is non-null and must be
 * supplied.
 */
data class WebEpisodeNextTime(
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
    @k_2(name = "first_episode")
    val firstEpisode: LinkedEpisode? = null,
    @k_2(name = "latest_episode")
    val latestEpisode: LinkedEpisode? = null
)
