package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * The only field is a required Int user ID with no default.
 */
data class UserLogoutRequest (
    @k_2(name = "target_user_id") val targetUserId: Int
)
