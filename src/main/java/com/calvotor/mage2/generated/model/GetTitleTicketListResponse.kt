/*
 * Maps a JSON TitleTicket array and its status, response code and error message onto properties
 * through Moshi key names.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class GetTitleTicketListResponse(
    @Json(name = "title_ticket_list")
    val titleTicketList: Array<TitleTicket>,

    @Json(name = "error_message")
    val errorMessage: String,

    @Json(name = "response_code")
    val responseCode: Int,

    @Json(name = "status")
    val status: String
)
