/*
 * Sends an App Store subscription receipt, with an optional product ID.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class ReceiptSubscriptionIosSaveRequest(
    /**
     * App Storeのrecieptデータ
     */
    @Json(name = "receipt")
    val receipt: String,
    @Json(name = "product_id")
    val productId: String? = null
)
