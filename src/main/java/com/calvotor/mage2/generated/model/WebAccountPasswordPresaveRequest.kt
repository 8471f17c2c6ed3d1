/*
 * Pairs the current and new password, which Moshi writes as current_password and new_password.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class WebAccountPasswordPresaveRequest(
    @Json(name = "current_password") val currentPassword: String,
    @Json(name = "new_password") val newPassword: String
)
