/*
 * Moshi decodes one lottery reward from JSON into these three fields.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class LotteryCampaignReward(
    @Json(name = "id")
    val id: Int,  // 賞ID
    @Json(name = "type")
    val type: Int,  // 報酬種別
    @Json(name = "value")
    val value: String,
)
