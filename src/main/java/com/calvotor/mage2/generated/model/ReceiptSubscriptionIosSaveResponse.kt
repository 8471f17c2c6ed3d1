package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * The generated equals and hashCode compare the array by identity, so copies with equal ids
 * differ.
 */
data class ReceiptSubscriptionIosSaveResponse(
    @k_2(name = "processed_transaction_id_list")
    val processedTransactionIdList: Array<String>,
    @k_2(name = "error_message")
    val errorMessage: String,
    @k_2(name = "response_code")
    val responseCode: Int,
    @k_2(name = "status")
    val status: String
)
