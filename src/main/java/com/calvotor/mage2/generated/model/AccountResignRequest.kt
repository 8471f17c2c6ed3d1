package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Carries only userId, a non-null Int with no default value.
 */
data class AccountResignRequest (
    @k_2(name = "user_id") val userId: Int,
)
