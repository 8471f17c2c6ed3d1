/*
 * Holds the server's reply to saving an iOS point receipt, with each property bound to its
 * snake_case JSON key.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class ReceiptPointIosSaveResponse(
    @Json(name = "processed_transaction_id_list")
    val processedTransactionIdList: Array<String>,
    @Json(name = "error_message")
    val errorMessage: String,
    @Json(name = "response_code")
    val responseCode: Int,
    @Json(name = "status")
    val status: String
)
