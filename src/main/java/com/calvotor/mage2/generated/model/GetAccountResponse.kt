/*
 * Moshi model for an account reply, pairing one Account with the shared error, code and status
 * fields.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class GetAccountResponse (
    @Json(name = "account") val account: Account,
    @Json(name = "error_message") val errorMessage: String,
    @Json(name = "response_code") val responseCode: Int,
    @Json(name = "status") val status: String
)
