/*
 * Holds one bonus-point entry that Moshi decodes from snake_case JSON keys.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * Only the two display text fields are nullable, and they default to null; every other field has
 * no default.
 */
data class BonusPoint(
    @Json(name = "asset_id") val assetId: Int,
    @Json(name = "product_id") val productId: String,
    @Json(name = "bonus_point") val bonusPoint: Int,
    @Json(name = "purchase_limit") val purchaseLimit: Int,
    @Json(name = "purchase_limit_text") val purchaseLimitText: String,
    @Json(name = "display_text1") val displayText1: String? = null,
    @Json(name = "display_text2") val displayText2: String? = null,
)
