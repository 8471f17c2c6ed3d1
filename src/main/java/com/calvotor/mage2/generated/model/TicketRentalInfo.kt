package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Both enable flags are Int rather than Boolean, so compare their values explicitly.
 */
data class TicketRentalInfo(
        @k_2(name = "premium_ticket_enabled") val premiumTicketEnabled: Int,
        @k_2(name = "title_ticket_enabled") val titleTicketEnabled: Int
)
