package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * チケットレンタルリクエスト
 *
 * @param episodeId エピソードID
 * @param ticketType チケット種別ID
 * @param ticketVersion チケットバージョン
 */
data class ExecTicketRentalRequest(
    @k_2(name = "episode_id")
    val episodeId: Int,
    @k_2(name = "ticket_type")
    val ticketType: Int,
    @k_2(name = "ticket_version")
    val ticketVersion: Int,
)
