/*
 * Carries a Google Play subscription purchase to the server as the product ID plus the purchase
 * data and its signature.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class ReceiptSubscriptionAndroidSaveRequest(
    @Json(name = "product_id")
    val productId: String,
    /**
     * Google Playからの購入処理結果のpurchase_data
     */
    @Json(name = "purchase_data")
    val purchaseData: String,
    /**
     * Google Playからの購入処理結果のsignature
     */
    @Json(name = "signature")
    val signature: String
)
