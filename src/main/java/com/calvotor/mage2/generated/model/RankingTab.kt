package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Both rankingId and text are required and non-null, with no defaults.
 */
data class RankingTab(
    @k_2(name = "ranking_id") val rankingId: Int,
    @k_2(name = "text") val text: String
)
