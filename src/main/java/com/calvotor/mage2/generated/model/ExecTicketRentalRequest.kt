package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * チケットレンタルリクエスト
 *
 * @param episodeId エピソードID
 * @param ticketType チケット種別ID
 * @param ticketVersion チケットバージョン
 */
data class ExecTicketRentalRequest(
    @Json(name = "episode_id")
    val episodeId: Int,
    @Json(name = "ticket_type")
    val ticketType: Int,
    @Json(name = "ticket_version")
    val ticketVersion: Int,
)
