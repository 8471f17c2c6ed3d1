package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Pairs the new email with a password in one request object.
 */
data class WebAccountEmailPresaveRequest(
    @k_2(name = "new_email") val newEmail: String,
    @k_2(name = "password") val password: String
)
