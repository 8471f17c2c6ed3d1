package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Android point saves report one processed transaction id, while the iOS response returns a list.
 */
data class ReceiptPointAndroidSaveResponse(
    @k_2(name = "processed_transaction_id")
    val processedTransactionId: String,
    @k_2(name = "error_message")
    val errorMessage: String,
    @k_2(name = "response_code")
    val responseCode: Int,
    @k_2(name = "status")
    val status: String
)
