package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Only the receipt is sent, with no product id, unlike the subscription request.
 */
data class ReceiptPointIosSaveRequest(
    /**
     * App Storeのrecieptデータ
     */
    @k_2(name = "receipt")
    val receipt: String
)
