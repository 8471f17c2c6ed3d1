/*
 * Holds the server's reply to saving an Android point receipt, each property bound to its
 * snake_case JSON key.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class ReceiptPointAndroidSaveResponse(
    @Json(name = "processed_transaction_id")
    val processedTransactionId: String,
    @Json(name = "error_message")
    val errorMessage: String,
    @Json(name = "response_code")
    val responseCode: Int,
    @Json(name = "status")
    val status: String
)
