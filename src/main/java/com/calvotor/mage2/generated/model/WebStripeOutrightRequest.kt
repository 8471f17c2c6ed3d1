/*
 * JSON request body holding an asset id and reCAPTCHA token, plus an optional path that defaults
 * to null.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class WebStripeOutrightRequest(
    @Json(name = "asset_id") val assetId: Int,
    @Json(name = "recaptcha_token") val recaptchaToken: String,
    @Json(name = "path") val path: String? = null,
)
