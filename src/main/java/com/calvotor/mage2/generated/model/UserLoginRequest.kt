package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Both credentials are non-null strings, and neither field has a default value.
 */
data class UserLoginRequest (
    @k_2(name = "email") val email: String,
    @k_2(name = "password") val password: String
)
