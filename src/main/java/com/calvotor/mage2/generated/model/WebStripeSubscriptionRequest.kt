/*
 * Has the same shape as the outright request: asset id, reCAPTCHA token, and an optional path
 * defaulting to null.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class WebStripeSubscriptionRequest(
    @Json(name = "asset_id") val assetId: Int,
    @Json(name = "recaptcha_token") val recaptchaToken: String,
    @Json(name = "path") val path: String? = null,
)
