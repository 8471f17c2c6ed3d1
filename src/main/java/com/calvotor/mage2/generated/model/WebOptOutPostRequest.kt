/*
 * Request body holding two required Int settings, ads and analysis.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class WebOptOutPostRequest(
    @Json(name = "ads")
    val ads: Int,
    @Json(name = "analysis")
    val analysis: Int
)
