/*
 * Maps a flat JSON object carrying episode and title fields via Moshi, each @Json name giving the
 * wire key for its property.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * The first eleven properties have no defaults, so every construction must supply them; the last
 * four are nullable Int values defaulting to null and may be omitted, and data-class equality
 * compares all fifteen.
 */
data class EpisodeStatusInfo (
    @Json(name = "badge")
    val badge: Int,
    @Json(name = "episode_id")
    val episodeId: Int,
    @Json(name = "episode_name")
    val episodeName: String,
    @Json(name = "point")
    val point: Int,
    @Json(name = "short_introduction_text")
    val shortIntroductionText: String,
    @Json(name = "ticket_rental_enabled")
    val ticketRentalEnabled: Int,
    @Json(name = "viewing_direction")
    val viewingDirection: Int,
    @Json(name = "web_thumbnail_image_url")
    val webThumbnailImageUrl: String,
    @Json(name = "title_id")
    val titleId: Int,
    @Json(name = "title_name")
    val titleName: String,
    @Json(name = "author_text")
    val authorText: String,
    @Json(name = "use_status")
    val useStatus: Int? = null,
    @Json(name = "enable_episode_comment")
    val enableEpisodeComment: Int? = null,
    @Json(name = "enable_video_episode")
    val enableVideoEpisode: Int? = null,
    @Json(name = "support_status")
    val supportStatus: Int? = null
)
