package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * amount is kept as a String, so parse it before doing arithmetic.
 */
data class TicketFlow(
        @k_2(name = "amount") val amount: String,
        @k_2(name = "date") val date: String,
        @k_2(name = "operation") val operation: Int,
        @k_2(name = "outline") val outline: String
)
