package com.calvotor.mage2.generated.model

import json.JsonName

/**
 * Only titleId is required and the rest default to null. Date and time values stay raw strings,
 * unparsed here.
 */
data class FavoriteTitle (
    @JsonName(name = "title_id")
    val titleId: Int,

    @JsonName(name = "free_episode_updated")
    val freeEpisodeUpdated: String? = null,

    @JsonName(name = "paid_episode_updated")
    val paidEpisodeUpdated: String? = null,

    @JsonName(name = "purchase_status")
    val purchaseStatus: Int? = null,

    @JsonName(name = "ticket_recover_time")
    val ticketRecoverTime: String? = null,

    @JsonName(name = "latest_comic_published_date")
    val latestComicPublishedDate: String? = null,

    @JsonName(name = "latest_comic_reservation_start_date")
    val latestComicReservationStartDate: String? = null
)
