/*
 * Moshi request body pairing an account email with the new password.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class AccountPasswordPreresetRequest(
    @Json(name = "email") val email: String,
    @Json(name = "new_password") val newPassword: String
)
