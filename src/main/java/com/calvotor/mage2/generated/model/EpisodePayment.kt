package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Both Ints are unchecked, so any point or type value is accepted.
 */
data class EpisodePayment (
    @k_2(name = "point")
    val point: Int,
    @k_2(name = "type")
    val type: Int
)
