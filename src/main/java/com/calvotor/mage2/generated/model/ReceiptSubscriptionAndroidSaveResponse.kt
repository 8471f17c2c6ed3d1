package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Same shape as the Android point response, with a single processed transaction id.
 */
data class ReceiptSubscriptionAndroidSaveResponse(
    @k_2(name = "processed_transaction_id")
    val processedTransactionId: String,
    @k_2(name = "error_message")
    val errorMessage: String,
    @k_2(name = "response_code")
    val responseCode: Int,
    @k_2(name = "status")
    val status: String
)
