package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * The k_2 names, not the Kotlin property names, hold the snake_case keys; viewTime stays an
 * unparsed String.
 */
data class ViewedTitle(
    @k_2(name = "title_id") val titleId: Int,
    @k_2(name = "view_time") val viewTime: String
)
