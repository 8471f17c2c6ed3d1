package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * Every property is bound to the snake_case key in its @Json. The fields without a default must
 * be supplied. badge through viewingDirection default to null, so readers must handle their
 * absence.
 */
data class ComicStatusResponse(
    @Json(name = "comic_id") val comicId: Int,
    @Json(name = "title_id") val titleId: Int,
    @Json(name = "comic_name") val comicName: String,
    @Json(name = "author_text") val authorText: String,
    @Json(name = "cover_image_url") val coverImageUrl: String,
    @Json(name = "account_point") val accountPoint: Int,
    @Json(name = "point") val point: Int,
    @Json(name = "error_message") val errorMessage: String,
    @Json(name = "response_code") val responseCode: Int,
    @Json(name = "status") val status: String,
    @Json(name = "badge") val badge: Int? = null,
    @Json(name = "discount_point") val discountPoint: Int? = null,
    @Json(name = "point_back") val pointBack: Int? = null,
    @Json(name = "campaign_text") val campaignText: String? = null,
    @Json(name = "viewing_direction") val viewingDirection: Int? = null,
)
