/*
 * Holds the reply to saving an Android subscription receipt, which reports one transaction ID
 * rather than the list the iOS replies carry.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class ReceiptSubscriptionAndroidSaveResponse(
    @Json(name = "processed_transaction_id")
    val processedTransactionId: String,
    @Json(name = "error_message")
    val errorMessage: String,
    @Json(name = "response_code")
    val responseCode: Int,
    @Json(name = "status")
    val status: String
)
