package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Only paidTitleNum may be omitted; it then defaults to null.
 */
data class GetPointResponse(
    @k_2(name = "point") val point: Point,
    @k_2(name = "ticket") val ticket: Ticket,
    @k_2(name = "error_message") val errorMessage: String,
    @k_2(name = "response_code") val responseCode: Int,
    @k_2(name = "status") val status: String,
    @k_2(name = "paid_title_num") val paidTitleNum: Int? = null
)
