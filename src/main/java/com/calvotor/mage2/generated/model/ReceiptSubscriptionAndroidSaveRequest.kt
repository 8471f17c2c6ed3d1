package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * All three fields are required; the purchase data and signature are the Google Play purchase
 * result.
 */
data class ReceiptSubscriptionAndroidSaveRequest(
    @k_2(name = "product_id")
    val productId: String,
    /**
     * Google Playからの購入処理結果のpurchase_data
     */
    @k_2(name = "purchase_data")
    val purchaseData: String,
    /**
     * Google Playからの購入処理結果のsignature
     */
    @k_2(name = "signature")
    val signature: String
)
