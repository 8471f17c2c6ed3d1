package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * All three values are Ints with no defaults, so each must be set.
 */
data class ComicReservationRequest(
    @k_2(name = "comic_id")
    val comicId: Int,
    @k_2(name = "check_point")
    val checkPoint: Int,
    @k_2(name = "point_back")
    val pointBack: Int
)
