package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Holds the current and the new password; nothing here checks that they differ.
 */
data class WebAccountPasswordPresaveRequest(
    @k_2(name = "current_password") val currentPassword: String,
    @k_2(name = "new_password") val newPassword: String
)
