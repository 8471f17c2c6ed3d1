package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * data-class equality compares the array by reference. Nothing ties totalNum to detailList.size.
 */
data class Ticket(
        @k_2(name = "detail_list") val detailList: Array<TicketDetail>,
        @k_2(name = "total_num") val totalNum: Int
)
