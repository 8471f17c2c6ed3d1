/*
 * Pairs a ranking_id with a text string, both mapped by Moshi.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class RankingTab(
    @Json(name = "ranking_id") val rankingId: Int,
    @Json(name = "text") val text: String
)
