package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * @property email メールアドレス
 * @property recaptchaToken reCAPTCHA トークン
 *
 */
data class WebPreSaveAccountRequest(
    @Json(name = "email")
    val email: String,
    @Json(name = "recaptcha_token")
    val recaptchaToken: String
)
