package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * The Array field makes equals and hashCode compare by reference, not contents.
 */
data class ComicReservationListResponse(
    @k_2(name = "comic_reservation_list")
    val comicReservationList: Array<ComicReservation>,
    @k_2(name = "error_message")
    val errorMessage: String,
    @k_2(name = "response_code")
    val responseCode: Int,
    @k_2(name = "status")
    val status: String
)
