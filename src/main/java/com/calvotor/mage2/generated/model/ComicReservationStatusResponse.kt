package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Only pointBack and campaignText may be absent and then default to null; every other field must
 * be given. startTime stays an unparsed String.
 */
data class ComicReservationStatusResponse(
    @k_2(name = "badge")
    val badge: Int,
    @k_2(name = "comic_id")
    val comicId: Int,
    @k_2(name = "title_id")
    val titleId: Int,
    @k_2(name = "comic_name")
    val comicName: String,
    @k_2(name = "author_text")
    val authorText: String,
    @k_2(name = "cover_image_url")
    val coverImageUrl: String,
    @k_2(name = "account_point")
    val accountPoint: Int,
    @k_2(name = "point")
    val point: Int,
    @k_2(name = "start_time")
    val startTime: String,
    @k_2(name = "error_message")
    val errorMessage: String,
    @k_2(name = "response_code")
    val responseCode: Int,
    @k_2(name = "status")
    val status: String,
    @k_2(name = "point_back")
    val pointBack: Int? = null,
    @k_2(name = "campaign_text")
    val campaignText: String? = null
)
