/*
 * Models one profile icon as a JSON object whose snake_case keys Moshi maps onto these properties.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * Every field is non-null.
 */
data class ProfileIcon(
    @Json(name = "icon_id") val iconId: Int,
    @Json(name = "icon_name") val iconName: String,
    @Json(name = "icon_image_url") val iconImageUrl: String,
    @Json(name = "icon_start_time") val iconStartTime: String,
    @Json(name = "icon_weight") val iconWeight: Int,
    @Json(name = "icon_status") val iconStatus: Int
)
