/*
 * Premium and title ticket enabled flags, received as Ints rather than Booleans.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class TicketRentalInfo(
        @Json(name = "premium_ticket_enabled") val premiumTicketEnabled: Int,
        @Json(name = "title_ticket_enabled") val titleTicketEnabled: Int
)
