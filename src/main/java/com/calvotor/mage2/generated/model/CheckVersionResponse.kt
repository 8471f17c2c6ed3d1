package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Only advanceNoticeText may be null or omitted at construction; serverTime stays a plain string
 * and is never parsed here.
 */
public data class CheckVersionResponse(
    @k_2(name = "connect_server")
    public val connectServer: String,
    @k_2(name = "country")
    public val country: String,
    @k_2(name = "server_time")
    public val serverTime: String,
    @k_2(name = "error_message")
    public val errorMessage: String,
    @k_2(name = "response_code")
    public val responseCode: Int,
    @k_2(name = "status")
    public val status: String,
    @k_2(name = "advance_notice_text")
    public val advanceNoticeText: String? = null,
)
