/*
 * Container for optional continue_reading and discover parts, each null by default.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class SelnetixSpotlight(
    @Json(name = "continue_reading")
    val continueReading: SelnetixContinueReading? = null,
    @Json(name = "discover")
    val discover: SelnetixDiscover? = null
)
