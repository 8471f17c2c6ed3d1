package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Same shape as WebStripeOutrightRequest; only path is optional, defaulting to null.
 */
data class WebStripeSubscriptionRequest(
    @k_2(name = "asset_id") val assetId: Int,
    @k_2(name = "recaptcha_token") val recaptchaToken: String,
    @k_2(name = "path") val path: String? = null,
)
