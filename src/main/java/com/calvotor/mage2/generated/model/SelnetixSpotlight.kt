package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Both sections default to null, so either may be absent.
 */
data class SelnetixSpotlight(
    @k_2(name = "continue_reading")
    val continueReading: SelnetixContinueReading? = null,
    @k_2(name = "discover")
    val discover: SelnetixDiscover? = null
)
