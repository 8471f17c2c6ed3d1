/*
 * Maps one login bonus list entry; all four fields, is_get included, are Ints.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class LoginbonusItem(
    @Json(name = "days") val days: Int,
    @Json(name = "bonus_type") val bonusType: Int,
    @Json(name = "amount") val amount: Int,
    @Json(name = "is_get") val isGet: Int
)
