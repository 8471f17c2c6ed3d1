package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Carries only an id; no other ranking data is held here.
 */
data class RankingTitle(
    @k_2(name = "id") val id: Int
)
