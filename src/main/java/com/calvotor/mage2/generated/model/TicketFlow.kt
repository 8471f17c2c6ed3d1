/*
 * Ticket movement record; amount and date stay raw strings, and operation arrives as an Int.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class TicketFlow(
        @Json(name = "amount") val amount: String,
        @Json(name = "date") val date: String,
        @Json(name = "operation") val operation: Int,
        @Json(name = "outline") val outline: String
)
