package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Both ads and analysis are required Int values with no default.
 */
data class WebOptOutPostRequest(
    @k_2(name = "ads")
    val ads: Int,
    @k_2(name = "analysis")
    val analysis: Int
)
