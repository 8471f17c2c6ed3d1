package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * isGet and bonusType are plain Ints, and no range or set of values is enforced here.
 */
data class LoginbonusItem(
    @k_2(name = "days") val days: Int,
    @k_2(name = "bonus_type") val bonusType: Int,
    @k_2(name = "amount") val amount: Int,
    @k_2(name = "is_get") val isGet: Int
)
