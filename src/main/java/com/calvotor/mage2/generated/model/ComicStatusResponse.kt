package com.calvotor.mage2.generated.model

import json.JsonName

/**
 * Every property is bound to the snake_case key in its JsonName. The fields without a default must
 * be supplied. badge through viewingDirection default to null, so readers must handle their
 * absence.
 */
data class ComicStatusResponse(
    @JsonName(name = "comic_id") val comicId: Int,
    @JsonName(name = "title_id") val titleId: Int,
    @JsonName(name = "comic_name") val comicName: String,
    @JsonName(name = "author_text") val authorText: String,
    @JsonName(name = "cover_image_url") val coverImageUrl: String,
    @JsonName(name = "account_point") val accountPoint: Int,
    @JsonName(name = "point") val point: Int,
    @JsonName(name = "error_message") val errorMessage: String,
    @JsonName(name = "response_code") val responseCode: Int,
    @JsonName(name = "status") val status: String,
    @JsonName(name = "badge") val badge: Int? = null,
    @JsonName(name = "discount_point") val discountPoint: Int? = null,
    @JsonName(name = "point_back") val pointBack: Int? = null,
    @JsonName(name = "campaign_text") val campaignText: String? = null,
    @JsonName(name = "viewing_direction") val viewingDirection: Int? = null,
)
