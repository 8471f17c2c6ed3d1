/*
 * Maps a notice view JSON reply onto title, description, error, code and status fields, using
 * Moshi's snake_case key names and an optional present.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * Only present is nullable, and it defaults to null when not given.
 */
data class GetNoticeViewResponse (

    @Json(name = "title_text")
    val titleText: String,

    @Json(name = "description_text")
    val descriptionText: String,

    @Json(name = "error_message")
    val errorMessage: String,

    @Json(name = "response_code")
    val responseCode: Int,

    @Json(name = "status")
    val status: String,

    @Json(name = "present")
    val present: Present? = null
)
