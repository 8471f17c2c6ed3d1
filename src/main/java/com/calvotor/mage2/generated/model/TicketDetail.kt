package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Only receivedDate and outline may be omitted. They default to null.
 */
data class TicketDetail(
        @k_2(name = "expired") val expired: String,
        @k_2(name = "num") val num: Int,
        @k_2(name = "used_num") val usedNum: Int,
        @k_2(name = "received_date") val receivedDate: String? = null,
        @k_2(name = "outline") val outline: String? = null
)
