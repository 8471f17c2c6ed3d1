/*
 * Groups a product ID with purchase data and signature strings, all required.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class ReceiptPointAndroidSaveRequest(
    @Json(name = "product_id") val productId: String,
    @Json(name = "purchase_data") val purchaseData: String,
    @Json(name = "signature") val signature: String
)
