/*
 * Describes one comic's reservation state: badge, IDs, name, author, cover URL, point figures and
 * a start time kept as raw text, plus status, code and error text.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * Only pointBack and campaignText are nullable and default to null, so a Kotlin caller may omit
 * them; every other parameter must be supplied.
 */
data class ComicReservationStatusResponse(
    @Json(name = "badge")
    val badge: Int,
    @Json(name = "comic_id")
    val comicId: Int,
    @Json(name = "title_id")
    val titleId: Int,
    @Json(name = "comic_name")
    val comicName: String,
    @Json(name = "author_text")
    val authorText: String,
    @Json(name = "cover_image_url")
    val coverImageUrl: String,
    @Json(name = "account_point")
    val accountPoint: Int,
    @Json(name = "point")
    val point: Int,
    @Json(name = "start_time")
    val startTime: String,
    @Json(name = "error_message")
    val errorMessage: String,
    @Json(name = "response_code")
    val responseCode: Int,
    @Json(name = "status")
    val status: String,
    @Json(name = "point_back")
    val pointBack: Int? = null,
    @Json(name = "campaign_text")
    val campaignText: String? = null
)
