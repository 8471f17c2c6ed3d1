/*
 * Binds ticket count, rental length in seconds and ticket type from their JSON keys to integers.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class PremiumTicketInfo(
  /**  所有中のチケット数  */
  @Json(name = "own_ticket_num") val ownTicketNum: Int,
  /**  レンタル時間（秒）  */
  @Json(name = "rental_second") val rentalSecond: Int,
  /**  ticket_type  */
  @Json(name = "ticket_type") val ticketType: Int
)
