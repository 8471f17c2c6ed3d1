package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Float represents whole numbers exactly only up to 16,777,216. Times stay unparsed strings.
 */
data class SubscriptionHistory(
    @k_2(name = "name") val name: String,
    @k_2(name = "start_time") val startTime: String,
    @k_2(name = "finish_time") val finishTime: String,
    @k_2(name = "jpy") val jpy: Float
)
