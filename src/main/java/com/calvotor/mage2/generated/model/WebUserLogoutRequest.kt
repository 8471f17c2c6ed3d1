package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Carries only the target user's Int id, which has no default.
 */
data class WebUserLogoutRequest (

        @k_2(name = "target_user_id") val targetUserId: Int

)
