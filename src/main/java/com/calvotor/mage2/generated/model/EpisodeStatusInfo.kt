package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * The first eleven fields have no default and must be supplied. The last four are nullable and
 * default to null, so callers must handle null separately from zero.
 */
data class EpisodeStatusInfo (
    @k_2(name = "badge")
    val badge: Int,
    @k_2(name = "episode_id")
    val episodeId: Int,
    @k_2(name = "episode_name")
    val episodeName: String,
    @k_2(name = "point")
    val point: Int,
    @k_2(name = "short_introduction_text")
    val shortIntroductionText: String,
    @k_2(name = "ticket_rental_enabled")
    val ticketRentalEnabled: Int,
    @k_2(name = "viewing_direction")
    val viewingDirection: Int,
    @k_2(name = "web_thumbnail_image_url")
    val webThumbnailImageUrl: String,
    @k_2(name = "title_id")
    val titleId: Int,
    @k_2(name = "title_name")
    val titleName: String,
    @k_2(name = "author_text")
    val authorText: String,
    @k_2(name = "use_status")
    val useStatus: Int? = null,
    @k_2(name = "enable_episode_comment")
    val enableEpisodeComment: Int? = null,
    @k_2(name = "enable_video_episode")
    val enableVideoEpisode: Int? = null,
    @k_2(name = "support_status")
    val supportStatus: Int? = null
)
