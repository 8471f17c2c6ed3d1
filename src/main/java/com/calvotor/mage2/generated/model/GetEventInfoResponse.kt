/*
 * Holds a decoded event info reply, keyed by @Json names.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * Only the error message, response code and status lack defaults; flow, url and notice default to
 * null.
 */
data class GetEventInfoResponse (

    @Json(name = "error_message")
    val errorMessage: String,
    @Json(name = "response_code")
    val responseCode: Int,
    @Json(name = "status")
    val status: String,
    @Json(name = "flow")
    val flow: Int? = null,
    @Json(name = "url")
    val url: String? = null,
    @Json(name = "notice")
    val notice: String? = null
)
