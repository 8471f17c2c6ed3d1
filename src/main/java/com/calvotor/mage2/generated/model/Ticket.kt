/*
 * Wraps a TicketDetail array plus a separate total_num count from JSON.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class Ticket(
        @Json(name = "detail_list") val detailList: Array<TicketDetail>,
        @Json(name = "total_num") val totalNum: Int
)
