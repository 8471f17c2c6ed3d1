/*
 * Holds a version-check reply decoded by Moshi, with each property bound to its snake_case JSON
 * key through @Json.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * Every property except advanceNoticeText is non-null; advanceNoticeText alone defaults to null.
 */
public data class CheckVersionResponse(
    @Json(name = "connect_server")
    public val connectServer: String,
    @Json(name = "country")
    public val country: String,
    @Json(name = "server_time")
    public val serverTime: String,
    @Json(name = "error_message")
    public val errorMessage: String,
    @Json(name = "response_code")
    public val responseCode: Int,
    @Json(name = "status")
    public val status: String,
    @Json(name = "advance_notice_text")
    public val advanceNoticeText: String? = null,
)
