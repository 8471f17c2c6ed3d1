package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * All six fields are required and non-null; iconStartTime stays a String, never parsed here.
 */
data class ProfileIcon(
    @k_2(name = "icon_id") val iconId: Int,
    @k_2(name = "icon_name") val iconName: String,
    @k_2(name = "icon_image_url") val iconImageUrl: String,
    @k_2(name = "icon_start_time") val iconStartTime: String,
    @k_2(name = "icon_weight") val iconWeight: Int,
    @k_2(name = "icon_status") val iconStatus: Int
)
