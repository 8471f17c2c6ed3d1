/*
 * Carries the result of a shop item check decoded from snake_case JSON: status fields plus
 * optional purchase-limit, monthly spending and birth year-month data.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * Each optional field defaults to null.
 */
data class CheckShopItemResponse(
    @Json(name = "error_message") val errorMessage: String,
    @Json(name = "response_code") val responseCode: Int,
    @Json(name = "status") val status: String,
    @Json(name = "purchase_limit_list") val purchaseLimitList: Array<PurchaseLimit>? = null,
    @Json(name = "purchase_limit_modified") val purchaseLimitModified: String? = null,
    @Json(name = "monthly_purchase_amount") val monthlyPurchaseAmount: Float? = null,
    @Json(name = "birth_ym") val birthYm: String? = null,

    )
