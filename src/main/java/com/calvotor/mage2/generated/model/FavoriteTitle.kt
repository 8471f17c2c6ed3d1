/*
 * Moshi reads a title id plus optional update, purchase and date strings from the snake_case keys
 * named in each @Json annotation.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * Only titleId has no null default, so any of the other keys may be missing from the JSON.
 */
data class FavoriteTitle (
    @Json(name = "title_id")
    val titleId: Int,

    @Json(name = "free_episode_updated")
    val freeEpisodeUpdated: String? = null,

    @Json(name = "paid_episode_updated")
    val paidEpisodeUpdated: String? = null,

    @Json(name = "purchase_status")
    val purchaseStatus: Int? = null,

    @Json(name = "ticket_recover_time")
    val ticketRecoverTime: String? = null,

    @Json(name = "latest_comic_published_date")
    val latestComicPublishedDate: String? = null,

    @Json(name = "latest_comic_reservation_start_date")
    val latestComicReservationStartDate: String? = null
)
