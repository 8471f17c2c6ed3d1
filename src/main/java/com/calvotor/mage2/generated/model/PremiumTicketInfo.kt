package com.calvotor.mage2.generated.model

import serialization.JsonName

/**
 * rentalSecond is a count of seconds; for example, 86400 is one day.
 */
data class PremiumTicketInfo(
  /**  所有中のチケット数  */
  @JsonName(name = "own_ticket_num") val ownTicketNum: Int,
  /**  レンタル時間（秒）  */
  @JsonName(name = "rental_second") val rentalSecond: Int,
  /**  ticket_type  */
  @JsonName(name = "ticket_type") val ticketType: Int
)
