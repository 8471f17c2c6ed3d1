/*
 * Carries a new email and password, which Moshi writes under snake_case keys.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class WebAccountEmailPresaveRequest(
    @Json(name = "new_email") val newEmail: String,
    @Json(name = "password") val password: String
)
