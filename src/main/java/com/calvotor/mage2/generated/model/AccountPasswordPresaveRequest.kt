package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * The generated toString prints both passwords, so keep instances out of logs.
 */
data class AccountPasswordPresaveRequest(
    @k_2(name = "current_password") val currentPassword: String,
    @k_2(name = "new_password") val newPassword: String,
)
