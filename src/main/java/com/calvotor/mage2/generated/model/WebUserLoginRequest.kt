/*
 * Holds the login body Moshi writes, sending recaptchaToken under the snake_case key
 * recaptcha_token.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class WebUserLoginRequest (

        @Json(name = "email") val email: String,

        @Json(name = "password") val password: String,

        @Json(name = "recaptcha_token") val recaptchaToken: String

)
