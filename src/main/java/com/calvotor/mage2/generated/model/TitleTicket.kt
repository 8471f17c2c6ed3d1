package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * 作品のチケット
 *
 * @param ticketInfo チケット情報
 * @param titleId 作品ID
 */
data class TitleTicket (

    @k_2(name = "ticket_info")
    val ticketInfo: TicketInfo,

    @k_2(name = "title_id")
    val titleId: Int

)
