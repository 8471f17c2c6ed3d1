package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Email, new password and recaptcha token go together in one request.
 */
data class WebAccountPasswordPreresetRequest(
    @k_2(name = "email") val email: String,
    @k_2(name = "new_password") val newPassword: String,
    @k_2(name = "recaptcha_token") val recaptchaToken: String
)
