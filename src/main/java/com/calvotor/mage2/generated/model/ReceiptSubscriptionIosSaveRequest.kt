package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * The product id defaults to null, so callers may omit it; the receipt is always required.
 */
data class ReceiptSubscriptionIosSaveRequest(
    /**
     * App Storeのrecieptデータ
     */
    @k_2(name = "receipt")
    val receipt: String,
    @k_2(name = "product_id")
    val productId: String? = null
)
