package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * Every field is required, and @Json binds each one to its snake_case key.
 */
data class Device(
    @Json(name = "device_name") val deviceName: String,
    @Json(name = "platform") val platform: Int,
    @Json(name = "user_id") val userId: Int,
)
