package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * All three fields are required Strings; this class performs no checks on them.
 */
data class ReceiptPointAndroidSaveRequest(
    @k_2(name = "product_id") val productId: String,
    @k_2(name = "purchase_data") val purchaseData: String,
    @k_2(name = "signature") val signature: String
)
