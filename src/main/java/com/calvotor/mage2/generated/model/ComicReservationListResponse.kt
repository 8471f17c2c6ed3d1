/*
 * Holds the comic reservation list with status, code and error text.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * The generated equals compares the array by reference, not element by element.
 */
data class ComicReservationListResponse(
    @Json(name = "comic_reservation_list")
    val comicReservationList: Array<ComicReservation>,
    @Json(name = "error_message")
    val errorMessage: String,
    @Json(name = "response_code")
    val responseCode: Int,
    @Json(name = "status")
    val status: String
)
