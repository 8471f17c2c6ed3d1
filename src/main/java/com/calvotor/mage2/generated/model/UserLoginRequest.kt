/*
 * Pairs an email and a password, serialized under those same JSON keys.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class UserLoginRequest (
    @Json(name = "email") val email: String,
    @Json(name = "password") val password: String
)
