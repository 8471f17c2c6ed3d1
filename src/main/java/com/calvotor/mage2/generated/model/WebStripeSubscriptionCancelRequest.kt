/*
 * Request body pairing an asset id with a reCAPTCHA token; both are required.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class WebStripeSubscriptionCancelRequest(
    @Json(name = "asset_id") val assetId: Int,
    @Json(name = "recaptcha_token") val recaptchaToken: String,
)
