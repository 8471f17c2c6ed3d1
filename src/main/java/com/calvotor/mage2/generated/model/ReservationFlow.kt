/*
 * Holds one reservation-flow record, mapping snake_case JSON keys like comic_id and contents_name
 * to camelCase properties.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * Amount and date stay unparsed strings, and no field has a default.
 */
data class ReservationFlow(
    @Json(name = "comic_id") val comicId: Int,
    @Json(name = "title_id") val titleId: Int,
    @Json(name = "amount") val amount: String,
    @Json(name = "date") val date: String,
    @Json(name = "operation") val operation: Int,
    @Json(name = "type") val type: Int,
    @Json(name = "outline") val outline: String,
    @Json(name = "contents_name") val contentsName: String
)
