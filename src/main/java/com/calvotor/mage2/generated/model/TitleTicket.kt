package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * 作品のチケット
 *
 * @param ticketInfo チケット情報
 * @param titleId 作品ID
 */
data class TitleTicket (

    @Json(name = "ticket_info")
    val ticketInfo: TicketInfo,

    @Json(name = "title_id")
    val titleId: Int

)
