package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * All three fields are non-null with no defaults, so each must be supplied.
 */
data class WebUserLoginRequest (

        @k_2(name = "email") val email: String,

        @k_2(name = "password") val password: String,

        @k_2(name = "recaptcha_token") val recaptchaToken: String

)
