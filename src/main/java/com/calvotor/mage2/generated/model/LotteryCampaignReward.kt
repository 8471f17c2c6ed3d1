package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * value is kept as a String for every reward type.
 */
data class LotteryCampaignReward(
    @k_2(name = "id")
    val id: Int,  // 賞ID
    @k_2(name = "type")
    val type: Int,  // 報酬種別
    @k_2(name = "value")
    val value: String,
)
