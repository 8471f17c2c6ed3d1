package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Every field is required, and amount and date are kept as strings rather than typed values.
 */
data class ReservationFlow(
    @k_2(name = "comic_id") val comicId: Int,
    @k_2(name = "title_id") val titleId: Int,
    @k_2(name = "amount") val amount: String,
    @k_2(name = "date") val date: String,
    @k_2(name = "operation") val operation: Int,
    @k_2(name = "type") val type: Int,
    @k_2(name = "outline") val outline: String,
    @k_2(name = "contents_name") val contentsName: String
)
