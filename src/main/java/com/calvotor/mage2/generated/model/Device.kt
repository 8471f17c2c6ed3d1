package com.calvotor.mage2.generated.model

import json.JsonName

/**
 * Every field is required, and JsonName binds each one to its snake_case key.
 */
data class Device(
    @JsonName(name = "device_name") val deviceName: String,
    @JsonName(name = "platform") val platform: Int,
    @JsonName(name = "user_id") val userId: Int,
)
