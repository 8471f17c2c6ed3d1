/*
 * Holds one episode record read from JSON, with each @Json annotation tying a snake_case key to
 * its Kotlin property, so renaming a property leaves the key unchanged. Flags such as isViewed,
 * ticketRentalEnabled and singleSaleEnabled are kept as Int rather than Boolean. Every property
 * from comicVolume onward is nullable and defaults to null, so code that builds an Episode may
 * leave them out.
 */
package com.calvotor.mage2.generated.model

import app.mage.util.MageUtils
import com.squareup.moshi.Json

/**
 * Only the constructor properties take part in equals, hashCode, toString and copy.
 * isEvdaNorTarget has no backing field: each read calls MageUtils.shouldShowBadge again, and it is
 * left out of those generated methods.
 */
data class Episode(
    @Json(name = "badge")
    val badge: Int,
    @Json(name = "bonus_point")
    val bonusPoint: Int,
    @Json(name = "episode_id")
    val episodeId: Int,
    @Json(name = "episode_name")
    val episodeName: String,
    @Json(name = "featured_text")
    val featuredText: String,
    @Json(name = "first_page_image_url")
    val firstPageImageUrl: String,
    @Json(name = "index")
    val index: Int,
    @Json(name = "is_viewed")
    val isViewed: Int,
    @Json(name = "point")
    val point: Int,
    @Json(name = "thumbnail_image_url")
    val thumbnailImageUrl: String,
    @Json(name = "ticket_rental_enabled")
    val ticketRentalEnabled: Int,
    @Json(name = "title_id")
    val titleId: Int,
    @Json(name = "viewing_direction")
    val viewingDirection: Int,
    @Json(name = "view_bulk_buy")
    val viewEvdaNor: Int,
    @Json(name = "single_sale_enabled")
    val singleSaleEnabled: Int,
    @Json(name = "comic_volume")
    val comicVolume: String? = null,
    @Json(name = "magazine_id")
    val magazineId: Int? = null,
    @Json(name = "magazine_name")
    val magazineName: String? = null,
    @Json(name = "use_status")
    val useStatus: Int? = null,
    @Json(name = "rental_finish_time")
    val rentalFinishTime: String? = null,
    @Json(name = "rental_rest_time")
    val rentalRestTime: String? = null,
    @Json(name = "short_introduction_text")
    val shortIntroductionText: String? = null,
    @Json(name = "start_time")
    val startTime: String? = null,
    @Json(name = "web_thumbnail_image_url")
    val webThumbnailImageUrl: String? = null,
    @Json(name = "comment_num")
    val commentNum: Int? = null
) {
    /** Whether the bulk purchase offers the episode: one not yet bought, rented or free, as its badge shows. */
    val isEvdaNorTarget: Boolean get() = MageUtils.shouldShowBadge(this)
}
