/*
 * Moshi request body pairing a new email with the account password.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class AccountEmailPresaveRequest(
    @Json(name = "new_email") val newEmail: String,
    @Json(name = "password") val password: String
)
