/*
 * Holds the reply to saving an iOS subscription receipt, listing the transaction IDs processed
 * from that receipt.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class ReceiptSubscriptionIosSaveResponse(
    @Json(name = "processed_transaction_id_list")
    val processedTransactionIdList: Array<String>,
    @Json(name = "error_message")
    val errorMessage: String,
    @Json(name = "response_code")
    val responseCode: Int,
    @Json(name = "status")
    val status: String
)
