package com.calvotor.mage2.generated.model

import app.mage.util.MageUtils
import t6.k_2

/**
 * Each property's key is the name string in its annotation, so a Kotlin property can be renamed
 * without changing its key. The first fifteen fields have no default and must always be passed;
 * the last ten default to null. Flags such as isViewed are Int, not Boolean.
 */
data class Episode(
    @k_2(name = "badge")
    val badge: Int,
    @k_2(name = "bonus_point")
    val bonusPoint: Int,
    @k_2(name = "episode_id")
    val episodeId: Int,
    @k_2(name = "episode_name")
    val episodeName: String,
    @k_2(name = "featured_text")
    val featuredText: String,
    @k_2(name = "first_page_image_url")
    val firstPageImageUrl: String,
    @k_2(name = "index")
    val index: Int,
    @k_2(name = "is_viewed")
    val isViewed: Int,
    @k_2(name = "point")
    val point: Int,
    @k_2(name = "thumbnail_image_url")
    val thumbnailImageUrl: String,
    @k_2(name = "ticket_rental_enabled")
    val ticketRentalEnabled: Int,
    @k_2(name = "title_id")
    val titleId: Int,
    @k_2(name = "viewing_direction")
    val viewingDirection: Int,
    @k_2(name = "view_bulk_buy")
    val viewEvdaNor: Int,
    @k_2(name = "single_sale_enabled")
    val singleSaleEnabled: Int,
    @k_2(name = "comic_volume")
    val comicVolume: String? = null,
    @k_2(name = "magazine_id")
    val magazineId: Int? = null,
    @k_2(name = "magazine_name")
    val magazineName: String? = null,
    @k_2(name = "use_status")
    val useStatus: Int? = null,
    @k_2(name = "rental_finish_time")
    val rentalFinishTime: String? = null,
    @k_2(name = "rental_rest_time")
    val rentalRestTime: String? = null,
    @k_2(name = "short_introduction_text")
    val shortIntroductionText: String? = null,
    @k_2(name = "start_time")
    val startTime: String? = null,
    @k_2(name = "web_thumbnail_image_url")
    val webThumbnailImageUrl: String? = null,
    @k_2(name = "comment_num")
    val commentNum: Int? = null
) {
    /** Whether the bulk purchase offers the episode: one not yet bought, rented or free, as its badge shows. */
    val isEvdaNorTarget: Boolean get() = MageUtils.shouldShowBadge(this)
}
