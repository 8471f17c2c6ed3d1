/*
 * Holds a decoded episode status reply: Moshi matches each snake_case JSON key to a property
 * through its @Json name, giving point balance, payments, ticket and status details.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * The eight properties without defaults have no fallback, while the four trailing String?
 * properties default to null when the reply omits them.
 */
data class GetEpisodeStatusResponse (

    @Json(name = "account_point")
    val accountPoint: Int,
    @Json(name = "payment_list")
    val paymentList: Array<EpisodePayment>,
    @Json(name = "ticket_info")
    val ticketInfo: TicketInfo,
    @Json(name = "episode_status_info")
    val episodeStatusInfo: EpisodeStatusInfo,
    @Json(name = "is_display_noahweb")
    val isDisplayNoahweb: Int,
    @Json(name = "error_message")
    val errorMessage: String,
    @Json(name = "response_code")
    val responseCode: Int,
    @Json(name = "status")
    val status: String,
    @Json(name = "point_sale_text")
    val pointSaleText: String? = null,
    @Json(name = "point_sale_finish_datetime")
    val pointSaleFinishDatetime: String? = null,
    @Json(name = "episode_web_viewer_url")
    val episodeWebViewerUrl: String? = null,
    @Json(name = "next_episode_web_viewer_url")
    val nextEpisodeWebViewerUrl: String? = null
)
