package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * The @Json names, not the Kotlin property names, hold the snake_case keys; viewTime stays an
 * unparsed String.
 */
data class ViewedTitle(
    @Json(name = "title_id") val titleId: Int,
    @Json(name = "view_time") val viewTime: String
)
