/*
 * Describes one episode by name, start time and thumbnail, with optional links to a first and a
 * latest episode.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * firstEpisode and latestEpisode default to null, so a response may omit either key.
 */
data class WebEpisodeNextTime(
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
    @Json(name = "first_episode")
    val firstEpisode: LinkedEpisode? = null,
    @Json(name = "latest_episode")
    val latestEpisode: LinkedEpisode? = null
)
